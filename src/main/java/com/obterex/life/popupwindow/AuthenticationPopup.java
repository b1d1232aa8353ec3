/*
 * Shows a centred dialog with an icon, a status line, a body text and one action button, filled by
 * setview. It reports the action through SetAuthentication. The constructor builds nothing, so
 * initView must run before setview or showPopupWindow, which would otherwise meet null views.
 * showPopupWindow dims the activity to 0.6 alpha and the dismiss listener restores it. The status
 * text also serves as state, since the action button reads it to decide whether to call back.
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
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obterex.baselibrary.utils.Util;
import com.seldelio.odoctor.R;

public class AuthenticationPopup {
    private Activity context;

    private View contentView;
    private PopupWindow popupWindow;
    private SetAuthentication setAuthentication;
    private View root_view;
    private ImageView iv_icon;
    private TextView tv_status;
    private TextView tv_content;
    private TextView tv_authen;


    /**
     * This only stores its arguments; the context must be an Activity or the cast fails.
     */
    public AuthenticationPopup(Context context,View root_view, SetAuthentication setAuthentication) {
        this.context = (Activity) context;
        this.root_view=root_view;
        this.setAuthentication=setAuthentication;
    }

    public void initView() {
        if (contentView == null || popupWindow==null) {
            // 一个自定义的布局，作为显示的内容
            contentView = LayoutInflater.from(context).inflate(
                    R.layout.popup_authentication_layout, null);
            contentView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closePopupWindow();
                }
            });

            iv_icon = (ImageView) contentView.findViewById(R.id.iv_icon);
            tv_status = (TextView) contentView.findViewById(R.id.tv_status);
            tv_content = (TextView) contentView.findViewById(R.id.tv_content);
            tv_authen = (TextView) contentView.findViewById(R.id.tv_authen);
            contentView.findViewById(R.id.tv_authen).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Compares the status text set through setview with one fixed string. On an
                    // exact match the callback is skipped, but the dialog closes in every case.
                    if (!tv_status.getText().toString().equals("认证审核中")){
                        setAuthentication.authentication();
                    }
                    closePopupWindow();
                }
            });

            // An initial measured height; showPopupWindow measures again with the current text to
            // centre the dialog vertically on API 24+.
            contentView.measure(0, 0);


            // Width is the value of Util.getDisplay("w") less dp2px(104); showPopupWindow measures
            // the content against this width.
            popupWindow = new PopupWindow(contentView,
                    Util.getDisplay("w")-Util.dp2px(104),
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);

            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
            // With outside touches allowed, a tap beyond the dialog dismisses it, and that tap
            // also runs the alpha reset below.
            popupWindow.setOutsideTouchable(true);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setBackgroundAlpha(1.0f);
                }
            });


        }
    }

    public interface SetAuthentication{
        void authentication();
    }


    /**
     * Needs initView first. icon is a drawable resource id, and each text replaces what the
     * previous call set.
     */
    public void setview(int icon,String status,String content,String authen){
        iv_icon.setImageResource(icon);
        tv_status.setText(status);
        tv_content.setText(content);
        tv_authen.setText(authen);

    }

    /** 设置窗口背景的透明度 */
    private void setBackgroundAlpha(float bgAlpha) {

        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
    }

    public void showPopupWindow() {
        setBackgroundAlpha(0.6f);
        if (Build.VERSION.SDK_INT < 24) {
            popupWindow.showAtLocation(root_view, Gravity.CENTER, 0, 0);
        } else {
            // Measured at the exact window width with unbounded height, so wrapped text in the
            // current content counts. If Util.getDisplay("h") returns 1920 and the content
            // measures 600, y is 660.
            contentView.measure(View.MeasureSpec.makeMeasureSpec(popupWindow.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            popupWindow.showAtLocation(context.getWindow().getDecorView(), Gravity.NO_GRAVITY, Util.dp2px(54), (Util.getDisplay("h")-contentView.getMeasuredHeight())/2);
        }
        popupWindow.setAnimationStyle(R.style.DialogAnimtion);
        popupWindow.update();
    }
    public  void closePopupWindow(){
        if (null != popupWindow && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
