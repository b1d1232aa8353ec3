/*
 * Shows a full-screen menu popup. Its two image entries report to the host through
 * SetOnClickCallBack, and its other two entries only close it. The constructor builds it once
 * through initView. showPopupWindow dims the host window to 0.6 alpha, and the dismiss listener
 * restores it to 1. Each entry dismisses the popup before any callback runs.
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

public class FunctionPopup {

    private Activity context;

    private PopupWindow popupWindow;

    private View contentView;

    private View root_view;

    public FunctionPopup(Context context, View root_view, SetOnClickCallBack setOnClickCallBack){
        // The cast requires an Activity, otherwise it throws ClassCastException.
        this.context = (Activity) context;
        this.root_view = root_view;
        this.setOnClickCallBack = setOnClickCallBack;
        initView();
    }

    public void initView() {
        if (contentView == null || popupWindow == null) {
            contentView = LayoutInflater.from(context).inflate(R.layout.popup_function, null);

            contentView.measure(0, 0);

            contentView.findViewById(R.id.tv_showImg).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    closePopupWindow();
                    setOnClickCallBack.onShowImg();
                }
            });

            contentView.findViewById(R.id.tv_addImg).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    closePopupWindow();
                    setOnClickCallBack.onAddImg();
                }
            });

            // These two entries only dismiss the popup and report nothing to the host.
            contentView.findViewById(R.id.tv_calendarview).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    closePopupWindow();
                }
            });

            contentView.findViewById(R.id.tv_selectTime).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    closePopupWindow();
                }
            });

            // Sized to the screen width and the parent's full height and made focusable, so it
            // covers the screen and takes input while open.
            popupWindow = new PopupWindow(contentView, Util.getDisplay("w"), ViewGroup.LayoutParams.MATCH_PARENT, true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(false);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setBackgroundAlpha(1f);
                }
            });
        }
    }

    private void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = alpha;
        context.getWindow().setAttributes(lp);
    }

    public void showPopupWindow() {
        setBackgroundAlpha(0.6f);
        // Before API 24 it is centred on root_view by gravity. From API 24 on it is placed at the
        // decor view's origin (0, 0).
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            popupWindow.showAtLocation(root_view, Gravity.CENTER, 0, 0);
        } else {
            popupWindow.showAtLocation(context.getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
        }
        popupWindow.setAnimationStyle(R.style.DialogAnimtion);
        popupWindow.update();
    }

    public void closePopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Assigned in the constructor and read by the image entries' listeners at click time.
     */
    private SetOnClickCallBack setOnClickCallBack;

    /**
     * onShowImg and onAddImg each fire after the matching entry has dismissed the popup.
     */
    public interface SetOnClickCallBack {
        void onShowImg();

        void onAddImg();
    }

}
