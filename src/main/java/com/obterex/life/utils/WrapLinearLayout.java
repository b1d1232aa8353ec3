/*
 * Lays out children left to right and wraps to a new row when the next child would pass the
 * offered width. onMeasure counts the rows to derive a height, and onLayout repeats the same
 * wrapping to place each child. Both take every row to be as tall as the first child plus its
 * vertical margins, put heightGap between rows and widthGap between children, and skip GONE
 * children. The measured width is always the width offered by the parent.
 */
package com.obterex.life.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class WrapLinearLayout extends LinearLayout {
    private int widthGap = 0;
    /**
     * Vertical space in pixels added between rows, but not above the first row or below the last.
     */
    private int heightGap = 100;
    public WrapLinearLayout(Context context) {
        super(context);
    }


    public WrapLinearLayout(Context context, AttributeSet set){
        super(context,set);
    }


    public WrapLinearLayout(Context context, AttributeSet set, int defstyle) {
        super(context, set, defstyle);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        MeasureSpec.getMode(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        // With no children, measuring falls back to LinearLayout.
        if (getChildCount() == 0){
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int parent = 0;
        int linenum = 1;
        // In EXACTLY mode the row count is never computed, and the offered height is used as is.
        if(modeHeight == MeasureSpec.AT_MOST || modeHeight == MeasureSpec.UNSPECIFIED) {
//得出有多少行
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child.getVisibility() == GONE) {
                    continue;
                }
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
//当前行的宽度
                parent += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin + widthGap;;
//处理换行
                if (parent - widthGap > sizeWidth) {
                    parent = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin + widthGap;
                    linenum += 1;
                }
            }
//按行数计算总高度
            LayoutParams lp = (LayoutParams) getChildAt(0).getLayoutParams();
            // Example: first child 40 tall with no margins and 2 rows gives 40 × 2 + 1 × 100 =
            // 180.
            sizeHeight = (getChildAt(0).getMeasuredHeight() + lp.topMargin + lp.bottomMargin) *
                    linenum + (linenum - 1) * heightGap;
        }
        setMeasuredDimension(sizeWidth, sizeHeight);
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() == 0){
            super.onLayout(changed, l, t, r, b);
            return;
        }
        int parent = 0;
        // Holds the index of the child that starts each row, so row 0 starts at index 0.
        List<Integer> rowNum = new ArrayList<>();
        rowNum.add(0);
        // As in onMeasure, GONE children are skipped here, so they take up no row width in
        // layout.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin + widthGap;
            parent += childWidth;
//处理换行
            if (parent - widthGap > getMeasuredWidth()) {
//记录新行第一个子控件的下标
                rowNum.add(i);
                parent = childWidth;
            }
            // 确定位置
            int j = rowNum.size() - 1;
            int k = rowNum.get(j);
            int width = 0;
            for (int cur = k; cur < i; cur++) {
                if (getChildAt(cur).getVisibility() == GONE) {
                    continue;
                }
                width += getChildAt(cur).getMeasuredWidth() + ((LayoutParams) getChildAt(cur).getLayoutParams()).leftMargin + ((LayoutParams) getChildAt(cur).getLayoutParams()).rightMargin  + widthGap;
            }
            int cl = width + lp.leftMargin;
            // Example: row j = 1, first child 40 tall, no margins, heightGap 100 gives ct = 40 + 0
            // + 100 = 140.
            int ct = (getChildAt(0).getMeasuredHeight() + lp.topMargin + lp.bottomMargin) * j
                    + lp.topMargin + j * heightGap;
            child.layout(cl, ct, cl + child.getMeasuredWidth(), ct + child.getMeasuredHeight());
        }
    }
}
