/*
 * Bottom sheet offering a choice of consultation type, reported as a string code. initView
 * inflates an option layout, relabels two of its rows in code, hides a third, and wires each
 * option to close the sheet before calling SelectTypeCallBack. showPopupWindow dims the activity
 * to 0.6 alpha, and the dismiss listener restores 1.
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

import com.obterex.baselibrary.utils.Util;
import com.seldelio.odoctor.R;

public class InquiryListPopup {

    private View contentView;
    private PopupWindow popupWindow;
    private Activity context;
    private View root_view;
    private SelectTypeCallBack selectTypeCallBack;

    public InquiryListPopup(Context context,View root_view,SelectTypeCallBack selectTypeCallBack){
        this.context = (Activity) context;
        this.root_view=root_view;
        this.selectTypeCallBack=selectTypeCallBack;
        initView();
    }

    public void initView(){
        if (contentView==null||popupWindow==null){
            contentView= LayoutInflater.from(context).inflate(R.layout.popup_preslist,null);
            contentView.findViewById(R.id.tv_allorder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    closePopupWindow();
                    // The codes passed on are fixed: "" for tv_allorder, "1" for tv_prescribe and
                    // "2" for tv_faceprescribe, whatever text those rows display.
                    selectTypeCallBack.onSelectType("");
                }
            });
            TextView tv_prescribe=contentView.findViewById(R.id.tv_prescribe);
            // The layout's text for this row is replaced here, so the label shown comes from code
            // rather than from the layout resource.
            tv_prescribe.setText("图文咨询");
            tv_prescribe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    closePopupWindow();
                    selectTypeCallBack.onSelectType("1");
                }
            });
            TextView tv_faceprescribe=contentView.findViewById(R.id.tv_faceprescribe);
            tv_faceprescribe.setText("家庭医生");
            tv_faceprescribe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    closePopupWindow();
                    selectTypeCallBack.onSelectType("2");
                }
            });
            // tv_yizhuprescribe is hidden and gets no listener, leaving three choices plus cancel.
            contentView.findViewById(R.id.tv_yizhuprescribe).setVisibility(View.GONE);
            contentView.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    closePopupWindow();
                }
            });
            // Measured after the relabeling and hiding above, so the height used in the API 24+
            // branch reflects the final set of rows.
            contentView.measure(0,0);
            // Full-width sheet whose height wraps its content.
            popupWindow=new PopupWindow(contentView,
                    Util.getDisplay("w"),
                    ViewGroup.LayoutParams.WRAP_CONTENT,true);

            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
            // Outside touches dismiss the sheet, which also restores alpha through the dismiss
            // listener.
            popupWindow.setOutsideTouchable(true);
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

    public void showPopupWindow() {
        setBackgroundAlpha(0.6f);
        if (Build.VERSION.SDK_INT<24){
            popupWindow. showAtLocation(root_view, Gravity.BOTTOM,0,0);
        }else {
            // Example: Util.getDisplay("h") of 1920 and a measured height of 500 place the sheet's
            // top at y = 1420, so its bottom meets that value.
            popupWindow.showAtLocation(context.getWindow().getDecorView(),Gravity.NO_GRAVITY,0,Util.getDisplay("h")-contentView.getMeasuredHeight());

        }
        // The style is set after showing, so it takes effect through the update() that follows.
        popupWindow.setAnimationStyle(R.style.DialogAnimtion);
        popupWindow.update();
    }
    private void closePopupWindow(){
        if(popupWindow!=null&&popupWindow.isShowing()){
            popupWindow.dismiss();
        }
    }

    public interface SelectTypeCallBack{
        void onSelectType(String consultType);

    }
}
