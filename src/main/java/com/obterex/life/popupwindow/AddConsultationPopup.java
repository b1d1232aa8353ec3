/*
 * Shows a full-width sheet at the bottom of the activity with three ways to add a consultation
 * plus cancel. Each choice maps to one SelectItemCallBack method. The constructor builds the
 * window once, showPopupWindow dims the activity and shows the sheet, and the dismiss listener
 * restores full opacity whatever closed it. The context must be an Activity, because it is cast
 * and its window is dimmed.
 */
package com.obterex.life.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.obterex.baselibrary.utils.Util;
import com.seldelio.odoctor.R;

/**
 * 添加问诊
 */
public class AddConsultationPopup {
    private View contentView;
    private PopupWindow popupWindow;
    private Activity context;
    private View root_view;
    private SelectItemCallBack selectItemCallBack;

    public AddConsultationPopup(Context context, View root_view,SelectItemCallBack selectItemCallBack){
        this.context=(Activity) context;
        this.root_view=root_view;
        this.selectItemCallBack=selectItemCallBack;
        initView();
    }

    public void initView() {
        if (contentView == null || popupWindow == null) {
            contentView = LayoutInflater.from(context).inflate(R.layout.popup_add_consultation, null);
            // Unspecified measure specs give the natural height, which showPopupWindow reads to
            // place the sheet flush with the bottom on newer platforms.
            contentView.measure(0, 0);

            View tv_empty=contentView.findViewById(R.id.tv_empty);
            tv_empty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each choice calls its callback first and then closes, so the popup is still
                    // showing while the caller reacts.
                    selectItemCallBack.onEmptyConsultation();
                    closePopupWindow();
                }
            });

            View tv_has=contentView.findViewById(R.id.tv_has);
            tv_has.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectItemCallBack.onHasConsultation();
                    closePopupWindow();
                }
            });

            View tv_common=contentView.findViewById(R.id.tv_common);
            tv_common.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectItemCallBack.onCommonConsultation();
                    closePopupWindow();
                }
            });

            View tv_cancle=contentView.findViewById(R.id.tv_cancle);
            tv_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closePopupWindow();
                }
            });

            // The height wraps the content, which matches the measured height used later for
            // positioning.
            popupWindow = new PopupWindow(contentView, Util.getDisplay("w"),
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
            // Touches outside the popup do not dismiss it.
            popupWindow.setOutsideTouchable(false);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setBackgroundAlpha(1f);
                }
            });
        }
    }

    private void setBackgroundAlpha(float bgAlpha) {
            WindowManager.LayoutParams lp = context.getWindow().getAttributes();
            lp.alpha = bgAlpha;
            context.getWindow().setAttributes(lp);

    }

    public void showPopupWindow() {
        setBackgroundAlpha(0.6f);
        // Below API 24, bottom gravity on root_view places the sheet. From API 24 the offset is
        // computed instead: a height of 1920 and a measured height of 500 give y = 1420, so the
        // sheet ends at the bottom edge.
        if (Build.VERSION.SDK_INT < 24) {
            popupWindow.showAtLocation(root_view, Gravity.BOTTOM, 0, 0);
        } else {
            popupWindow.showAtLocation(context.getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, Util.getDisplay("h")-contentView.getMeasuredHeight());
        }
        // The style is applied after showing and pushed by update(), because a showing popup picks
        // up a new animation style only on update or on the next show.
        popupWindow.setAnimationStyle(R.style.DialogAnimtion);
        popupWindow.update();
    }

    /*
     * 关闭popupWindow
     */
    private void closePopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public interface SelectItemCallBack{
        void onEmptyConsultation();
        void onHasConsultation();
        void onCommonConsultation();
    }
}
