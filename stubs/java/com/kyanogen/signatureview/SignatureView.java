// Stand-in for the signature-view library's SignatureView (library not served by Maven Central here).
package com.kyanogen.signatureview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A white pad the user signs on with a finger: each stroke is drawn in black into a bitmap of
 * the view's size.
 */
public class SignatureView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private Bitmap bitmap;
    private Canvas canvas;
    private boolean empty = true;
    private float lastX;
    private float lastY;

    public SignatureView(Context context) {
        this(context, null);
    }

    public SignatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w <= 0 || h <= 0) {
            return;
        }
        Bitmap old = bitmap;
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        if (old != null) {
            canvas.drawBitmap(old, 0, 0, null);
        }
    }

    @Override
    protected void onDraw(Canvas c) {
        super.onDraw(c);
        if (bitmap != null) {
            c.drawBitmap(bitmap, 0, 0, null);
        }
        c.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                path.reset();
                path.moveTo(x, y);
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                lastX = x;
                lastY = y;
                // the stroke shows as the finger moves: the pad is no longer empty
                empty = false;
                break;
            case MotionEvent.ACTION_UP:
                path.lineTo(x, y);
                if (canvas != null) {
                    canvas.drawPath(path, paint);
                }
                path.reset();
                empty = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                path.reset();
                break;
            default:
                return false;
        }
        invalidate();
        return true;
    }

    /** The signature drawn so far, on white, in the view's size (null before the view is laid out). */
    public Bitmap getSignatureBitmap() {
        if (bitmap == null) {
            return null;
        }
        return bitmap.copy(Bitmap.Config.ARGB_8888, false);
    }

    /** True while nothing has been drawn since the view was created or cleared. */
    public boolean isBitmapEmpty() {
        return empty;
    }

    public void clearCanvas() {
        path.reset();
        if (canvas != null) {
            canvas.drawColor(Color.WHITE);
        }
        empty = true;
        invalidate();
    }
}
