/*
 * Shows a two-button confirm dialog whose title, message and button texts are filled in by the
 * caller, and reports the choice through SelectCallBack. initView inflates the layout and exposes
 * its four TextViews as public fields. It then builds a full-screen PopupWindow that is neither
 * focusable nor dismissed by outside touches, so the two buttons and closePopupWindow are the ways
 * this class closes it. The setcontent and setContentHtml overloads write the texts,
 * showPopupWindow dims the activity to 0.6 alpha, and the dismiss listener sets it back to 1.
 */
package com.obterex.life.popupwindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obterex.baselibrary.utils.Util;
import com.seldelio.odoctor.R;

/**
 * 选择文本框二次提示框
 */
public class SelectPopup {
    private PopupWindow popupWindow;
    private View contentView;
    private View root_view;
    private Activity context;

    /**
     * Public so that callers can change text or style beyond what the setcontent overloads cover.
     */
    public TextView tv_title;
    public TextView tv_content;
    public TextView tv_cancle;
    public TextView tv_affirm;
    private SelectCallBack selectCallBack;

    public SelectPopup(Context context, View root_view, SelectCallBack selectCallBack) {
        this.context = (Activity) context;
        this.root_view = root_view;
        this.selectCallBack = selectCallBack;
        initView();
    }

    @SuppressLint("InflateParams")
    public void initView() {
        if (contentView == null || popupWindow == null) {
            contentView = LayoutInflater.from(context).inflate(R.layout.popup_select_new_layout, null);
            tv_title = contentView.findViewById(R.id.tv_title);
            tv_content = contentView.findViewById(R.id.tv_content);
            tv_cancle = contentView.findViewById(R.id.tv_cancle);
            tv_affirm = contentView.findViewById(R.id.tv_affirm);
            // Both buttons close the dialog first and then call the callback, so the callback can
            // open this same popup again without it already showing.
            tv_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closePopupWindow();
                    selectCallBack.cancle();
                }
            });
            tv_affirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closePopupWindow();
                    selectCallBack.affirm();
                }
            });

            // Passing 0 for both specs measures the view with UNSPECIFIED constraints, which fills
            // in getMeasuredWidth and getMeasuredHeight.
            contentView.measure(0, 0);
            // MATCH_PARENT in both directions makes the popup cover the whole screen; the false
            // argument makes it not focusable.
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(false);
            popupWindow.setOutsideTouchable(false);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    //关闭后恢复原来亮度
                    setBackgroundAlpha(1f);
                }
            });
        }
    }

    /**
     * Applies the same flags initView already set; a change to focus on a popup that is showing
     * takes effect only after the next update().
     */
    public void noFocusable() {
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
    }


    /**
     * Leaves tv_title as it is, so a title set by an earlier call stays visible.
     */
    public void setcontent(String cot, String cancle, String affir) {
        tv_content.setText(cot);
        tv_cancle.setText(cancle);
        tv_affirm.setText(affir);
    }

    /**
     * Takes a Spanned message so that styled text, such as the result of parsing HTML, keeps its
     * spans in tv_content.
     */
    public void setContentHtml(Spanned cot, String cancle, String affir) {
        tv_content.setText(cot);
        tv_cancle.setText(cancle);
        tv_affirm.setText(affir);
    }

    /**
     * 设置对话框内容
     *
     * @param title
     * @param cot
     * @param cancle 取消描述
     * @param affir  确认描述
     */
    public void setcontent(String title, String cot, String cancle, String affir) {
        // An empty or null title hides the title view entirely, so no blank title space is left in
        // the dialog.
        if (TextUtils.isEmpty(title)) {
            tv_title.setVisibility(View.GONE);
        } else {
            tv_title.setVisibility(View.VISIBLE);
        }
        tv_title.setText(title);
        tv_content.setText(cot);
        tv_cancle.setText(cancle);
        tv_affirm.setText(affir);
    }

    /**
     * 设置对话框内容
     *
     * @param title
     * @param cot
     * @param cancle 取消描述
     * @param affir  确认描述
     */
    public void setcontent(String title, String cot, String cancle, String affir, int textcolor) {
        if (TextUtils.isEmpty(title)) {
            tv_title.setVisibility(View.GONE);
        } else {
            tv_title.setVisibility(View.VISIBLE);
        }
        tv_title.setText(title);
        tv_content.setText(cot);
        tv_cancle.setText(cancle);
        tv_affirm.setText(affir);
        // textcolor is a packed ARGB color int, not a resource id, because it goes straight to
        // setTextColor.
        tv_affirm.setTextColor(textcolor);
    }

    /**
     * Returns false instead of throwing when the window has not been created.
     */
    public boolean isShow() {
        if (popupWindow != null) {
            return popupWindow.isShowing();
        }
        return false;
    }

    /**
     * 设置背景灰色
     *
     * @param bgAlpha
     */
    private void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
    }

    public void showPopupWindow() {
        // The activity window is dimmed before the dialog is shown, and onDismiss restores full
        // brightness.
        setBackgroundAlpha(0.6f);
        if (Build.VERSION.SDK_INT < 24) {
            popupWindow.showAtLocation(root_view, Gravity.CENTER, 0, 0);
        } else {
            // The popup window covers the whole screen, so it is shown centred with no offset.
            popupWindow.showAtLocation(root_view, Gravity.CENTER, 0, 0);
        }
        popupWindow.update();
    }

    public void closePopupWindow() {
        if (null != popupWindow && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public interface SelectCallBack {
        void cancle();

        void affirm();
    }


}
