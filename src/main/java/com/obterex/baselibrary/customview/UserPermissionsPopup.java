/*
 * Full-screen, non-focusable popup that shows a title and text over an Activity. It dims the
 * window while showing and restores it on dismiss. The constructor builds the views, setContent
 * fills them, showPopupWindow dims the window and shows the popup, and closePopupWindow dismisses
 * it. Any dismiss brings the alpha back to 1.
 */
package com.obterex.baselibrary.customview;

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
import android.widget.TextView;

import com.obterex.life.baselibrary.R;


public class UserPermissionsPopup {
    public TextView tv_content;
    public TextView tv_title;
    private View contentView;
    private PopupWindow popupWindow;
    private Activity context;
    private View root_view;

    public UserPermissionsPopup(Context context, View root_view) {
        // The context must be an Activity, because the window attributes are changed through it.
        // Any other Context fails this cast.
        this.context = (Activity) context;
        this.root_view = root_view;
        initView();
    }

    public void initView() {
        // Builds the layout and window only once, so calling initView again keeps the existing
        // views.
        if (contentView == null
                ||
                popupWindow == null) {
            contentView = LayoutInflater.from(context).inflate(R.layout.popup_user_permissions_layout, null);
            tv_content = (TextView) contentView.findViewById(R.id.tv_content);
            tv_title = (TextView) contentView.findViewById(R.id.tv_title);
            // Passing false makes the popup non-focusable, and setFocusable and
            // setOutsideTouchable below keep it that way.
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);

            BitmapDrawable dw = new BitmapDrawable();
            popupWindow.setBackgroundDrawable(dw);
            popupWindow.setFocusable(false);
            popupWindow.setOutsideTouchable(false);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    // Undoes the 0.6 dimming set in showPopupWindow, whatever the cause of the
                    // dismiss.
                    setBackgroundAlpha(1f);
                }
            });
        }
    }


    private void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        // Alpha applies to the whole activity window, so 0.6 dims everything behind the popup.
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
    }

    public void setContent(String title, String content){
        tv_content.setText(content);
        tv_title.setText(title);
    }

    public void initData(String title, String content) {

    }

    public void showPopupWindow() {
        setBackgroundAlpha(0.6f);

        // Below API 24 the popup is centred over root_view. From API 24 on it is placed at the
        // decor view's origin.
        if (Build.VERSION.SDK_INT < 24) {
            popupWindow.showAtLocation(root_view, Gravity.CENTER, 0, 0);
        } else {
            popupWindow.showAtLocation(context.getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
        }
        // Set after showing, so update is needed to apply the animation style to the popup already
        // on screen.
        popupWindow.setAnimationStyle(R.style.DialogAnimtion);
        popupWindow.update();
    }

    public void closePopupWindow() {

        // Guards against dismissing when the popup is missing or already hidden.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

}
