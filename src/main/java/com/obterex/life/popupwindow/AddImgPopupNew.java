/*
 * Shows a bottom sheet offering QR scan, camera or gallery and reports the tap through
 * SelectImgCallBack, closing first in each case. The constructor builds the window once.
 * setHiddenScanView can be called afterwards to make the scan row visible, and showPopupWindow
 * dims the activity and shows the sheet. The dismiss listener restores full opacity however the
 * sheet closes. The context must be an Activity, because it is cast and its window is dimmed.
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
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.obterex.baselibrary.utils.Util;
import com.seldelio.odoctor.R;

public class AddImgPopupNew {
    private View contentView;
    private PopupWindow popupWindow;
    private Activity context;
    private View root_view;
    private SelectImgCallBack selectImgCallBack;
    /**
     * This is kept as a field so setHiddenScanView can change its visibility after construction.
     */
    private LinearLayout ll_qr;

    public AddImgPopupNew(Context context, View root_view,SelectImgCallBack selectImgCallBack){
        this.context=(Activity) context;
        this.root_view=root_view;
        this.selectImgCallBack=selectImgCallBack;
        initView();
    }

    public void initView() {
        if (contentView == null || popupWindow == null) {
            contentView = LayoutInflater.from(context).inflate(R.layout.popup_add_img_new, null);
            // The content is measured before showing because showPopupWindow subtracts this height
            // from the screen height on API 24 and later.
            contentView.measure(0, 0);
            ll_qr = contentView.findViewById(R.id.ll_qr);
            ll_qr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each option closes before its callback, so the activity's opacity is already
                    // restored when the caller reacts.
                    closePopupWindow();
                    selectImgCallBack.onScanQr();
                }
            });

            contentView.findViewById(R.id.tv_camera).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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


    /**
     * Sets the scan row to VISIBLE; nothing in this class hides it again.
     */
    public void setHiddenScanView(){
        ll_qr.setVisibility(View.VISIBLE);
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
            // With a reported height of 1920 and a measured height of 480, y is 1440, which lines
            // up the sheet's bottom with the screen's.
            popupWindow.showAtLocation(context.getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, Util.getDisplay("h")-contentView.getMeasuredHeight());
        }
        // The style is applied by the following update(), because a showing popup uses a new
        // animation style only after update or on the next show.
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
        void onScanQr();
        void onCameraImg();
        void onGalleryImg();
    }
}
