/*
 * Shows a bottom sheet with four non-cyclic wheels for a start hour and minute and an end hour and
 * minute, and hands the choice to a SelectTimeCallBack as two "HH:MM" strings. The constructor
 * builds the views and the PopupWindow once through initView. showPopupWindow then dims the host
 * activity, shows the window and turns the wheels to the times passed in. Confirming formats each
 * wheel's selected index with a leading zero, and the all-time button reports "00:00" for both
 * ends. Every dismissal runs the dismiss listener, which sets the activity window back to full
 * opacity.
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
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.obterex.baselibrary.customview.wheelview.MyWheelView;
import com.obterex.baselibrary.utils.Util;
import com.seldelio.odoctor.R;

import java.util.ArrayList;
import java.util.List;

public class TimeSelectPopup {
    /**
     * Holds the Context cast to Activity, because the dimming needs its window. Passing a
     * non-Activity Context makes the constructor throw ClassCastException.
     */
    private Activity context;
    private PopupWindow popupWindow;
    private View contentView;
    /**
     * wv1 and wv2 hold the start hour and minute, and wv3 and wv4 hold the end hour and minute.
     * The confirm handler and showPopupWindow rely on this order.
     */
    private MyWheelView wv1,wv2,wv3,wv4;
    private SelectTimeCallBack selectTimeCallBack;

    private View root_view;

    public TimeSelectPopup(Context context, View root_view, SelectTimeCallBack selectTimeCallBack) {
        this.context = (Activity) context;
        this.root_view = root_view;
        this.selectTimeCallBack = selectTimeCallBack;
        initView();
    }

    /**
     * Builds the views only while contentView or popupWindow is still null, so calling it again
     * after construction does nothing.
     */
    public void initView() {
        if (contentView == null || popupWindow == null) {
            contentView = LayoutInflater.from(context).inflate(R.layout.popup_time_select, null);
            // Measuring with UNSPECIFIED specs fills in getMeasuredHeight, which showPopupWindow
            // uses on API 24 and above to place the sheet at the bottom of the screen.
            contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

            wv1 = (MyWheelView) contentView.findViewById(R.id.wv1);
            wv2 = (MyWheelView) contentView.findViewById(R.id.wv2);
            wv3 = (MyWheelView) contentView.findViewById(R.id.wv3);
            wv4 = (MyWheelView) contentView.findViewById(R.id.wv4);

            // Both label lists start at 0, so a wheel's item index equals its hour or minute
            // value. The confirm handler and showPopupWindow use indexes as values directly.
            wv1.setAdapter(new ArrayWheelAdapter(gethoursList()));
            wv1.setTextColorCenter(context.getResources().getColor(R.color.color_343434));
            wv1.setTextColorOut(context.getResources().getColor(R.color.color_e6e6e6));
            wv1.setLineSpacingMultiplier(3);
            wv1.setCyclic(false);
            wv1.setItemsVisible(7);
            wv1.setCurrentItem(0);


            wv2.setAdapter(new ArrayWheelAdapter(getminList()));
            wv2.setTextColorCenter(context.getResources().getColor(R.color.color_343434));
            wv2.setTextColorOut(context.getResources().getColor(R.color.color_e6e6e6));
            wv2.setLineSpacingMultiplier(3);
            wv2.setCyclic(false);
            wv2.setItemsVisible(7);
            wv2.setCurrentItem(0);

            wv3.setAdapter(new ArrayWheelAdapter(gethoursList()));
            wv3.setTextColorCenter(context.getResources().getColor(R.color.color_343434));
            wv3.setTextColorOut(context.getResources().getColor(R.color.color_e6e6e6));
            wv3.setLineSpacingMultiplier(3);
            wv3.setCyclic(false);
            wv3.setItemsVisible(7);
            wv3.setCurrentItem(0);
            wv4.setAdapter(new ArrayWheelAdapter(getminList()));
            wv4.setTextColorCenter(context.getResources().getColor(R.color.color_343434));
            wv4.setTextColorOut(context.getResources().getColor(R.color.color_e6e6e6));
            wv4.setLineSpacingMultiplier(3);
            wv4.setCyclic(false);
            wv4.setItemsVisible(7);
            wv4.setCurrentItem(0);
            contentView.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    closePopupWindow();
                }
            });

            contentView.findViewById(R.id.tv_all_time).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sends "00:00" for both start and end and then closes. The callback runs
                    // before the dismiss here, while the confirm button dismisses first.
                    selectTimeCallBack.getSelectTime("00:00","00:00");
                    closePopupWindow();
                }
            });
            contentView.findViewById(R.id.tv_affirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    closePopupWindow();
                    // Pads each index below 10 with a "0". For example, indexes 9, 5, 18 and 30
                    // give the start "09:05" and the end "18:30".
                    selectTimeCallBack.getSelectTime((wv1.getCurrentItem()<10?"0"+wv1.getCurrentItem():wv1.getCurrentItem())+":"
                            +(wv2.getCurrentItem()<10?"0"+wv2.getCurrentItem():wv2.getCurrentItem())
                            ,(wv3.getCurrentItem()<10?"0"+wv3.getCurrentItem():wv3.getCurrentItem())+":"
                                    +(wv4.getCurrentItem()<10?"0"+wv4.getCurrentItem():wv4.getCurrentItem())
                    );
                }
            });
            // Uses the full display width from Util.getDisplay("w") and wraps the height. The last
            // argument makes the window focusable.
            popupWindow = new PopupWindow(contentView, Util.getDisplay("w"), LinearLayout.LayoutParams.WRAP_CONTENT, true);
            //设置PopupWindow是否能响应外部点击事件
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(false);
            //监听关闭
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setBackgroundAlpha(1f);
                }
            });

        }
    }

    /**
     * Changes the alpha of the host activity's window through its LayoutParams: 0.6 while the
     * popup shows and 1 once it is dismissed. The popup has its own window, so it is not dimmed
     * with the activity.
     */
    private void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);

    }

    /**
     * Expects starttime and endtime in "HH:MM" form, and the numbers become wheel indexes. Below
     * API 24 the sheet is anchored at the bottom of root_view. Otherwise it is placed at y =
     * display height − measured height, so with a 1920 display and a 600 sheet, y is 1320.
     */
    public void showPopupWindow(String starttime,String endtime) {
        setBackgroundAlpha(0.6f);
        if (Build.VERSION.SDK_INT < 24){
            popupWindow.showAtLocation(root_view, Gravity.BOTTOM, 0, 0);
        }else{
            popupWindow.showAtLocation(context.getWindow().getDecorView(),
                    Gravity.NO_GRAVITY, 0, Util.getDisplay("h")-contentView.getMeasuredHeight());
        }

        // The animation style is set after showAtLocation, and update() then applies the changed
        // parameters to the window already on screen.
        popupWindow.setAnimationStyle(R.style.DialogAnimtion);
        popupWindow.update();
        // A null string, a missing ":" or a non-numeric part throws here. The exception is only
        // printed, the window stays shown, and any wheels not reached keep their earlier
        // positions.
        try {
            String[] start = starttime.split(":");
            wv1.setCurrentItem(Integer.parseInt(start[0]));
            wv2.setCurrentItem(Integer.parseInt(start[1]));
            String[] end = endtime.split(":");
            wv3.setCurrentItem(Integer.parseInt(end[0]));
            wv4.setCurrentItem(Integer.parseInt(end[1]));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when the window is missing or already hidden, so a repeated close is harmless.
     */
    private void closePopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }


    /**
     * Receives the start time first and the end time second, both as "HH:MM".
     */
    public interface SelectTimeCallBack {
        void getSelectTime(String starttime, String endtime);
    }

    /**
     * Builds 24 labels, "00时" through "23时". Each is zero-padded below 10 and suffixed with the
     * hour character.
     */
    private List<String> gethoursList(){
        List<String> time_list = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            if (i<10){
                time_list.add("0"+i+"时");
            }else{
                time_list.add(i+"时");
            }
        }
        return time_list;
    }
    /**
     * Builds 60 labels, "00分" through "59分", in the same pattern with the minute character.
     */
    private List<String> getminList(){
        List<String> time_list = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            if (i<10){
                time_list.add("0"+i+"分");
            }else{
                time_list.add(i+"分");
            }
        }
        return time_list;
    }
}
