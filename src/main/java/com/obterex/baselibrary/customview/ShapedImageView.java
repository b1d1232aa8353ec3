/*
 * Rebuilds a rounded-rectangle path at the current size on every draw and clips the canvas to it
 * before ImageView draws the picture; the radius is read from core_shaped_image_radius once, in
 * the constructor.
 */
package com.obterex.baselibrary.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.obterex.life.baselibrary.R;

/**
 * An ImageView whose picture is clipped to a rounded rectangle.
 */
public class ShapedImageView extends AppCompatImageView {
    private final Path clip = new Path();
    private final RectF bounds = new RectF();
    private float radius;

    public ShapedImageView(Context context) {
        this(context, null);
    }

    public ShapedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShapedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        radius = getResources().getDimension(R.dimen.core_shaped_image_radius);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Sized here rather than once, so the clip always matches the current width and height.
        bounds.set(0, 0, getWidth(), getHeight());
        clip.reset();
        clip.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        // save and restore keep the clip from applying to anything drawn on this canvas after the
        // image.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
