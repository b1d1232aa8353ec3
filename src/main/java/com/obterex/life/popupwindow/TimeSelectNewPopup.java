/*
 * Bottom sheet with four wheels that pick a start hour, start minute, end hour and end minute.
 * initView builds the wheels once from 24 hour labels and 60 minute labels, so a wheel's index
 * equals its numeric value. showPopupWindow dims the activity, shows the sheet at the bottom and
 * presets the wheels from two "HH:mm" strings. Finish closes the sheet and returns both times as
 * zero-padded "HH:mm" strings through SelectTimeCallBack, while cancel only closes it. The dismiss
 * listener restores the background in both cases.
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

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.obterex.baselibrary.customview.wheelview.MyWheelView;
import com.obterex.baselibrary.utils.Util;
import com.seldelio.odoctor.R;

import java.util.ArrayList;
import java.util.List;

public class TimeSelectNewPopup{
    private Activity context;
    private View root_view;
    /**
     * wv1 and wv2 are start hour and minute; wv3 and wv4 are end hour and minute.
     */
    private MyWheelView wv1, wv2, wv3,wv4;
    private View contentView;
    private PopupWindow popupWindow;
    private SelectTimeCallBack selectTimeCallBack;

    public TimeSelectNewPopup(Context context, View view,SelectTimeCallBack selectTimeCallBack) {
        this.context = (Activity) context;
        this.root_view = view;
        this.selectTimeCallBack = selectTimeCallBack;
        initView();
    }

    public void initView() {
        // Guard so the wheels, listeners and window are built once, at construction.
        if (contentView == null || popupWindow == null) {
            contentView = LayoutInflater.from(context).inflate(R.layout.popup_time_select_new, null);
            // Unspecified measuring here fills getMeasuredHeight, which showPopupWindow uses on
            // API 24 and up to place the sheet flush with the screen bottom.
            contentView.measure(0, 0);
            wv1 =contentView.findViewById(R.id.wv1);
            wv2 =contentView.findViewById(R.id.wv2);
            wv3 =contentView.findViewById(R.id.wv3);
            wv4 =contentView.findViewById(R.id.wv4);

            // Index equals hour because the list runs 0..23, which lets setCurrentItem take a
            // parsed hour directly.
            wv1.setAdapter(new ArrayWheelAdapter<>(gethoursList()));
            wv1.setTextColorCenter(context.getResources().getColor(R.color.color_343434));
            wv1.setTextColorOut(context.getResources().getColor(R.color.color_e6e6e6));
            wv1.setLineSpacingMultiplier(3f);
            // Not cyclic, so scrolling stops at 00 and 23 instead of wrapping; seven rows are
            // visible.
            wv1.setCyclic(false);
            wv1.setItemsVisible(7);
            wv1.setCurrentItem(0);

            // Index equals minute because the list runs 0..59.
            wv2.setAdapter(new ArrayWheelAdapter<>(getminList()));
            wv2.setTextColorCenter(context.getResources().getColor(R.color.color_343434));
            wv2.setTextColorOut(context.getResources().getColor(R.color.color_e6e6e6));
            wv2.setLineSpacingMultiplier(3f);
            wv2.setCyclic(false);
            wv2.setItemsVisible(7);
            wv2.setCurrentItem(0);

            wv3.setAdapter(new ArrayWheelAdapter<>(gethoursList()));
            wv3.setTextColorCenter(context.getResources().getColor(R.color.color_343434));
            wv3.setTextColorOut(context.getResources().getColor(R.color.color_e6e6e6));
            wv3.setLineSpacingMultiplier(3f);
            wv3.setCyclic(false);
            wv3.setItemsVisible(7);
            wv3.setCurrentItem(0);

            wv4.setAdapter(new ArrayWheelAdapter<>(getminList()));
            wv4.setTextColorCenter(context.getResources().getColor(R.color.color_343434));
            wv4.setTextColorOut(context.getResources().getColor(R.color.color_e6e6e6));
            wv4.setLineSpacingMultiplier(3f);
            wv4.setCyclic(false);
            wv4.setItemsVisible(7);
            wv4.setCurrentItem(0);

            contentView.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    closePopupWindow();
                }
            });
            contentView.findViewById(R.id.tv_finish).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Builds the result from wheel indices, not labels, so the unit suffixes are
                    // left out; for example, indices 8, 5, 17 and 30 give "08:05" and "17:30".
                    closePopupWindow();
                    selectTimeCallBack.getSelectTime((wv1.getCurrentItem()<10?"0"+wv1.getCurrentItem():""+wv1.getCurrentItem())+":"+(wv2.getCurrentItem()<10?"0"+wv2.getCurrentItem():""+wv2.getCurrentItem()),(wv3.getCurrentItem()<10?"0"+wv3.getCurrentItem():""+wv3.getCurrentItem())+":"+(wv4.getCurrentItem()<10?"0"+wv4.getCurrentItem():""+wv4.getCurrentItem()));
                }
            });
            // Full screen width; the height wraps the content.
            popupWindow = new PopupWindow(contentView, Util.getDisplay("w"), ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(false);
            // Undoes the 0.6 dimming from showPopupWindow each time the sheet closes.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setBackgroundAlpha(1f);
                }
            });
        }

    }
    /**
     * 回调
     */
    public interface SelectTimeCallBack {
        /**
         * 返回选择的时间
         */
        void getSelectTime(String startTime, String endTime);
    }

    /**
     * Dims or restores the whole activity window by setting its window alpha.
     */
    private void setBackgroundAlpha(float bgAlpha){
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
    }
    public void showPopupWindow(String startTime,String endTime) {
        setBackgroundAlpha(0.6f);
        // Below API 24 the sheet is placed with BOTTOM gravity on root_view; from 24 it is placed
        // on the decor view at y = screen height minus measured height, for example 1920 - 700 =
        // 1220.
        if (Build.VERSION.SDK_INT<24) {
            popupWindow.showAtLocation(root_view, Gravity.BOTTOM, 0, 0);
        }else {
            popupWindow.showAtLocation(context.getWindow().getDecorView(), Gravity.NO_GRAVITY, 0,Util.getDisplay("h")-contentView.getMeasuredHeight());
        }
        // The popup is already showing here, so the style only takes effect through the update()
        // call that follows; keep the two in this order.
        popupWindow.setAnimationStyle(R.style.DialogAnimtion);
        popupWindow.update();
        // Each string must be "H:m" with numeric parts; for example, "09:30" sets 9 and 30. A null
        // or malformed value throws at that step, the exception is printed, and the steps before
        // it stay applied.
        try {
            wv1.setCurrentItem(Integer.parseInt(startTime.split(":")[0]));
            wv2.setCurrentItem(Integer.parseInt(startTime.split(":")[1]));
            wv3.setCurrentItem(Integer.parseInt(endTime.split(":")[0]));
            wv4.setCurrentItem(Integer.parseInt(endTime.split(":")[1]));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void closePopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }


    /**
     * 获取小时数据
     */
    private List<String> gethoursList() {
        List<String> list = new ArrayList<>();
        // Pads 0..9 to two digits so the labels line up; for example, 5 becomes "05" and 12
        // becomes "12", each with the hour suffix.
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                list.add("0" + i + "时");
            }else {
                list.add( i + "时");
            }
        }
        return list;
    }
    /**
     * 获取分钟数据
     */
    private List<String> getminList() {
        List<String> list = new ArrayList<>();
        // Same padding for 60 minute labels, so index n always shows minute n.
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                list.add("0" + i + "分");
            }else {
                list.add( i + "分");
            }
        }
        return list;
    }
}
