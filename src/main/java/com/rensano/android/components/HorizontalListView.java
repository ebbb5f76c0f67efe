/*
 * Shows every adapter item as a child laid out left to right, and moves the whole row sideways
 * when scrollBy is called. Setting an adapter or any data change rebuilds all children through
 * fill. onMeasure then gives each child its natural width, and onLayout clamps the scroll offset
 * and places the children one after another, starting at minus the offset.
 */
package com.rensano.android.components;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * A list laid out from left to right: one view for each of the adapter's items, side by side;
 * scrollBy moves them sideways, within the row's width.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    private ListAdapter adapter;
    /**
     * The offset is the number of pixels the row is shifted to the left. It is only checked
     * against the bounds in onLayout.
     */
    private int offset;
    /**
     * Both a change and an invalidation rebuild every child from the adapter, because nothing here
     * tracks which items changed.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fill();
        }

        @Override
        public void onInvalidated() {
            fill();
        }
    };

    public HorizontalListView(Context context) {
        super(context);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        // A new adapter always starts at the left edge.
        offset = 0;
        fill();
    }

    /**
     * No views are recycled: each item's view is created fresh, with a null convertView, on every
     * rebuild. A long adapter therefore costs one view for each item.
     */
    private void fill() {
        removeAllViewsInLayout();
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                View child = adapter.getView(i, null, this);
                LayoutParams lp = child.getLayoutParams();
                // An item view without its own layout params is given wrap-content width and
                // parent height. Adding the views "in layout" avoids a separate layout request for
                // each child, and one request is made at the end instead.
                addViewInLayout(child, -1, lp != null ? lp : new LayoutParams(LayoutParams.WRAP_CONTENT,
                        LayoutParams.MATCH_PARENT), true);
            }
        }
        requestLayout();
        invalidate();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            // The width spec is UNSPECIFIED so each child takes its natural width however long the
            // row is. The height is capped at the row's own measured height.
            measureChild(getChildAt(i), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.AT_MOST));
        }
    }

    /**
     * The total width of the children, used as the scroll range.
     */
    private int contentWidth() {
        int width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            width += getChildAt(i).getMeasuredWidth();
        }
        return width;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The offset is clamped to the range 0 to contentWidth minus the view's width. For
        // example, with content 900 px wide and a view 400 px wide, 650 becomes 500 and -30
        // becomes 0. When the content is narrower than the view, the upper bound is negative and
        // the offset becomes 0.
        offset = Math.max(0, Math.min(offset, contentWidth() - getWidth()));
        int x = -offset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
    }

    /** Moves the items by dx px (positive: towards their end); dy is not used. */
    @Override
    public void scrollBy(int dx, int dy) {
        // Deltas add up here without a check, and the next layout pulls the offset back into
        // range.
        offset += dx;
        requestLayout();
    }
}
