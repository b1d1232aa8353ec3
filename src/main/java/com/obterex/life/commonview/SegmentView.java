/*
 * A two-option horizontal toggle. The constructor reads up to two texts from android:entries,
 * builds two equal-width TextViews and selects the left one. Each option's click calls select,
 * which sets the selected state on exactly one view. Each view's ColorStateList and
 * StateListDrawable then redraw it from that state, so no other selection bookkeeping is kept.
 */
package com.obterex.life.commonview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 两段式选择控件：左右两个选项，点击切换，当前项高亮。
 * Option texts come from android:entries (a string array of two items); the left one starts
 * selected.
 */
public class SegmentView extends LinearLayout {
    private static final int COLOR_SELECTED = Color.parseColor("#41ce8c");
    /**
     * Index 0 is the left option and 1 the right; the loop, select and the corner choice in
     * segmentBackground all rely on this order.
     */
    private final TextView[] segments = new TextView[2];

    public SegmentView(Context context) {
        this(context, null);
    }

    public SegmentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SegmentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        CharSequence[] entries = null;
        if (attrs != null) {
            // Only android:entries is read; when the view is built in code with no attrs, entries
            // stays null and both options get no text.
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.entries});
            entries = a.getTextArray(0);
            a.recycle();
        }
        // Sets 4dp corners and 6dp padding in pixels; at density 3 these come to 12f and 18.
        float radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        int padding = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics()));
        for (int i = 0; i < segments.length; i++) {
            TextView segment = new TextView(context);
            segment.setGravity(Gravity.CENTER);
            segment.setPadding(padding, padding, padding, padding);
            segment.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            // A one-item array fills only the left option, and items past the second are ignored.
            if (entries != null && entries.length > i) {
                segment.setText(entries[i]);
            }
            // State sets match in order, so the selected entry must come before the empty default:
            // white text when selected, the accent colour otherwise.
            segment.setTextColor(new ColorStateList(
                    new int[][]{{android.R.attr.state_selected}, {}},
                    new int[]{Color.WHITE, COLOR_SELECTED}));
            segment.setBackground(segmentBackground(i == 0, radius));
            final int index = i;
            segment.setOnClickListener(v -> select(index));
            // Zero width with weight 1 on both options gives each one half the width.
            addView(segment, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            segments[i] = segment;
        }
        select(0);
    }

    private void select(int index) {
        for (int i = 0; i < segments.length; i++) {
            segments[i].setSelected(i == index);
        }
    }

    private StateListDrawable segmentBackground(boolean left, float radius) {
        // Radii come in x/y pairs for top-left, top-right, bottom-right and bottom-left, so the
        // left option rounds its outer left corners and the right option its outer right corners.
        float[] radii = left
                ? new float[]{radius, radius, 0, 0, 0, 0, radius, radius}
                : new float[]{0, 0, radius, radius, radius, radius, 0, 0};
        // One pixel per unit of density, at least 1: density 2.75 rounds to 3px.
        int stroke = Math.max(1, Math.round(getResources().getDisplayMetrics().density));
        GradientDrawable selected = new GradientDrawable();
        selected.setCornerRadii(radii);
        selected.setColor(COLOR_SELECTED);
        selected.setStroke(stroke, COLOR_SELECTED);
        GradientDrawable normal = new GradientDrawable();
        normal.setCornerRadii(radii);
        normal.setColor(Color.WHITE);
        normal.setStroke(stroke, COLOR_SELECTED);
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_selected}, selected);
        // The empty state set matches every state, so it must be added last or the selected fill
        // would never show.
        background.addState(new int[]{}, normal);
        return background;
    }
}
