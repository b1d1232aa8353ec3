// Stand-in for the loper7 date-time-picker library's DateTimePicker (library not served by Maven Central here).
package com.loper7.date_time_picker;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;

/**
 * A row of wheels for year, month, day, hour, minute and second, each followed by its label.
 * setDisplayType picks the wheels shown (0 year ... 5 second). The time stays between the
 * minimum (1900-01-01) and setMaxMillisecond; every wheel's range follows the wheels before it.
 */
public class DateTimePicker extends LinearLayout {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final NumberPicker[] pickers = new NumberPicker[FIELDS.length];
    private final TextView[] labels = new TextView[FIELDS.length];
    private final Calendar value = Calendar.getInstance();
    private final Calendar min = Calendar.getInstance();
    private final Calendar max = Calendar.getInstance();

    public DateTimePicker(Context context) {
        this(context, null);
    }

    public DateTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        min.clear();
        min.set(1900, Calendar.JANUARY, 1, 0, 0, 0);
        max.clear();
        max.set(2100, Calendar.DECEMBER, 31, 23, 59, 59);
        value.set(Calendar.MILLISECOND, 0);
        String[] defaultLabels = {"年", "月", "日", "时", "分", "秒"};
        for (int i = 0; i < FIELDS.length; i++) {
            final int index = i;
            pickers[i] = new NumberPicker(context);
            pickers[i].setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
            pickers[i].setOnValueChangedListener((picker, oldVal, newVal) -> onWheelChanged(index, newVal));
            labels[i] = new TextView(context);
            labels[i].setText(defaultLabels[i]);
            addView(pickers[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            addView(labels[i], new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        update();
    }

    /** The wheels to show: 0 year, 1 month, 2 day, 3 hour, 4 minute, 5 second. */
    public void setDisplayType(int[] types) {
        for (int i = 0; i < FIELDS.length; i++) {
            boolean shown = false;
            for (int type : types) {
                shown |= type == i;
            }
            pickers[i].setVisibility(shown ? VISIBLE : GONE);
            labels[i].setVisibility(shown ? VISIBLE : GONE);
        }
    }

    public void setWrapSelectorWheel(boolean wrap) {
        for (NumberPicker picker : pickers) {
            picker.setWrapSelectorWheel(wrap);
        }
    }

    /** Text sizes in sp of the selected and the other rows; a plain wheel has one size, the selected one. */
    public void setTextSize(int selectedSp, int normalSp) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, selectedSp, getResources().getDisplayMetrics());
        for (int i = 0; i < FIELDS.length; i++) {
            // Below API 29 this stub leaves the wheel text at its default size.
            if (Build.VERSION.SDK_INT >= 29) {
                pickers[i].setTextSize(px);
            }
            labels[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, normalSp);
        }
    }

    public void setLabelText(String... texts) {
        for (int i = 0; i < FIELDS.length && i < texts.length; i++) {
            labels[i].setText(texts[i]);
        }
    }

    public void setMaxMillisecond(long millis) {
        max.setTimeInMillis(millis);
        update();
    }

    public void setDefaultMillisecond(long millis) {
        value.setTimeInMillis(millis);
        value.set(Calendar.MILLISECOND, 0);
        update();
    }

    public long getMillisecond() {
        return value.getTimeInMillis();
    }

    private void onWheelChanged(int index, int newVal) {
        int field = FIELDS[index];
        int shown = field == Calendar.MONTH ? newVal - 1 : newVal;
        if (field == Calendar.YEAR || field == Calendar.MONTH) {
            // Keep the day inside the new month (31 March -> April gives 30 April).
            int day = value.get(Calendar.DAY_OF_MONTH);
            value.set(Calendar.DAY_OF_MONTH, 1);
            value.set(field, shown);
            value.set(Calendar.DAY_OF_MONTH, Math.min(day, value.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else {
            value.set(field, shown);
        }
        update();
    }

    /** Clamps the value to [min, max] and sets each wheel's range and position. */
    private void update() {
        if (value.before(min)) {
            value.setTimeInMillis(min.getTimeInMillis());
        }
        if (value.after(max)) {
            value.setTimeInMillis(max.getTimeInMillis());
        }
        boolean atMin = true;
        boolean atMax = true;
        for (int i = 0; i < FIELDS.length; i++) {
            int field = FIELDS[i];
            int low = atMin ? min.get(field) : value.getActualMinimum(field);
            int high = atMax ? max.get(field) : value.getActualMaximum(field);
            int current = value.get(field);
            int offset = field == Calendar.MONTH ? 1 : 0;
            NumberPicker picker = pickers[i];
            picker.setMinValue(0);
            picker.setMaxValue(Math.max(0, high + offset));
            picker.setMinValue(low + offset);
            picker.setMaxValue(high + offset);
            picker.setValue(current + offset);
            atMin &= current == low;
            atMax &= current == high;
        }
    }
}
