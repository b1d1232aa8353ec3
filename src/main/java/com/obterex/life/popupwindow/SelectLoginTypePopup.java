/*
 * Shows a choice between two login kinds and reports the pick to the caller. The constructor casts
 * the given Context to Activity, then builds the content view and the PopupWindow in one pass.
 * Each option button first closes the window and then calls the matching SelectCallBack method,
 * while cancel only closes it. showPopupWindow anchors the window to the activity's decor view, so
 * the constructor must have finished before it is called.
 */
package com.obterex.life.popupwindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.obterex.baselibrary.utils.Util;
import com.seldelio.odoctor.R;

/**
 * 选择登录类型
 */
public class SelectLoginTypePopup {
    /**
     * Created once in initView and reused on every showPopupWindow call.
     */
    private PopupWindow popupWindow;
    private View contentView;

    private Activity context;

    private SelectCallBack selectCallBack;


    /**
     * The context must be an Activity, or the cast throws ClassCastException; the callback is used
     * without a null check when an option is tapped.
     */
    public SelectLoginTypePopup(Context context, SelectCallBack selectCallBack){
        this.context = (Activity) context;
        this.selectCallBack = selectCallBack;
        initView();
    }

    @SuppressLint("InflateParams")
    public void initView() {
        // Both fields are set on the first run, so later calls to this public method change
        // nothing and keep the same listeners.
        if (contentView == null || popupWindow == null) {
            contentView = LayoutInflater.from(context).inflate(R.layout.popup_select_logintype, null);
            contentView.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closePopupWindow();
                }
            });
            contentView.findViewById(R.id.tv_doctorLogin).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closePopupWindow();
                    selectCallBack.doctorLogin();
                }
            });
            contentView.findViewById(R.id.tv_yizhuLogin).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closePopupWindow();
                    selectCallBack.yizhuLogin();
                }
            });

            // Sized from Util.getDisplay("w") and Util.getDisplay("h") and made focusable, so key
            // events go to the popup while it is showing.
            popupWindow = new PopupWindow(contentView, Util.getDisplay("w"), Util.getDisplay("h"), true);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {

                }
            });
        }
    }


    public void showPopupWindow() {
        // NO_GRAVITY with offset 0,0 places the window's top-left corner at the decor view's
        // origin.
        popupWindow.showAtLocation(context.getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
        popupWindow.update();
    }

    /**
     * Does nothing if the window was never shown or is already dismissed, so the buttons can call
     * it safely more than once.
     */
    public void closePopupWindow() {
        if (null != popupWindow && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public interface SelectCallBack {
        void doctorLogin();

        void yizhuLogin();
    }
}
