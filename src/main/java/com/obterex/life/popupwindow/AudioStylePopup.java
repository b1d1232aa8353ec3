/*
 * Shows a fixed 196dp square overlay centred on the screen, holding either an image loaded with
 * Glide or a countdown text. ShowCountdown swaps the image for the text and hideCountdown swaps it
 * back. Both act on views that initView builds once in the constructor, so they work whether or
 * not the overlay is showing. The overlay is not focusable and does not dim the activity.
 */
package com.obterex.life.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obterex.baselibrary.utils.Util;
import com.seldelio.odoctor.R;

public class AudioStylePopup {
    private Activity context;

    private View contentView;
    private PopupWindow popupWindow;
    private View root_view;
    private TextView tv_countdown;
    private ImageView iv_audio;



    /**
     * The context must be an Activity; root_view is the centring anchor used only below API 24.
     */
    public AudioStylePopup(Context context, View root_view) {
        this.context = (Activity) context;
        this.root_view=root_view;
        initView();
    }

    public void initView() {
        if (contentView == null || popupWindow==null) {
            // 一个自定义的布局，作为显示的内容
            contentView = LayoutInflater.from(context).inflate(
                    R.layout.popup_audio_style, null);
            iv_audio = (ImageView) contentView.findViewById(R.id.iv_audio);
            Glide.with(context).load(R.drawable.audio_popup).into(iv_audio);
            tv_countdown = (TextView) contentView.findViewById(R.id.tv_countdown);


            // This size must match the dp2px(196) used in showPopupWindow, because the API 24+
            // offsets centre a box of exactly that size.
            popupWindow = new PopupWindow(contentView,
                    Util.dp2px(196),
                    Util.dp2px(196), true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            // This overrides the focusable flag passed to the constructor, so the activity keeps
            // input focus while the overlay is up.
            popupWindow.setFocusable(false);
            popupWindow.setOutsideTouchable(false);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                }
            });


        }
    }

    /**
     * Repeated calls only replace the text; the visibility switch is the same every time.
     */
    public void ShowCountdown(String mess){
        iv_audio.setVisibility(View.GONE);
        tv_countdown.setVisibility(View.VISIBLE);
        tv_countdown.setText(mess);

    }

    public void hideCountdown(){
        // This only acts when the image is hidden, so calling it with no countdown shown changes
        // nothing.
        if (iv_audio.getVisibility()!=View.VISIBLE) {
            iv_audio.setVisibility(View.VISIBLE);
            tv_countdown.setVisibility(View.GONE);
        }
    }

    /** 设置窗口背景的透明度 */
    private void setBackgroundAlpha(float bgAlpha) {

        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
    }

    public void showPopupWindow() {
        if (Build.VERSION.SDK_INT<24){
            popupWindow.showAtLocation(root_view, Gravity.CENTER,0,0);
        }else {
            // Centres by hand. If Util.getDisplay("w") returns 1080, Util.getDisplay("h") returns
            // 1920 and dp2px(196) is 588, the offsets are 246 and 666.
            popupWindow.showAtLocation(context.getWindow().getDecorView(),Gravity.NO_GRAVITY, (Util.getDisplay("w")-Util.dp2px(196))/2, (Util.getDisplay("h")-Util.dp2px(196))/2);
        }
        popupWindow.update();
    }
    public  void closePopupWindow(){
        if (null != popupWindow && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
