/*
 * Offers a date picker as a bottom sheet, showing only year, month and day, with a maximum date
 * set to the moment the popup was built. When finish is tapped, it hands the chosen date to
 * SelectTimeCallBack as a yyyy-MM-dd string. Both constructors build the window immediately. The
 * second constructor also stores maxYear, maxMonth and maxDay, and of those, maxYear bounds
 * getYeartList. Showing dims the host window to 0.6 alpha, and any dismissal restores full
 * opacity. The helper methods build month, day and year label lists, and getDaysFromYearAndMonth
 * gives the month lengths.
 */
package com.obterex.life.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.obterex.baselibrary.utils.Util;
import com.seldelio.odoctor.R;
import com.loper7.date_time_picker.DateTimePicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DateSelectzNewPopup {
    private Activity context;
    private SelectTimeCallBack selectTimeCallBack;
    private PopupWindow popupWindow;
    private View contentView;
    private View root_view;
    /**
     * With the first constructor these stay at 0. The year loop then runs from 1900 to 0, so
     * getYeartList returns an empty list.
     */
    int maxYear;//最大年份
    int maxMonth;//最大月份
    int maxDay;//最大日
    private DateTimePicker dateTimePicker;

    public DateSelectzNewPopup(Context context, View root_view, SelectTimeCallBack selectTimeCallBack) {
        this.context = (Activity) context;
        this.root_view = root_view;
        this.selectTimeCallBack = selectTimeCallBack;
        initView();
    }

    public DateSelectzNewPopup(Context context, View root_view, int maxYear, int maxMonth, int maxDay, SelectTimeCallBack selectTimeCallBack) {
        this.context = (Activity) context;
        this.root_view = root_view;
        this.maxYear = maxYear;
        this.maxMonth = maxMonth;
        this.maxDay = maxDay;
        this.selectTimeCallBack = selectTimeCallBack;
        initView();
    }

    public void initView() {
        if (contentView == null || popupWindow == null) {
            contentView = LayoutInflater.from(context).inflate(R.layout.popup_date_select, null);
            contentView.measure(View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                    .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            dateTimePicker = contentView.findViewById(R.id.dateTimePicker);
            // Turning wrapping off stops each wheel at its ends instead of letting it cycle round.
            dateTimePicker.setWrapSelectorWheel(false);
            dateTimePicker.setTextSize(15, 15);
            dateTimePicker.setDisplayType(new int[]{0, 1, 2});
            // Both the maximum and the default come from the clock when initView runs, and the
            // popup is built only once. A popup kept open past midnight therefore still caps the
            // date at the day it was created.
            dateTimePicker.setMaxMillisecond(new Date().getTime());
            dateTimePicker.setDefaultMillisecond(new Date().getTime());
            dateTimePicker.setLabelText("年", "月", "日", "时", "分", "秒");
            contentView.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closePopupWindow();
                }
            });
            contentView.findViewById(R.id.tv_finish).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closePopupWindow();
                    // SimpleDateFormat uses the default time zone, so the picker's millisecond
                    // value becomes a local calendar date. Closing first lets full opacity be
                    // restored before the callback runs.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    Date date = new Date(dateTimePicker.getMillisecond());
                    selectTimeCallBack.getSelectTime(sdf.format(date));
                }
            });
            // The popup spans the Util.getDisplay "w" width and is focusable, so it holds input
            // while open.
            popupWindow = new PopupWindow(contentView, Util.getDisplay("w"), ViewGroup.LayoutParams.WRAP_CONTENT, true);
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

    private void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
    }

    public void showPopupWindow(String str) {
        setBackgroundAlpha(0.6f);
        // Below API N, the popup is anchored to the bottom of root_view's window. From N on, it is
        // placed on the decor view with its top at the "h" value minus the measured content
        // height, so the content ends at that height. For example, 1920 - 700 gives y = 1220.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            popupWindow.showAtLocation(root_view, Gravity.BOTTOM, 0, 0);
        } else {
            popupWindow.showAtLocation(
                    context.getWindow().getDecorView(), Gravity.NO_GRAVITY, 0,
                    Util.getDisplay("h") - contentView.getMeasuredHeight());
        }
        // The popup is already showing at this point. The new animation style applies once update
        // is called or the next time the popup is shown.
        popupWindow.setAnimationStyle(R.style.DialogAnimtion);
        popupWindow.update();
        if (!TextUtils.isEmpty(str)) {

        }
    }

    private void closePopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    //获取月份，1-12月
    private List<String> getMonthList() {
        List<String> datas = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            datas.add(i + "");
        }
        return datas;
    }

    //获取某年某月的日列表
    private List<String> getDayList(int year, int month) {
        List<String> datas = new ArrayList<>();
        for (int i = 0; i <= getDaysFromYearAndMonth(year, month); i++) {
            datas.add(i + "");
        }
        return datas;
    }

    //获取年(1900-maxYear)
    private List<String> getYeartList() {
        List<String> datas = new ArrayList<>();
        // The range includes both ends. For example, maxYear 2020 gives 121 entries, from "1900"
        // to "2020".
        for (int i = 1900; i <= maxYear; i++) {
            datas.add(i + "");
        }
        return datas;
    }

    //根据年份判断天数
    public int getDaysFromYearAndMonth(int year, int month) {
        // This is the Gregorian leap-year rule: a year divisible by 4 is a leap year unless it is
        // divisible by 100 but not by 400. So 1900 is not a leap year, while 2000 and 2024 are.
        boolean isleap = (((year % 4 == 0) && (year % 100 != 0)) || (year % 400 == 0));
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                return 31;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            case 2:
                return isleap ? 29 : 28;
        }
        // Any month outside 1 to 12 falls through the switch and returns 0.
        return 0;

    }

    public interface SelectTimeCallBack {
        void getSelectTime(String date);
    }

}
