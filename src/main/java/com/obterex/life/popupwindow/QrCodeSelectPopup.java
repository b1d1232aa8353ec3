/*
 * Shows a centered, dimmed confirmation popup with a title, text and a QR code image, and reports
 * cancel or confirm to SelectCallBack. The constructor builds the window once, and setQrCode
 * renders a string into iv_code. showPopupWindow dims the activity to 0.6 alpha before showing.
 * Either button dismisses first and then calls back, and the dismiss listener restores full alpha,
 * so every way of closing undoes the dimming. The text views are public so the caller can fill
 * them.
 */
package com.obterex.life.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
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

import com.obterex.baselibrary.utils.Util;
import com.seldelio.odoctor.R;
import com.xys.libzxing.zxing.encoding.EncodingUtils;

public class QrCodeSelectPopup {
    private Activity context;
    private View contentView;
    private PopupWindow popupWindow;
    public TextView tv_title,tv_content,tv_cancle,tv_affirm;
    public ImageView iv_code;
    private View root_view;

    public interface SelectCallBack {
        void cancle();

        void affirm();
    }

    private SelectCallBack selectCallBack;

    public QrCodeSelectPopup(Context context, View root_view, SelectCallBack selectCallBack) {
        this.context = (Activity) context;
        this.root_view = root_view;
        this.selectCallBack = selectCallBack;
        initView();
    }

    public void initView() {
        if (contentView == null || popupWindow == null) {
            contentView = LayoutInflater.from(context).inflate(R.layout.popup_select_qr_code_layout, null);
            tv_title = contentView.findViewById(R.id.tv_title);
            tv_content = contentView.findViewById(R.id.tv_content);
            tv_cancle = contentView.findViewById(R.id.tv_cancle);
            tv_affirm = contentView.findViewById(R.id.tv_affirm);
            iv_code = contentView.findViewById(R.id.iv_code);

            tv_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closePopupWindow();
                    selectCallBack.cancle();
                }
            });
            tv_affirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closePopupWindow();
                    selectCallBack.affirm();
                }
            });
            // measure(0, 0) passes UNSPECIFIED specs, giving contentView a natural measured height
            // that showPopupWindow uses for vertical centering.
            contentView.measure(0, 0);
            // The width is the Util.getDisplay("w") value minus Util.dp2px(40); the height follows
            // the content.
            popupWindow = new PopupWindow(contentView, Util.getDisplay("w") - Util.dp2px(40), ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);//设置popupwindow获取焦点
            popupWindow.setOutsideTouchable(true);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setBackgroundAlpha(1.0f);
                }
            });
        }
    }

    /**
     * Turns off back-key and outside-touch dismissal so that only the two buttons close the popup;
     * PopupWindow applies these flags on the next show or update.
     */
    public void noFocusable(){
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
    }

    public void setQrCode(String url){
        // Encodes url into a square bitmap of Util.dp2px(179) pixels per side.
        Bitmap bitmap = EncodingUtils.createQRCode(url, Util.dp2px(179), Util.dp2px(179), null);

        iv_code.setImageBitmap(bitmap);
    }

    public boolean isShow() {
        // Returns false before any window exists instead of throwing.
        return popupWindow != null ? popupWindow.isShowing() : false;
    }

    private void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
    }

    public void showPopupWindow() {
        setBackgroundAlpha(0.6f);
        // Below API 24 the window is centered on root_view with Gravity.CENTER; from API 24 on it
        // is placed by explicit offsets.
        if (Build.VERSION.SDK_INT < 24) {
            popupWindow.showAtLocation(root_view, Gravity.CENTER, 0, 0);
        } else {
            // The x offset of 20dp is half of the 40dp taken off the width. The y offset centers
            // the measured height: for example, 1920 and 800 give (1920 - 800) / 2 = 560.
            popupWindow.showAtLocation(root_view, Gravity.NO_GRAVITY, Util.dp2px(20), (Util.getDisplay("h") -contentView.getMeasuredHeight()) / 2);
        }
        popupWindow.update();
    }

    public void closePopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
