/*
 * Turns touch events into a list of dots. onTouchEvent maps each touch point to a dot with hitDot.
 * select adds that dot, plus any dot jumped over. When the finger lifts, finishGesture judges the
 * whole list and calls the listener for the current mode. state drives both input and drawing:
 * only STATE_DRAWING accepts moves, and onDraw colors the stroke red in STATE_ERROR. Dot centres
 * are never stored but recomputed from the current size, so a resize redraws the same grid.
 */
package com.obterex.life.login_set.gesture;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A dotCount x dotCount grid of dots that the user connects with one finger stroke. Dots are
 * numbered row by row from 0, and a finished stroke is the list of numbers in drawing order.
 * <p>
 * Mode 0 (set): the first stroke of at least minCount dots is kept and reported through
 * onFirstPasswordFinished; the next stroke is compared with it and reported through
 * onSetPasswordFinished. A stroke with too few dots goes to onConnectCountUnmatched.
 * Mode 2 (verify): each stroke is compared with the stored key (the list's toString form, for
 * example "[0, 1, 2, 5]") and reported through onGestureFinished; after TRY_TIMES failed strokes
 * onGestureTryTimesBoundary follows.
 * <p>
 * A finished stroke stays on screen (red when it failed) until resetGesture or the next touch.
 */
public class GestureLockLayout extends View {

    private static final int MODE_RESET = 0;
    /**
     * Any mode other than 2, not only 0, runs the set branch of finishGesture.
     */
    private static final int MODE_VERIFY = 2;
    private static final int TRY_TIMES = 5;

    private static final int STATE_IDLE = 0;
    private static final int STATE_DRAWING = 1;
    private static final int STATE_DONE = 2;
    private static final int STATE_ERROR = 3;

    private static final int COLOR_NORMAL = Color.parseColor("#999999");
    private static final int COLOR_SELECTED = Color.parseColor("#23CA81");
    private static final int COLOR_ERROR = Color.parseColor("#FF4A4A");

    private int dotCount = 3;
    private int minCount = 4;
    private int mode = MODE_RESET;
    /**
     * A null key never matches, so every verify stroke fails until a key is set.
     */
    private String coreLockPwdKey;
    /**
     * Counts down on each failed verify stroke. When it reaches 0 with a verify listener set,
     * onGestureTryTimesBoundary fires and the count restarts at TRY_TIMES.
     */
    private int tryTimesLeft = TRY_TIMES;

    /** The first stroke in set mode; null until it is drawn. */
    private List<Integer> firstAnswer;
    /**
     * Dot ids of the current or last finished stroke, in drawing order and without repeats.
     */
    private final List<Integer> selected = new ArrayList<>();
    /**
     * STATE_DONE and STATE_ERROR keep the finished stroke on screen. Only STATE_DRAWING takes
     * moves and finishes on lift.
     */
    private int state = STATE_IDLE;
    /**
     * The latest finger position, used for the line from the last dot to the finger while drawing.
     */
    private float touchX, touchY;

    private OnLockResetListener onLockResetListener;
    private OnLockVerifyListener onLockVerifyListener;

    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public interface OnLockResetListener {
        /** The stroke joined connectCount dots, fewer than the minimum minCount. */
        void onConnectCountUnmatched(int connectCount, int minCount);

        void onFirstPasswordFinished(List<Integer> answer);

        void onSetPasswordFinished(boolean isMatched, List<Integer> answer);
    }

    public interface OnLockVerifyListener {
        void onGestureSelected(int id);

        void onGestureFinished(boolean isMatched);

        void onGestureTryTimesBoundary();
    }

    public GestureLockLayout(Context context) {
        this(context, null);
    }

    public GestureLockLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GestureLockLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dotPaint.setStyle(Paint.Style.FILL);
        ringPaint.setStyle(Paint.Style.STROKE);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setDotCount(int dotCount) {
        // At least 2 dots per side. Changing the count clears the stroke, because old ids would
        // now fall on other dots.
        this.dotCount = Math.max(2, dotCount);
        resetGesture();
    }

    public void setMinCount(int minCount) {
        // No lower bound is applied, so a minCount of 0 or 1 accepts any non-empty stroke in set
        // mode.
        this.minCount = minCount;
    }

    /**
     * Switches between set (0) and verify (2); a stroke kept from an earlier set pass and the
     * failed-try count start over.
     */
    public void setMode(int mode) {
        this.mode = mode;
        firstAnswer = null;
        tryTimesLeft = TRY_TIMES;
        resetGesture();
    }

    public void setCoreLockPwdKey(String coreLockPwdKey) {
        this.coreLockPwdKey = coreLockPwdKey;
    }

    public void setOnLockResetListener(OnLockResetListener onLockResetListener) {
        this.onLockResetListener = onLockResetListener;
    }

    public void setOnLockVerifyListener(OnLockVerifyListener onLockVerifyListener) {
        this.onLockVerifyListener = onLockVerifyListener;
    }

    /**
     * Clears the drawn stroke; what set mode kept from its first pass stays.
     */
    public void resetGesture() {
        selected.clear();
        state = STATE_IDLE;
        invalidate();
    }

    private float cellSize() {
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        // Takes the shorter side of the padded area and splits it into dotCount cells. The result
        // is 0 or less before layout.
        return Math.min(w, h) / (float) dotCount;
    }

    private float centerX(int id) {
        float cell = cellSize();
        float gridWidth = cell * dotCount;
        // Centres the square grid. A 400x300 view with no padding gives a cell of 100, a grid
        // width of 300 and left 50, so id 4 sits at (200, 150).
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - gridWidth) / 2f;
        return left + cell * (id % dotCount) + cell / 2f;
    }

    private float centerY(int id) {
        float cell = cellSize();
        float gridHeight = cell * dotCount;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - gridHeight) / 2f;
        return top + cell * (id / dotCount) + cell / 2f;
    }

    /** The dot under (x, y), or -1 when the point is not close enough to any dot. */
    private int hitDot(float x, float y) {
        // A touch must fall within 0.35 of a cell from a dot's centre. Centres are a full cell
        // apart, so these circles never overlap and at most one dot matches. Points between dots
        // select nothing.
        float radius = cellSize() * 0.35f;
        for (int id = 0; id < dotCount * dotCount; id++) {
            float dx = x - centerX(id);
            float dy = y - centerY(id);
            if (dx * dx + dy * dy <= radius * radius) {
                return id;
            }
        }
        return -1;
    }

    private void select(int id) {
        // A -1 from hitDot and dots already in the stroke are ignored, so each dot is picked at
        // most once.
        if (id < 0 || selected.contains(id)) {
            return;
        }
        // A stroke that jumps over a dot lying exactly between two picked dots picks it too.
        if (!selected.isEmpty()) {
            int last = selected.get(selected.size() - 1);
            // When both the row sum and the column sum are even, the midpoint is itself a dot. In
            // a 3x3 grid, going from 0 to 2 adds 1 and going from 0 to 8 adds 4. Going from 0 to 5
            // has an odd row sum, so nothing is added.
            int rowSum = last / dotCount + id / dotCount;
            int colSum = last % dotCount + id % dotCount;
            if (rowSum % 2 == 0 && colSum % 2 == 0) {
                int middle = (rowSum / 2) * dotCount + colSum / 2;
                // A middle dot that is already picked is not added again; the stroke just passes
                // over it.
                if (middle != last && middle != id && !selected.contains(middle)) {
                    addDot(middle);
                }
            }
        }
        addDot(id);
    }

    private void addDot(int id) {
        selected.add(id);
        // The verify listener hears every added dot, middle dots included, in set mode as well.
        if (onLockVerifyListener != null) {
            onLockVerifyListener.onGestureSelected(id);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            // A disabled view does not consume the touch, so its parents receive it.
            return false;
        }
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch wipes the last finished stroke and its error color.
                selected.clear();
                state = STATE_DRAWING;
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking the stroke.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // The stroke may start off a dot; it then begins at the first dot the finger
                // reaches.
                select(hitDot(touchX, touchY));
                break;
            case MotionEvent.ACTION_MOVE:
                if (state == STATE_DRAWING) {
                    select(hitDot(touchX, touchY));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Cancel is handled like a lift, so a stroke the system interrupts is still
                // judged.
                if (state == STATE_DRAWING) {
                    finishGesture();
                }
                break;
        }
        invalidate();
        // Returning true keeps the later MOVE and UP events of this stroke coming to this view.
        return true;
    }

    private void finishGesture() {
        // A stroke that touched no dot is dropped with no callback and no failed try.
        if (selected.isEmpty()) {
            state = STATE_IDLE;
            return;
        }
        // A copy, so a later touch that clears selected does not change what the listeners or
        // firstAnswer hold.
        List<Integer> answer = new ArrayList<>(selected);
        if (mode == MODE_VERIFY) {
            // Order matters: the stroke 2, 1, 0, 5 gives "[2, 1, 0, 5]", which does not match a
            // key saved from 0, 1, 2, 5.
            boolean matched = coreLockPwdKey != null && coreLockPwdKey.equals(answer.toString());
            state = matched ? STATE_DONE : STATE_ERROR;
            if (!matched) {
                tryTimesLeft--;
            }
            if (onLockVerifyListener != null) {
                onLockVerifyListener.onGestureFinished(matched);
                // With TRY_TIMES at 5, the boundary fires on the fifth failure, right after its
                // onGestureFinished(false), and the count starts over.
                if (!matched && tryTimesLeft <= 0) {
                    tryTimesLeft = TRY_TIMES;
                    onLockVerifyListener.onGestureTryTimesBoundary();
                }
            }
            return;
        }
        // Length is checked first, so a short stroke neither becomes the first answer nor counts
        // as a mismatch.
        if (answer.size() < minCount) {
            state = STATE_ERROR;
            if (onLockResetListener != null) {
                onLockResetListener.onConnectCountUnmatched(answer.size(), minCount);
            }
        } else if (firstAnswer == null) {
            // firstAnswer stays after a mismatch, so each later stroke is compared with it again
            // until setMode clears it.
            firstAnswer = answer;
            state = STATE_DONE;
            if (onLockResetListener != null) {
                onLockResetListener.onFirstPasswordFinished(new ArrayList<>(answer));
            }
        } else {
            // List equality requires the same dots in the same order.
            boolean matched = firstAnswer.equals(answer);
            state = matched ? STATE_DONE : STATE_ERROR;
            if (onLockResetListener != null) {
                onLockResetListener.onSetPasswordFinished(matched, answer);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = cellSize();
        if (cell <= 0) {
            return;
        }
        // The whole stroke takes one color: red after a failed stroke, green otherwise.
        int activeColor = state == STATE_ERROR ? COLOR_ERROR : COLOR_SELECTED;

        linePaint.setColor(activeColor);
        linePaint.setStrokeWidth(cell * 0.04f);
        // Lines are drawn before the dots so that the dots cover the line ends.
        for (int i = 1; i < selected.size(); i++) {
            int from = selected.get(i - 1);
            int to = selected.get(i);
            canvas.drawLine(centerX(from), centerY(from), centerX(to), centerY(to), linePaint);
        }
        // The line from the last dot to the finger is drawn only while the finger is down.
        if (state == STATE_DRAWING && !selected.isEmpty()) {
            int last = selected.get(selected.size() - 1);
            canvas.drawLine(centerX(last), centerY(last), touchX, touchY, linePaint);
        }

        ringPaint.setStrokeWidth(cell * 0.02f);
        for (int id = 0; id < dotCount * dotCount; id++) {
            boolean on = selected.contains(id);
            int color = on ? activeColor : COLOR_NORMAL;
            ringPaint.setColor(color);
            canvas.drawCircle(centerX(id), centerY(id), cell * 0.3f, ringPaint);
            dotPaint.setColor(color);
            // A selected dot gets a larger filled centre (0.1 of a cell against 0.06) inside a
            // ring of radius 0.3 of a cell.
            canvas.drawCircle(centerX(id), centerY(id), on ? cell * 0.1f : cell * 0.06f, dotPaint);
        }
    }
}
