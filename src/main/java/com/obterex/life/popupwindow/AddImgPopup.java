/*
 * Shows a bottom sheet offering the camera or the gallery as an image source and reports the
 * choice through SelectImgCallBack. The constructor builds the window once, showPopupWindow dims
 * the activity and displays the sheet, and the dismiss listener restores full opacity however it
 * closes. The context must be an Activity, because it is cast and its window attributes are
 * changed.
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

public class AddImgPopup {
    private View contentView;
    private PopupWindow popupWindow;
    private Activity context;
    private View root_view;
    private SelectImgCallBack selectImgCallBack;

    public AddImgPopup(Context context, View root_view,SelectImgCallBack selectImgCallBack){
        this.context=(Activity) context;
        this.root_view=root_view;
        this.selectImgCallBack=selectImgCallBack;
        initView();
    }

    public void initView() {
        if (contentView == null || popupWindow == null) {
            contentView = LayoutInflater.from(context).inflate(R.layout.popup_add_img, null);
            // showPopupWindow uses the natural height measured here with unspecified specs to pin
            // the sheet to the bottom on API 24 and later.
            contentView.measure(0, 0);

            contentView.findViewById(R.id.tv_camera).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup closes first, so the dim is already removed when the callback
                    // runs.
                    closePopupWindow();
                    selectImgCallBack.onCameraImg();
                }
            });
            contentView.findViewById(R.id.tv_gallery).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closePopupWindow();
                    selectImgCallBack.onGalleryImg();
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
            // A non-null background lets the popup handle the back key for dismissal on older
            // platform versions.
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
        if (Build.VERSION.SDK_INT < 24) {
            popupWindow.showAtLocation(root_view, Gravity.BOTTOM, 0, 0);
        } else {
            // The y offset subtracts the measured height from the reported screen height: 1920
            // minus 400 gives 1520, so the sheet's bottom edge lines up with the screen's.
            popupWindow.showAtLocation(context.getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, Util.getDisplay("h")-contentView.getMeasuredHeight());
        }
        // The style takes effect through the update() call below, because a showing popup applies
        // a new animation style only on update or on the next show.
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

    public interface SelectImgCallBack{
        void onCameraImg();
        void onGalleryImg();
    }
}
