/*
 * Draws a fixed, non-touchable picture of a gesture answer. setAnswer copies the ids and every
 * setter calls invalidate. onDraw then repaints the square grid, centred in the padded area,
 * coloring each dot whose id is in the answer.
 */
package com.obterex.life.login_set.gesture;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Small preview of a gesture: a dotCount x dotCount grid of dots, numbered row by row from 0 as
 * in GestureLockLayout, where the dots of the given answer are drawn in the selected color.
 */
public class GestureLockDisplayView extends View {

    private int dotCount = 3;
    private int dotSelectedColor = Color.parseColor("#23CA81");
    private int dotUnSelectedColor = Color.parseColor("#999999");
    /**
     * Holds a copy of the answer, so later changes to the caller's list do not show until
     * setAnswer is called again.
     */
    private final List<Integer> answer = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GestureLockDisplayView(Context context) {
        this(context, null);
    }

    public GestureLockDisplayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GestureLockDisplayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setDotCount(int dotCount) {
        // At least one dot per side, which also keeps onDraw from dividing by zero.
        this.dotCount = Math.max(1, dotCount);
        invalidate();
    }

    public void setDotSelectedColor(int dotSelectedColor) {
        this.dotSelectedColor = dotSelectedColor;
        invalidate();
    }

    public void setDotUnSelectedColor(int dotUnSelectedColor) {
        this.dotUnSelectedColor = dotUnSelectedColor;
        invalidate();
    }

    /** Shows the given dots as selected; an empty list clears the preview. */
    public void setAnswer(List<Integer> answer) {
        this.answer.clear();
        if (answer != null) {
            this.answer.addAll(answer);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        // The grid is square and sized by the shorter padded side. A view with no size gives a
        // cell of 0 and nothing is drawn.
        float cell = Math.min(w, h) / (float) dotCount;
        if (cell <= 0) {
            return;
        }
        // Centres the grid. In a 300x200 view with no padding the cell is about 66.7, left is 50
        // and top is 0.
        float left = getPaddingLeft() + (w - cell * dotCount) / 2f;
        float top = getPaddingTop() + (h - cell * dotCount) / 2f;
        for (int id = 0; id < dotCount * dotCount; id++) {
            // Ids in the answer at or past dotCount*dotCount are never reached by this loop, so
            // they are not drawn.
            paint.setColor(answer.contains(id) ? dotSelectedColor : dotUnSelectedColor);
            // With 3 dots per side in a 300x300 view, id 5 is column 2, row 1: its centre is (250,
            // 150) and its radius is 25.
            float cx = left + cell * (id % dotCount) + cell / 2f;
            float cy = top + cell * (id / dotCount) + cell / 2f;
            canvas.drawCircle(cx, cy, cell * 0.25f, paint);
        }
    }
}
