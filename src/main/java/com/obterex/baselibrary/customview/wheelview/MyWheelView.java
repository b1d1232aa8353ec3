/*
 * Draws and scrolls a vertical list from a WheelAdapter with no scroller or fling. currentItem is
 * the selected index and scrollOffset the drag distance in pixels not yet turned into whole
 * entries. onTouchEvent adds each move to scrollOffset, settle moves currentItem by whole entry
 * heights and takes them back out of the offset, and onDraw places each row at its slot plus the
 * offset. On release settle rounds to the nearest entry, clears the offset and reports
 * currentItem. Entry height is text size times lineSpacingMultiplier and drives both measuring and
 * drawing.
 */
package com.obterex.baselibrary.customview.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.interfaces.IPickerViewData;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * A picker wheel: shows itemsVisible entries of its adapter around the selected one (drawn in the
 * centre colour between two divider lines); dragging turns it and it settles on the nearest entry.
 */
public class MyWheelView extends View {
    private WheelAdapter<?> adapter;
    private OnItemSelectedListener onItemSelectedListener;
    /**
     * Kept between 0 and count - 1 by clamp and by the modulo in settle; 0 when the adapter is
     * empty.
     */
    private int currentItem;
    /**
     * When true, indexes wrap past either end, both in drawing and in settle.
     */
    private boolean cyclic = true;
    private int itemsVisible = 7;
    private float lineSpacingMultiplier = 1.6f;
    private int textColorOut = Color.parseColor("#A8A8A8");
    private int textColorCenter = Color.parseColor("#2A2A2A");
    private int dividerColor = Color.parseColor("#D5D5D5");
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private float downY;
    /**
     * Positive means the content was dragged down, which moves toward earlier entries.
     */
    private float scrollOffset;

    public MyWheelView(Context context) {
        this(context, null);
    }

    public MyWheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyWheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextAlign(Paint.Align.CENTER);
        // 16 sp: scaledDensity makes the default size follow the font-scale setting.
        paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setAdapter(WheelAdapter<?> adapter) {
        this.adapter = adapter;
        // A shorter adapter could otherwise leave the old index past its end.
        currentItem = clamp(currentItem);
        requestLayout();
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public void setCurrentItem(int item) {
        currentItem = clamp(item);
        scrollOffset = 0;
        invalidate();
    }

    public int getCurrentItem() {
        // Clamped again in case the adapter's item count has dropped since currentItem was set.
        return clamp(currentItem);
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    /** How many entries show at once (made odd so one sits in the middle). */
    public void setItemsVisible(int count) {
        // E.g. 4 becomes 5 and 5 stays 5.
        itemsVisible = count % 2 == 0 ? count + 1 : count;
        requestLayout();
    }

    public void setLineSpacingMultiplier(float multiplier) {
        // Below 1 the rows would be shorter than the text and overlap.
        lineSpacingMultiplier = Math.max(1f, multiplier);
        requestLayout();
    }

    public void setTextColorOut(int color) {
        textColorOut = color;
        invalidate();
    }

    public void setTextColorCenter(int color) {
        textColorCenter = color;
        invalidate();
    }

    public void setDividerColor(int color) {
        dividerColor = color;
        invalidate();
    }

    /** Text size in dp. */
    public void setTextSize(float size) {
        // Uses density, not scaledDensity as the constructor does, so a size set here does not
        // follow the font-scale setting.
        paint.setTextSize(size * getResources().getDisplayMetrics().density);
        requestLayout();
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private int clamp(int index) {
        int count = count();
        if (count == 0) {
            return 0;
        }
        return Math.max(0, Math.min(index, count - 1));
    }

    private float itemHeight() {
        return paint.getTextSize() * lineSpacingMultiplier;
    }

    private String textAt(int index) {
        Object item = adapter.getItem(index);
        if (item instanceof IPickerViewData) {
            return ((IPickerViewData) item).getPickerViewText();
        }
        return item == null ? "" : item.toString();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // E.g. 16 sp at scaledDensity 2 is 32 px, times 1.6 gives 51.2 px a row, and times 7 rows
        // truncates to 358 px; resolveSize still lets the parent's spec cut this down.
        int height = (int) (itemHeight() * itemsVisible);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = count();
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        paint.setColor(dividerColor);
        // The two dividers sit half an entry above and below the centre, framing the selected row.
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, paint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, paint);
        if (count == 0) {
            return;
        }
        // One entry beyond each visible edge is drawn so a row sliding in during a drag is already
        // there; e.g. 7 visible gives half 4, drawing offsets -4 to 4.
        int half = itemsVisible / 2 + 1;
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // ascent is negative and descent positive, so this shift centres the glyphs vertically on
        // y.
        float baselineShift = -(metrics.ascent + metrics.descent) / 2;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (cyclic) {
                // Wraps negatives too: with 5 entries, index -1 gives ((-1 % 5) + 5) % 5 = 4.
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            float y = centerY + i * itemHeight + scrollOffset;
            // Only the row within half an entry of the centre, between the dividers, gets the
            // centre colour.
            paint.setColor(Math.abs(y - centerY) < itemHeight / 2 ? textColorCenter : textColorOut);
            canvas.drawText(textAt(index), getWidth() / 2f, y + baselineShift, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (count() == 0) {
            // With no entries, touches fall through to the parent; this also keeps settle from
            // taking a modulo by zero.
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                // Stops a scrolling parent from taking over a drag that started here.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // downY moves to each new point, so the offset grows only by the distance since
                // the last event.
                scrollOffset += event.getY() - downY;
                downY = event.getY();
                settle(false);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                settle(true);
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Turns whole entries out of the drag offset; at the end of a drag also the last half entry,
     * and reports the selection.
     */
    private void settle(boolean finished) {
        int count = count();
        float itemHeight = itemHeight();
        // During a drag the division truncates, turning only whole entries; at the end it rounds.
        // E.g. with 50 px entries, a 120 px downward drag gives -2.4, truncated to -2, so
        // currentItem 5 becomes 3 and 20 px stays. On release -0.4 rounds to 0 and 3 is reported,
        // while 30 px left would round to -1 and select 2.
        int steps = finished ? Math.round(-scrollOffset / itemHeight) : (int) (-scrollOffset / itemHeight);
        if (steps != 0) {
            int target = currentItem + steps;
            if (cyclic) {
                target = ((target % count) + count) % count;
            } else {
                // Without wrapping the target stops at the first or last entry, yet the offset
                // below still drops the whole steps, so a drag past an end is discarded rather
                // than kept.
                target = clamp(target);
            }
            scrollOffset += steps * itemHeight;
            currentItem = target;
        }
        if (finished) {
            scrollOffset = 0;
            // Reported on every release or cancel, even when the entry did not change.
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(currentItem);
            }
        }
    }
}
