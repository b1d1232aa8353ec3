/*
 * Shows a confirmation popup over a root view, dims the host Activity while it is open, and
 * forwards a tap on tv_confirm to the caller's SetSendKaiDanCallBack. The constructor stores the
 * context, root view and callback, then builds everything once in initView. showPopupWindow dims
 * the window to 0.6 alpha and places the popup, and the dismiss listener restores alpha 1 however
 * the popup is closed. tv_cancle closes the popup, but confirm only calls the callback, so the
 * popup stays open until the caller calls closePopupWindow.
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
import android.widget.TextView;

import com.obterex.baselibrary.bean.PrescribeBean;
import com.obterex.baselibrary.utils.Util;
import com.seldelio.odoctor.R;

public class ConfirmSendKaiDanPopup {
    private PopupWindow popupWindow;
    private View contentView;
    private Context context;
    private View root_view;
    private TextView tv_confirm;

    public ConfirmSendKaiDanPopup(Context context,View root_view,SetSendKaiDanCallBack setSendKaiDanCallBack){
        this.context = context;
        this.root_view = root_view;
        this.setSendKaiDanCallBack = setSendKaiDanCallBack;
        initView();
    }
    public SetSendKaiDanCallBack setSendKaiDanCallBack;

    public void initView(){
        // Builds the views only once, and the constructor already calls this, so later calls do
        // nothing while both contentView and popupWindow exist.
        if(contentView==null || popupWindow==null){
            contentView = LayoutInflater.from(context).inflate(R.layout.popup_send_kaidan,null);
            contentView.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closePopupWindow();
                }
            });
            tv_confirm = contentView.findViewById(R.id.tv_confirm);
            tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSendKaiDanCallBack.onSendPres();
                }
            });
            // measure(0,0) measures at natural size, and showPopupWindow uses the height from this
            // pass to centre the popup vertically.
            contentView.measure(0,0);
            // Width is the display width minus 54dp, which leaves 27dp on each side and matches
            // the 27dp x offset in showPopupWindow.
            popupWindow = new PopupWindow(contentView, Util.getDisplay("w")-Util.dp2px(54),ViewGroup.LayoutParams.WRAP_CONTENT,true);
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
    /**
     * Casts context to Activity, so the context passed to the constructor must be an Activity or
     * this throws ClassCastException.
     */
    private void setBackgroundAlpha(float bgAlpha) {
        // 对Activity本身背景进行修改
        WindowManager.LayoutParams lp = ((Activity)context).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity)context).getWindow().setAttributes(lp);
    }

    public void setCanSend(){
        tv_confirm.setClickable(true);
    }


    public void showPopupWindow(){
        setBackgroundAlpha(0.6f);
        if(Build.VERSION.SDK_INT < 24){
            popupWindow.showAtLocation(root_view, Gravity.CENTER,0,0);
        }else{
            // Example: a display height of 1920 and a measured height of 600 give y = (1920 - 600)
            // / 2 = 660.
            popupWindow.showAtLocation(root_view, Gravity.NO_GRAVITY, Util.dp2px(27), (Util.getDisplay("h")-contentView.getMeasuredHeight())/2);
        }
        popupWindow.update();


    }

    public void closePopupWindow(){
        if(popupWindow!=null && popupWindow.isShowing()){
            popupWindow.dismiss();
        }
    }

    public interface SetSendKaiDanCallBack{
        public void onSendPres();

    }


    public void setData(PrescribeBean prescribeBean){
    }
}
