/*
 * A RecyclerView whose measured height is capped at a maximum read from the MaxHeightRecyclerView
 * styleable. It measures normally when no positive cap is set.
 */
package com.obterex.life.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.seldelio.odoctor.R;

public class MaxHeightRecyclerView extends RecyclerView{
    private int mMaxHeight;

    /**
     * This constructor skips initialize, so mMaxHeight stays 0 and no cap applies.
     */
    public MaxHeightRecyclerView(Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context, attrs);
    }
    private void initialize(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);
        // Reads styleable index 0 as a layout dimension, defaulting to 0. match_parent and
        // wrap_content resolve to negative values and so leave the view uncapped.
        mMaxHeight = a.getLayoutDimension(0, mMaxHeight);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {

        if(this.mMaxHeight > 0) {
            // AT_MOST replaces the parent's height spec. Content shorter than the cap still wraps,
            // while taller content, for example 600px against a 400px cap, measures at 400px and
            // scrolls.
            super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(this.mMaxHeight, MeasureSpec.AT_MOST));
        } else {
            super.onMeasure(widthSpec, heightSpec);
        }

    }
}
