/*
 * Asks the user to pick one of two prescription kinds, shown as a pair of round indicators, and
 * confirms the pick through SelectPreTypeCallBack. initView wires the two indicator images to set
 * selectType to 1 or 2 and swap their drawables. It builds a full-screen, non-focusable
 * PopupWindow. The confirm button refuses to close until a kind is picked, and passes the chosen
 * Integer on. showPopupWindow dims the activity to 0.6 alpha, and the dismiss listener restores it
 * to 1.
 */
package com.obterex.life.popupwindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obterex.baselibrary.utils.ToastUtil;
import com.obterex.baselibrary.utils.Util;
import com.seldelio.odoctor.R;

/**
 * 选择开方类型
 */
public class SelectPreTypePopup {
    private PopupWindow popupWindow;
    private View contentView;
    private View root_view;
    private Activity context;
    private TextView tv_title, tv_cancle, tv_affirm;
    private SelectPreTypeCallBack selectCallBack;

    private ImageView iv_select1, iv_select2;
    /**
     * Null means nothing has been picked yet; otherwise it is 1 or 2. Nothing resets it when the
     * popup closes, so a later showing of the same instance keeps the earlier pick.
     */
    private Integer selectType;


    /**
     * The context must be an Activity, or the cast throws; root_view is the view the dialog is
     * centred on.
     */
    public SelectPreTypePopup(Context context, View root_view, SelectPreTypeCallBack selectCallBack) {
        this.context = (Activity) context;
        this.root_view = root_view;
        this.selectCallBack = selectCallBack;
        initView();
    }

    @SuppressLint("InflateParams")
    public void initView() {
        if (contentView == null || popupWindow == null) {
            contentView = LayoutInflater.from(context).inflate(R.layout.popup_select_pre_type_layout, null);
            tv_title = contentView.findViewById(R.id.tv_title);
            tv_cancle = contentView.findViewById(R.id.tv_cancle);
            tv_affirm = contentView.findViewById(R.id.tv_affirm);
            iv_select1 = contentView.findViewById(R.id.iv_select1);
            iv_select2 = contentView.findViewById(R.id.iv_select2);
            // Cancel only closes the dialog and does not notify the callback.
            tv_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closePopupWindow();
                }
            });

            tv_affirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no pick, a toast is shown and the dialog stays open, so affirm only
                    // ever receives 1 or 2.
                    if (selectType == null) {
                        ToastUtil.showToast("选择开方类型");
                        return;
                    }
                    closePopupWindow();
                    selectCallBack.affirm(selectType);
                }
            });
            iv_select1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the first indicator picks type 1 and shows it as selected while the
                    // second shows as unselected; the handler below mirrors this for type 2.
                    selectType = 1;
                    iv_select1.setImageDrawable(context.getResources()
                            .getDrawable(R.drawable.circle_select));
                    iv_select2.setImageDrawable(context.getResources()
                            .getDrawable(R.drawable.circle_no_select));
                }
            });
            iv_select2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectType = 2;
                    iv_select1.setImageDrawable(context.getResources()
                            .getDrawable(R.drawable.circle_no_select));
                    iv_select2.setImageDrawable(context.getResources()
                            .getDrawable(R.drawable.circle_select));
                }
            });

            contentView.measure(0, 0);
            // Full screen and not focusable, with no outside-touch dismissal, so the user must tap
            // cancel or confirm.
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, false);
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
     * Reapplies the flags set in initView; a window that is already showing picks them up only
     * after an update().
     */
    public void noFocusable() {
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
    }

    /**
     * Null-safe check that callers can use to avoid showing the same dialog twice.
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
        // The activity window is dimmed to 0.6 alpha first, and onDismiss sets it back to 1.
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

    public interface SelectPreTypeCallBack {
        void affirm(Integer type);
    }
}
