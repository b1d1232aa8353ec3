/*
 * Asks the user to confirm deleting the entry at a given list position and reports that position
 * back on confirmation. showPopupWindow(position) records the index, dims the activity to 0.6
 * alpha and shows the dialog; the confirm button closes it and then calls DelateHospital with the
 * stored index, while cancel only closes it. The dismiss listener restores alpha 1 in both cases.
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

public class HospitalDelPopup {

    private View contentView;
    private PopupWindow popupWindow;
    private Activity context;
    private View root_view;
    /**
     * Set only in showPopupWindow and read by the confirm click, so it holds the index from the
     * latest show; before any show it is 0.
     */
    private int position;
    private DelateHospital delateHospital;

    public HospitalDelPopup(Context context,View root_view,DelateHospital delateHospital){
        this.context = (Activity) context;
        this.root_view=root_view;
        this.delateHospital=delateHospital;
        initView();
    }

    public void initView(){
        if (contentView==null||popupWindow==null){
            contentView= LayoutInflater.from(context).inflate(R.layout.popup_hospital_delate,null);
            contentView.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    closePopupWindow();
                }
            });
            contentView.findViewById(R.id.tv_affirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    closePopupWindow();
                    delateHospital.onDelateHospital(position);
                }
            });
            // The height used in the API 24+ branch comes from this single measurement at
            // construction; it is not redone on each show.
            contentView.measure(0,0);
            // Width is Util.getDisplay("w") less 60dp, matching the 30dp x offset below so the
            // side margins are equal.
            popupWindow=new PopupWindow(contentView,
                    Util.getDisplay("w")-Util.dp2px(60),
                    ViewGroup.LayoutParams.WRAP_CONTENT,true);

            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
            // Outside touches are ignored, so the dialog stays until a button or code dismisses
            // it.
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
     * 设置手机屏幕的透明度
     */
    private void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
    }

    public void showPopupWindow(int position) {
        this.position=position;
        setBackgroundAlpha(0.6f);

        if (Build.VERSION.SDK_INT<24){
            popupWindow. showAtLocation(root_view, Gravity.CENTER,0,0);
        }else {
            // Example: Util.getDisplay("h") of 1920 and a measured height of 400 place the top at
            // y = (1920 - 400) / 2 = 760.
            popupWindow.showAtLocation(context.getWindow().getDecorView(),Gravity.NO_GRAVITY,
                    Util.dp2px(30),(Util.getDisplay("h")-contentView.getMeasuredHeight())/2);
        }
        // The style is set after showing, so the following update() is what applies it to the
        // visible window.
        popupWindow.setAnimationStyle(R.style.DialogAnimtion);
        popupWindow.update();
    }
    private void closePopupWindow(){
        if(popupWindow!=null&&popupWindow.isShowing()){
            popupWindow.dismiss();
        }
    }

    public interface DelateHospital{
        void onDelateHospital(int pos);
    }
}
