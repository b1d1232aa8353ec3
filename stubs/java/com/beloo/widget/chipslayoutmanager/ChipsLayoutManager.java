// Stand-in for ChipsLayoutManager (com.beloo.widget.chipslayoutmanager): only the members this app calls.
package com.beloo.widget.chipslayoutmanager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays items out left to right in rows, starting a new row when the next item does not fit the
 * width. With STRATEGY_FILL_SPACE the space left in a row is shared out between its items (for
 * the last row too only withLastRow(true)). Rows scroll vertically unless scrolling is disabled;
 * with wrap_content height the view takes the height of all rows.
 */
public class ChipsLayoutManager extends RecyclerView.LayoutManager {

    public static final int HORIZONTAL = 1;
    public static final int STRATEGY_FILL_SPACE = 4;

    private int rowStrategy;
    private boolean strategyOnLastRow;
    private boolean scrollingEnabled = true;

    private int scrollOffset;
    private int contentHeight;

    private ChipsLayoutManager() {
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {

        private final ChipsLayoutManager manager = new ChipsLayoutManager();

        /** Only HORIZONTAL (items in rows) is available. */
        public Builder setOrientation(int orientation) {
            // This stub throws for anything but HORIZONTAL, unlike ChipsLayoutManager, which also
            // takes VERTICAL to lay items out in columns.
            if (orientation != HORIZONTAL) {
                throw new IllegalArgumentException("only HORIZONTAL rows are supported");
            }
            return this;
        }

        public Builder setRowStrategy(int rowStrategy) {
            manager.rowStrategy = rowStrategy;
            return this;
        }

        /** Whether the row strategy also applies to the last row. */
        public Builder withLastRow(boolean withLastRow) {
            manager.strategyOnLastRow = withLastRow;
            return this;
        }

        public Builder setScrollingEnabled(boolean scrollingEnabled) {
            manager.scrollingEnabled = scrollingEnabled;
            return this;
        }

        public ChipsLayoutManager build() {
            return manager;
        }
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = state.getItemCount();
        if (count == 0) {
            scrollOffset = 0;
            contentHeight = 0;
            return;
        }
        int left = getPaddingLeft();
        int available = getWidth() - getPaddingLeft() - getPaddingRight();
        List<View> row = new ArrayList<>();
        int rowWidth = 0;
        int top = getPaddingTop();
        // Every item is bound, attached and laid out on each pass, off-screen rows included.
        // ChipsLayoutManager lays out only what is visible and recycles the rest.
        for (int i = 0; i < count; i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int width = widthOf(view);
            if (!row.isEmpty() && available > 0 && rowWidth + width > available) {
                top += layoutRow(row, left, top, available - rowWidth, false);
                row.clear();
                rowWidth = 0;
            }
            row.add(view);
            rowWidth += width;
        }
        top += layoutRow(row, left, top, available - rowWidth, true);
        contentHeight = top + getPaddingBottom();
        scrollOffset = Math.max(0, Math.min(scrollOffset, maxScroll()));
        offsetChildrenVertical(-scrollOffset);
    }

    private int widthOf(View view) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        return getDecoratedMeasuredWidth(view) + lp.leftMargin + lp.rightMargin;
    }

    private int heightOf(View view) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        return getDecoratedMeasuredHeight(view) + lp.topMargin + lp.bottomMargin;
    }

    /** Places one row at top and returns its height. */
    private int layoutRow(List<View> row, int left, int top, int freeSpace, boolean lastRow) {
        int gap = 0;
        int extra = 0;
        if (rowStrategy == STRATEGY_FILL_SPACE && (!lastRow || strategyOnLastRow)
                && row.size() > 1 && freeSpace > 0) {
            gap = freeSpace / (row.size() - 1);
            extra = freeSpace % (row.size() - 1);
        }
        int height = 0;
        int x = left;
        for (int i = 0; i < row.size(); i++) {
            View view = row.get(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            int l = x + lp.leftMargin;
            int t = top + lp.topMargin;
            layoutDecorated(view, l, t, l + getDecoratedMeasuredWidth(view), t + getDecoratedMeasuredHeight(view));
            x += widthOf(view) + gap + (i < extra ? 1 : 0);
            height = Math.max(height, heightOf(view));
        }
        return height;
    }

    private int maxScroll() {
        return Math.max(0, contentHeight - getHeight());
    }

    @Override
    public boolean canScrollVertically() {
        return scrollingEnabled && contentHeight > getHeight();
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (!scrollingEnabled || getChildCount() == 0) {
            return 0;
        }
        int target = Math.max(0, Math.min(scrollOffset + dy, maxScroll()));
        int delta = target - scrollOffset;
        scrollOffset = target;
        offsetChildrenVertical(-delta);
        return delta;
    }
}
