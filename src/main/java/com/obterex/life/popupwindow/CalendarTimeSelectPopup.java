/*
 * Lets the user pick a day in a CalendarView and an hour and minute on two wheels, then returns
 * "year-month-day HH:mm:00" with a caller-set index through SelectDateTimeCallBack. The
 * constructor builds the window once. Each showPopupWindow resets the chosen day to today,
 * switches to the date tab, dims the Activity and places the panel at the bottom of the screen.
 * The date field is written on show and on each calendar change, and read when the confirm button
 * is pressed; the wheels give the time. Tapping the date or time label switches between the
 * calendar and the wheel row, and any dismissal restores the Activity's opacity.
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
import android.widget.CalendarView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.obterex.baselibrary.customview.wheelview.MyWheelView;
import com.obterex.baselibrary.utils.Util;
import com.seldelio.odoctor.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CalendarTimeSelectPopup {
    /**
     * Value supplied by setIndex and passed back unchanged with the chosen date-time; it stays
     * null until setIndex is called.
     */
    private Integer index;
    private PopupWindow popupWindow;
    private View contentView;
    private Activity context;
    private View root_view;
    private SelectDateTimeCallBack selectDateTimeCallBack;
    private CalendarView calendarView;
    private MyWheelView wv1, wv2;
    private LinearLayout ll_time, ll_date_v, ll_time_v;
    private TextView tv_date, tv_time;
    /**
     * Chosen day as year-month-day with two-digit month and day; showPopupWindow and the calendar
     * listener set it, and the confirm button reads it.
     */
    private String date;

    public interface SelectDateTimeCallBack {
        void getSelectDateTime(String date, Integer index);
    }

    public CalendarTimeSelectPopup(Context context, View root_view, SelectDateTimeCallBack selectDateTimeCallBack) {
        this.context = (Activity) context;
        this.root_view = root_view;
        this.selectDateTimeCallBack = selectDateTimeCallBack;
        initView();
    }

    public void initView() {
        if (contentView == null || popupWindow == null) {
            contentView = LayoutInflater.from(context).inflate(R.layout.dialog_date_time_picker, null);
            // Measured with unspecified size so that getMeasuredHeight is known when
            // showPopupWindow places the panel at the bottom on API 24 and later.
            contentView.measure(0, 0);
            wv1 = contentView.findViewById(R.id.wv1);
            wv2 = contentView.findViewById(R.id.wv2);
            tv_date = contentView.findViewById(R.id.tv_date);
            tv_time = contentView.findViewById(R.id.tv_time);
            calendarView = contentView.findViewById(R.id.calendarView);
            ll_time = contentView.findViewById(R.id.ll_time);
            ll_date_v = contentView.findViewById(R.id.ll_date_v);
            ll_time_v = contentView.findViewById(R.id.ll_time_v);
            // Hour wheel labelled "00" to "23" in order, so the selected item index equals the
            // hour.
            wv1.setAdapter(new ArrayWheelAdapter(gethoursList()));
            wv1.setTextColorCenter(context.getResources().getColor(R.color.color_343434));
            wv1.setTextColorOut(context.getResources().getColor(R.color.color_e6e6e6));
            wv1.setLineSpacingMultiplier(3f);
            wv1.setCyclic(false);
            wv1.setItemsVisible(7);
            wv1.setCurrentItem(0);
            // Minute wheel labelled "00" to "59", so the selected item index equals the minute.
            wv2.setAdapter(new ArrayWheelAdapter(getminList()));
            wv2.setTextColorCenter(context.getResources().getColor(R.color.color_343434));
            wv2.setTextColorOut(context.getResources().getColor(R.color.color_e6e6e6));
            wv2.setLineSpacingMultiplier(3f);
            wv2.setCyclic(false);
            wv2.setItemsVisible(7);
            wv2.setCurrentItem(0);
            contentView.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closePopupWindow();
                    // Rebuilds the time from the wheel indexes with zero padding: hour index 9 and
                    // minute index 5 give "09:05", and the callback then gets the date plus "
                    // 09:05:00". The popup closes before the callback runs.
                    String time = (wv1.getCurrentItem() < 10 ? ("0" + wv1.getCurrentItem()) : wv1.getCurrentItem()) + ":" + (wv2.getCurrentItem() < 10 ? ("0" + wv2.getCurrentItem()) : wv2.getCurrentItem());
                    selectDateTimeCallBack.getSelectDateTime(date + " " + time + ":00", index);
                }
            });
            // Days before the current moment cannot be picked in the calendar.
            calendarView.setMinDate(System.currentTimeMillis());
            calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
                @Override
                public void onSelectedDayChange(@NonNull CalendarView view, int year, int month, int dayOfMonth) {
                    // CalendarView months start at 0, hence month + 1: month 0 with day 7 gives
                    // the suffix "-01-07". The label shows the same day in the 年/月/日 format.
                    date = String.format("%d-%02d-%02d", year, month + 1, dayOfMonth);
                    tv_date.setText(String.format("%d年%02d月%02d日", year, (month + 1), dayOfMonth));

                }
            });

            // Date tab: shows the calendar, hides the wheels, and moves the highlight colour and
            // underline to the date label.
            tv_date.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    calendarView.setVisibility(View.VISIBLE);
                    ll_time.setVisibility(View.GONE);
                    tv_date.setTextColor(context.getResources().getColor(R.color.color_41CD8B));
                    tv_time.setTextColor(context.getResources().getColor(R.color.color_808080));
                    ll_date_v.setBackground(ContextCompat.getDrawable(context, R.drawable.frame_41ce8c_bot_1));
                    ll_time_v.setBackground(null);
                }
            });
            // Time tab: the mirror of the date tab, showing the wheels and highlighting the time
            // label.
            tv_time.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    calendarView.setVisibility(View.GONE);
                    ll_time.setVisibility(View.VISIBLE);
                    tv_date.setTextColor(context.getResources().getColor(R.color.color_808080));
                    tv_time.setTextColor(context.getResources().getColor(R.color.color_41CD8B));
                    ll_date_v.setBackground(null);
                    ll_time_v.setBackground(ContextCompat.getDrawable(context, R.drawable.frame_41ce8c_bot_1));
                }
            });

            // Full width from Util.getDisplay("w") with wrapped height; it is focusable, and
            // touches outside it do not dismiss it.
            popupWindow = new PopupWindow(contentView, Util.getDisplay("w"), ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(false);
            // Restores full opacity however the window is dismissed, undoing the 0.6 dim from
            // showPopupWindow.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setBackgroundAlpha(1.0f);
                }
            });
        }
    }

    /**
     * Call before the user confirms, because the confirm button passes whatever value is stored at
     * that moment.
     */
    public void setIndex(Integer index) {
        this.index = index;
    }

    private void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
    }

    public void showPopupWindow() {
        // Each show resets the day to today and the view to the date tab, so a previous session's
        // choice does not carry over.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);//年
        // Calendar.MONTH starts at 0, so 1 is added to match the format the calendar listener
        // produces.
        int month = calendar.get(Calendar.MONTH) + 1;//月
        int day = calendar.get(Calendar.DAY_OF_MONTH);//日

        tv_date.setText(String.format("%d年%02d月%02d日", year, month, day));
        // Seeds the date so that confirming without touching the calendar returns today rather
        // than a stale or null day.
        this.date = String.format("%d-%02d-%02d", year, month, day);
        // Moves the calendar's selection back to today.
        calendarView.setDate(calendar.getTimeInMillis());

        calendarView.setVisibility(View.VISIBLE);
        ll_time.setVisibility(View.GONE);
        tv_date.setTextColor(context.getResources().getColor(R.color.color_41CD8B));
        tv_time.setTextColor(context.getResources().getColor(R.color.color_808080));
        ll_date_v.setBackground(ContextCompat.getDrawable(context, R.drawable.frame_41ce8c_bot_1));
        ll_time_v.setBackground(null);
        setBackgroundAlpha(0.6f);
        // Below API 24 the panel is placed with Gravity.BOTTOM on root_view. From 24 on it is
        // placed from the decor view's top-left at y equal to the display height from
        // Util.getDisplay("h") minus the measured content height.
        if (Build.VERSION.SDK_INT < 24) {
            popupWindow.showAtLocation(root_view, Gravity.BOTTOM, 0, 0);
        } else {
            popupWindow.showAtLocation(context.getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, Util.getDisplay("h") - contentView.getMeasuredHeight());
        }
        // The animation style is set after showAtLocation; the update call that follows applies it
        // and the other pending attributes to the showing window.
        popupWindow.setAnimationStyle(R.style.DialogAnimtion);
        popupWindow.update();//刷新状态
    }

    private void closePopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Builds "00" to "23"; for example, i = 7 gives "07" and i = 15 gives "15".
     */
    private List<String> gethoursList() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                list.add("0" + i);
            } else {
                list.add("" + i);
            }
        }
        return list;
    }

    /**
     * Builds "00" to "59" with the same zero padding as the hour list.
     */
    private List<String> getminList() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                list.add("0" + i);
            } else {
                list.add("" + i);
            }
        }
        return list;
    }
}
