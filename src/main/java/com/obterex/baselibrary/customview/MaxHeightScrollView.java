/*
 * Caps the height spec it passes on to ScrollView at core_max_scroll_height, read once in the
 * constructor, so the content decides the height up to that cap.
 */
package com.obterex.baselibrary.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.obterex.life.baselibrary.R;

/**
 * A ScrollView that grows with its content up to a maximum height, then scrolls.
 */
public class MaxHeightScrollView extends ScrollView {
    private final int maxHeight;

    public MaxHeightScrollView(Context context) {
        this(context, null);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        maxHeight = getResources().getDimensionPixelSize(R.dimen.core_max_scroll_height);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getSize(heightMeasureSpec);
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        // UNSPECIFIED gets the cap alone, and other modes get the smaller of parent size and cap.
        // E.g. EXACTLY 1000 px with a 600 px cap becomes AT_MOST 600, so 400 px of content
        // measures 400 px.
        int limit = mode == MeasureSpec.UNSPECIFIED ? maxHeight : Math.min(size, maxHeight);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(limit, MeasureSpec.AT_MOST));
    }
}
