/*
 * Lets the user pick one entry from a list of strings on a wheel and returns the chosen index. The
 * list is bound once in initView during construction; showPopupWindow(position) dims the activity,
 * shows the sheet at the bottom and scrolls the wheel to position. Confirm closes the sheet and
 * passes the wheel's current index to SelectCountsCallBack; cancel only closes, and either
 * dismissal restores alpha 1.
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
import android.widget.PopupWindow;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.obterex.baselibrary.customview.wheelview.MyWheelView;
import com.obterex.baselibrary.utils.Util;
import com.seldelio.odoctor.R;

import java.util.List;

public class InquiryCountsPopup {

    private View contentView;
    private PopupWindow popupWindow;
    private Activity context;
    private View root_view;
    private MyWheelView wv1;
    private SelectCountsCallBack selectCountsCallBack;

    public InquiryCountsPopup(Context context, View root_view,List<String> datalist,SelectCountsCallBack selectCountsCallBack){
        this.context = (Activity) context;
        this.root_view=root_view;
        this.selectCountsCallBack=selectCountsCallBack;
        // datalist is bound only here; because initView builds once, a later initView call with
        // another list leaves the wheel unchanged.
        initView(datalist);
    }

    public void initView(List<String> datalist){
        if (contentView==null||popupWindow==null){
            contentView= LayoutInflater.from(context).inflate(R.layout.popup_inquiry_counts,null);
            // This measurement, taken right after inflation and before the wheel is configured,
            // supplies the height used for the API 24+ y position.
            contentView.measure(0,0);
            wv1=contentView.findViewById(R.id.wv1);
            // Nine visible rows, double line spacing and a non-cyclic wheel, so scrolling stops at
            // the first and last entries.
            wv1.setItemsVisible(9);
            wv1.setAdapter(new ArrayWheelAdapter<>(datalist));
            wv1.setTextColorCenter(context.getResources().getColor(R.color.color_343434));
            wv1.setTextColorOut(context.getResources().getColor(R.color.color_999999));
            wv1.setLineSpacingMultiplier(2);
            wv1.setDividerColor(context.getResources().getColor(R.color.color_41ce8c));
            wv1.setCyclic(false);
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
                    // Reports an index into datalist, not the string; e.g. with ["1","2","3"],
                    // showPopupWindow(1) and no scrolling, the callback receives 1.
                    selectCountsCallBack.getSelectCounts(wv1.getCurrentItem());
                }
            });

            // Width is Util.getDisplay("w"); height is two thirds of Util.getDisplay("h") by
            // integer division, so 1920 gives 3840 / 3 = 1280.
            popupWindow=new PopupWindow(contentView,
                    Util.getDisplay("w"),
                    Util.getDisplay("h")*2/3,true);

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
     * 设置手机屏幕的透明度
     */
    private void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
    }

    public void showPopupWindow(int position) {
        setBackgroundAlpha(0.6f);
        if (Build.VERSION.SDK_INT<24){
            popupWindow. showAtLocation(root_view, Gravity.BOTTOM,0,0);
        }else {
            // y is Util.getDisplay("h") minus the measured height, which puts the bottom of the
            // measured content at that value.
            popupWindow.showAtLocation(context.getWindow().getDecorView(),Gravity.NO_GRAVITY,0,Util.getDisplay("h")-contentView.getMeasuredHeight());
        }
        popupWindow.setAnimationStyle(R.style.DialogAnimtion);
        popupWindow.update();
        // Runs after the window is shown, so each show resets the wheel to the caller's position
        // rather than to the last pick.
        wv1.setCurrentItem(position);
    }
    private void closePopupWindow(){
        if(popupWindow!=null&&popupWindow.isShowing()){
            popupWindow.dismiss();
        }
    }

    public interface SelectCountsCallBack{
        void getSelectCounts(int index);
    }
}
