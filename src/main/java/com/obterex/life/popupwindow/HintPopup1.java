/*
 * Shows a confirm/cancel prompt in a window sized to Util.getDisplay's "w" and "h" values and
 * pinned at the top-left of the activity window. Callers fill the four texts with setcontent or
 * the public TextViews, then call showPopupWindow. Only the confirm button invokes HintCallBack,
 * after closing the window; cancel and the two close views just dismiss. Showing it does not
 * change the activity window's alpha.
 */
package com.obterex.life.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obterex.baselibrary.utils.Util;
import com.seldelio.odoctor.R;

public class HintPopup1 {

    private View contentView;
    private PopupWindow popupWindow;

    private Activity context;

    public TextView tv_title;
    public TextView tv_content;
    public TextView tv_affirm;
    public TextView tv_cancle;
    private HintCallBack hintCallBack;

    /**
     * The context must be an Activity: its decor view is the anchor in showPopupWindow.
     */
    public HintPopup1(Context context,HintCallBack hintCallBack){
        this.context = (Activity) context;
        this.hintCallBack=hintCallBack;
        initView();
    }

    public void initView(){
        if (contentView==null||popupWindow==null){
            contentView= LayoutInflater.from(context).inflate(R.layout.popup_hint1_layout,null);
            tv_title=contentView.findViewById(R.id.tv_title);
            tv_content=contentView.findViewById(R.id.tv_content);
            tv_affirm=contentView.findViewById(R.id.tv_affirm);
            tv_cancle=contentView.findViewById(R.id.tv_cancle);

            tv_affirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    closePopupWindow();
                    hintCallBack.setHintCallback();
                }
            });
            tv_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    closePopupWindow();
                }
            });
            // view_close1 and view_close2 act exactly like cancel: they dismiss with no callback.
            contentView.findViewById(R.id.view_close1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closePopupWindow();
                }
            });
            contentView.findViewById(R.id.view_close2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closePopupWindow();
                }
            });

            // The last argument true makes the window focusable while open; its size is fixed
            // rather than wrapped, so placing the dialog body inside it is left to the layout.
            popupWindow=new PopupWindow(contentView,
                    Util.getDisplay("w"),
                    Util.getDisplay("h"),
                    true);

            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                }
            });
        }
    }

    /**
     * Sets all four texts at once; any of them can be overwritten later through the public fields.
     */
    public void setcontent(String title,String content,String affirm,String cancle){
        tv_title.setText(title);
        tv_content.setText(content);
        tv_affirm.setText(affirm);
        tv_cancle.setText(cancle);
    }

    /**
     * 设置手机屏幕的透明度
     */
    private void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
    }

    public void showPopupWindow() {
        // NO_GRAVITY with offsets 0,0 puts the window's origin at the top-left of the activity
        // window.
        popupWindow.showAtLocation(context.getWindow().getDecorView(),Gravity.NO_GRAVITY,0,0);
        popupWindow.update();
    }

    public void closePopupWindow(){
        if(popupWindow!=null&&popupWindow.isShowing()){
            popupWindow.dismiss();
        }
    }

    /**
     * Takes no arguments, so the caller has to keep whatever state tells it what was confirmed.
     */
    public interface HintCallBack{

        void setHintCallback();

    }
}
