/*
 * Offers a choice between two options in a panel that slides up from the bottom and reports the
 * pick through SelectSexCallBack. initView measures the content view, wires the two option buttons
 * and cancel, and builds a focusable PopupWindow as wide as Util.getDisplay("w"). showPopupWindow
 * dims the activity to 0.6 alpha and places the panel so that its bottom edge meets the bottom of
 * the display. The dismiss listener resets the alpha to 1.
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
import android.widget.PopupWindow;

import com.obterex.baselibrary.utils.Util;
import com.seldelio.odoctor.R;

/**
 * 选择性别
 */
public class SelectSexPopup {
    private PopupWindow popupWindow;
    private View contentView;
    private View root_view;
    private Activity context;
    /**
     * Called after the panel closes when one of the two options is tapped; cancel closes without
     * calling it.
     */
    private SelectSexCallBack selectSexCallBack;


    public SelectSexPopup(Context context, View root_view, SelectSexCallBack selectSexCallBack) {
        this.context = (Activity) context;
        this.root_view = root_view;
        this.selectSexCallBack = selectSexCallBack;
        initView();
    }

    @SuppressLint("InflateParams")
    public void initView() {
        if (contentView == null || popupWindow == null) {
            contentView = LayoutInflater.from(context).inflate(R.layout.popup_select_sex, null);
            // Measuring here, with unspecified constraints, gives the content height that
            // showPopupWindow uses to place the panel at the bottom on API 24 and above.
            contentView.measure(0, 0);
            contentView.findViewById(R.id.tv_man).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closePopupWindow();
                    selectSexCallBack.onman();
                }
            });
            contentView.findViewById(R.id.tv_woman).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closePopupWindow();
                    selectSexCallBack.onwoman();
                }
            });
            contentView.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closePopupWindow();
                }
            });
            popupWindow = new PopupWindow(contentView, Util.getDisplay("w"),
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
            // Focusable, so the back key can close it, but touches outside the panel do not
            // dismiss it.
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
        setBackgroundAlpha(0.6f);
        if (Build.VERSION.SDK_INT < 24) {
            popupWindow.showAtLocation(root_view, Gravity.BOTTOM, 0, 0);
        } else {
            // The y offset puts the panel's top at display height minus content height: with
            // Util.getDisplay("h") at 1920 and a measured height of 480, y = 1440.
            popupWindow.showAtLocation(context.getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, Util.getDisplay("h") - contentView.getMeasuredHeight());
        }
        // Applied after the show call and brought into effect by the update() that follows.
        popupWindow.setAnimationStyle(R.style.DialogAnimtion);
        popupWindow.update();
    }


    /**
     * Private, so only the buttons inside the panel close it from this class.
     */
    private void closePopupWindow() {
        if (null != popupWindow && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public interface SelectSexCallBack {
        void onman();

        void onwoman();
    }

}
