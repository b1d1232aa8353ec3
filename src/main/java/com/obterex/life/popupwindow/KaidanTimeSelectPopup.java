/*
 * Shows a screen-wide popup with three wheels for picking a day, an hour and a minute, and returns
 * the chosen moment as text. The day wheel covers today and the next nine days. getDaysList fills
 * the wheel's labels and also the parallel yearList, whose entries carry the year, so both lists
 * share indices. The day wheel's listener and showPopupWindow read the year from yearList to
 * update tv_year. On confirm, formatTime joins the chosen yearList entry with the hour and minute
 * labels, converts the result to "yyyy-MM-dd HH:mm", and hands it to SelectTimeCallBack.
 */
package com.obterex.life.popupwindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.obterex.baselibrary.customview.wheelview.MyWheelView;
import com.obterex.baselibrary.utils.TimeUtil;
import com.obterex.baselibrary.utils.Util;
import com.seldelio.odoctor.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class KaidanTimeSelectPopup {
    /**
     * Receives the confirmed time already reformatted as "yyyy-MM-dd HH:mm".
     */
    public interface SelectTimeCallBack {
        void getSelectTime(String time);
    }


    private View contentView;
    private PopupWindow popupWindow;
    private Activity context;

    private SelectTimeCallBack selectTimeCallBack;

    private MyWheelView wv1;
    private MyWheelView wv2;
    private MyWheelView wv3;
    private TextView tv_year;

    /**
     * Entry i holds the full year-month-day text for day wheel index i, without the weekday, so it
     * can be looked up with the wheel's current index.
     */
    private List<String> yearList = new ArrayList<>();

    public KaidanTimeSelectPopup(Context context1, SelectTimeCallBack selectTimeCallBack) {
        this.context = (Activity) context1;
        this.selectTimeCallBack = selectTimeCallBack;
        initView();
    }

    @SuppressLint("ClickableViewAccessibility")
    public void initView() {
        // The guard makes repeated initView calls reuse the existing views, listeners and window
        // instead of inflating again.
        if (contentView == null || popupWindow == null) {
            contentView = LayoutInflater.from(context).inflate(R.layout.popup_kaidan_time_select, null);
            tv_year = contentView.findViewById(R.id.tv_year);
            wv1 = contentView.findViewById(R.id.wv1);
            wv2 = contentView.findViewById(R.id.wv2);
            wv3 = contentView.findViewById(R.id.wv3);
            // getDaysList also clears and refills yearList, so it must run before any listener or
            // showPopupWindow reads yearList.
            wv1.setAdapter(new ArrayWheelAdapter<>(getDaysList()));
            wv1.setTextColorCenter(context.getResources().getColor(R.color.color_333333));
            wv1.setTextColorOut(context.getResources().getColor(R.color.color_cccccc));
            wv1.setTextSize(17f);
            wv1.setLineSpacingMultiplier(2.0f);
            wv1.setCyclic(false);
            wv1.setItemsVisible(7);
            // All three wheels start at index 0, which is today, hour 00 and minute 00.
            wv1.setCurrentItem(0);

            wv2.setAdapter(new ArrayWheelAdapter<>(getHoursList()));
            wv2.setTextColorCenter(context.getResources().getColor(R.color.color_333333));
            wv2.setTextColorOut(context.getResources().getColor(R.color.color_cccccc));
            wv2.setTextSize(17f);
            wv2.setLineSpacingMultiplier(2.0f);
            wv2.setCyclic(false);
            wv2.setItemsVisible(7);
            wv2.setCurrentItem(0);


            wv3.setAdapter(new ArrayWheelAdapter<>(getMinList()));
            wv3.setTextColorCenter(context.getResources().getColor(R.color.color_333333));
            wv3.setTextColorOut(context.getResources().getColor(R.color.color_cccccc));
            wv3.setTextSize(17f);
            wv3.setLineSpacingMultiplier(2.0f);
            wv3.setCyclic(false);
            wv3.setItemsVisible(7);
            wv3.setCurrentItem(0);


            wv1.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    if (yearList.size() > 0) {
                        // substring(0, 4) keeps the first four characters of the entry, the
                        // four-digit year before "年", so picking a day in the next year updates
                        // the label.
                        tv_year.setText("(" + yearList.get(index).substring(0, 4) + "年)");
                    }
                }
            });

            contentView.findViewById(R.id.view_close).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // Action 0 is MotionEvent.ACTION_DOWN, so the popup closes as soon as the
                    // finger touches; returning false leaves the event unconsumed.
                    if (motionEvent.getAction() == 0) {
                        closePopupWindow();
                    }
                    return false;
                }
            });

            contentView.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    closePopupWindow();
                }
            });

            contentView.findViewById(R.id.tv_affirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The callback runs only if yearList has entries, but the popup closes in
                    // either case.
                    if (yearList.size() > 0)
                        selectTimeCallBack.getSelectTime(formatTime());
                    closePopupWindow();
                }
            });

            // Height -1 is ViewGroup.LayoutParams.MATCH_PARENT, and the final true makes the
            // window focusable.
            popupWindow = new PopupWindow(contentView, Util.getDisplay("w"), -1, true);

            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
            // Outside touches do not dismiss; closing happens only through view_close, img_close
            // or tv_affirm.
            popupWindow.setOutsideTouchable(false);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                }
            });
        }
    }

    private void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = alpha;
        context.getWindow().setAttributes(lp);
    }

    /**
     * The type argument is not read here. The popup is placed at offset 0,0 in the activity's
     * decor view, which initView must already have built; the constructor does this.
     */
    public void showPopupWindow(String type) {
        //设置 popupWindow 窗口的显示位置
        popupWindow.showAtLocation(this.context.getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
        //更新 popupWindow 视图
        popupWindow.update();

        // Index 0 is today's entry, so the label shows the current year until the day wheel moves.
        tv_year.setText("(" + yearList.get(0).substring(0, 4) + "年)");
    }

    private void closePopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * The first pass uses the current date, and each later pass adds one day, giving ten
     * consecutive days; Calendar carries month and year rollover. Calendar.MONTH is zero-based,
     * hence the +1; for example, month index 2 becomes "03" and day 5 becomes "05". The wheel
     * label is month, day and weekday; the yearList entry adds the year in front and drops the
     * weekday.
     */
    private List<String> getDaysList() {
        yearList.clear();
        Calendar calendar = Calendar.getInstance();
        List<String> da = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            if (i != 0) {
                calendar.add(Calendar.DATE, 1);
            }
            String sYear = calendar.get(Calendar.YEAR) + "年";
            String sMonth = calendar.get(Calendar.MONTH) + 1 < 10 ? "0" + (calendar.get(Calendar.MONTH) + 1) : (calendar.get(Calendar.MONTH) + 1) + "";
            String sDay = calendar.get(Calendar.DAY_OF_MONTH) < 10 ? "0" + calendar.get(Calendar.DAY_OF_MONTH) : calendar.get(Calendar.DAY_OF_MONTH) + "";
            da.add(sMonth + "月" + sDay + "日" + " " + getWeek(calendar));
            yearList.add(sYear + sMonth + "月" + sDay + "日");
        }

        return da;
    }


    /**
     * Maps Calendar.DAY_OF_WEEK to a short weekday label; any value outside the seven cases
     * returns an empty string.
     */
    private String getWeek(Calendar calendar) {
        String Week = "";
        switch (calendar.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.SUNDAY:
                Week += "周日";
                break;
            case Calendar.MONDAY:
                Week += "周一";
                break;
            case Calendar.TUESDAY:
                Week += "周二";
                break;
            case Calendar.WEDNESDAY:
                Week += "周三";
                break;
            case Calendar.THURSDAY:
                Week += "周四";
                break;
            case Calendar.FRIDAY:
                Week += "周五";
                break;
            case Calendar.SATURDAY:
                Week += "周六";
                break;
        }
        return Week;
    }


    /**
     * Builds 24 zero-padded labels ending in "时", so the index equals the hour: index 9 gives
     * "09时".
     */
    private List<String> getHoursList() {
        List<String> da = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                da.add("0" + i + "时");
            } else {
                da.add(i + "时");
            }
        }
        return da;
    }

    /**
     * Builds 60 zero-padded labels ending in "分", so the index equals the minute: index 5 gives
     * "05分".
     */
    private List<String> getMinList() {
        List<String> da = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                da.add("0" + i + "分");
            } else {
                da.add(i + "分");
            }
        }
        return da;
    }

    /**
     * The lists are rebuilt here so the wheel indices map straight to labels. For example, day
     * index 0, hour index 9 and minute index 5 join into year-month-day text followed by "09时05分".
     * That string matches the parse pattern character for character before formattimestamp writes
     * it out in the output pattern.
     */
    private String formatTime() {
        String selectedTime = yearList.get(wv1.getCurrentItem()) + getHoursList().get(wv2.getCurrentItem()) + getMinList().get(wv3.getCurrentItem());
        return TimeUtil.formattimestamp("yyyy-MM-dd HH:mm", TimeUtil.formattime("yyyy年MM月dd日HH时mm分", selectedTime));
    }

}
