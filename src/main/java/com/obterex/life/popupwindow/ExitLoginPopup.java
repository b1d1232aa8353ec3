/*
 * Shows a full-width confirmation sheet at the bottom of the screen. Confirm closes the sheet and
 * then calls ExitLoginCallBack.exitLogin, while cancel only closes it. The constructor builds it
 * once through initView. showPopupWindow dims the host window to 0.6 alpha, and the dismiss
 * listener restores it to 1.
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

public class ExitLoginPopup {

    private Activity context;

    private PopupWindow popupWindow;

    private View contentView;

    private View root_view;

    private ExitLoginCallBack exitLoginCallBack;

    public ExitLoginPopup(Context context, View root_view, ExitLoginCallBack exitLoginCallBack){
        // The cast requires an Activity, whose window is dimmed and, from API 24 on, used as the
        // anchor.
        this.context = (Activity) context;
        this.root_view = root_view;
        this.exitLoginCallBack = exitLoginCallBack;
        initView();
    }

    public void initView() {
        if (contentView == null || popupWindow == null) {
            contentView = LayoutInflater.from(context).inflate(R.layout.popup_exit_login, null);

            contentView.findViewById(R.id.tv_affirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The popup is dismissed before the callback, so the dim is already removed
                    // when the host acts.
                    closePopupWindow();
                    exitLoginCallBack.exitLogin();
                }
            });

            contentView.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    closePopupWindow();
                }
            });

            // Measured once here without constraints; showPopupWindow later uses this height to
            // place the sheet.
            contentView.measure(0, 0);
            popupWindow = new PopupWindow(contentView, Util.getDisplay("w"), ViewGroup.LayoutParams.WRAP_CONTENT, true);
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
        setBackgroundAlpha(0.60f);
        // Before API 24 the sheet sits at the bottom of root_view by gravity. From API 24 on its y
        // is the screen height minus the measured height, for example 1920 − 400 = 1520, so its
        // bottom edge meets the bottom of the screen.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            popupWindow.showAtLocation(root_view, Gravity.BOTTOM, 0, 0);
        } else {
            popupWindow.showAtLocation(context.getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, Util.getDisplay("h") - contentView.getMeasuredHeight());
        }
        popupWindow.setAnimationStyle(R.style.DialogAnimtion);
        popupWindow.update();
    }

    private void closePopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public interface ExitLoginCallBack {
        void exitLogin();
    }

}
