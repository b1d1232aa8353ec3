/*
 * Builds a PopupWindow once from the announcement layout and shows it centered over the activity's
 * decor view, with that window dimmed to 60% opacity. Dismissing by the button, an outside touch
 * or the back key all pass through the dismiss listener, which restores full opacity, so every way
 * of closing undoes the dim. Callers construct it with an Activity and call showPopupWindow.
 */
package com.obterex.life.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.obterex.baselibrary.utils.Util;
import com.seldelio.odoctor.R;

/**
 * Centered notice that explains how a published announcement is pushed to patients; its one
 * button closes it.
 */
public class AnnouncementPushPopup {
    /**
     * Kept as an Activity because its window is both the anchor and the window that gets dimmed.
     */
    private Activity context;
    private View contentView;
    private PopupWindow popupWindow;

    /**
     * The context must be an Activity or the cast throws; its window is dimmed while the notice
     * shows.
     */
    public AnnouncementPushPopup(Context context) {
        this.context = (Activity) context;
        initView();
    }

    public void initView() {
        // Stops a repeat call of the public initView from rebuilding the window and its listeners.
        if (contentView == null || popupWindow == null) {
            contentView = LayoutInflater.from(context).inflate(R.layout.popup_announcement_push_layout, null);
            contentView.findViewById(R.id.tv_affirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closePopupWindow();
                }
            });
            popupWindow = new PopupWindow(contentView, Util.getDisplay("w") - Util.dp2px(40),
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // Setting a background is what lets outside touches and the back key dismiss the
            // popup.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Restores the dim set in showPopupWindow, whichever way the popup closed.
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
        // lp.alpha applies to the whole activity window, so everything behind the popup fades to
        // 60%.
        setBackgroundAlpha(0.6f);
        popupWindow.showAtLocation(context.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        popupWindow.update();
    }

    public void closePopupWindow() {
        // Calling close when the popup was never shown or is already closed does nothing.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
