/*
 * Lays out children as a grid of equal cells, filled row by row from the top left. Measuring works
 * out the cell width from the available width, the column count and the column spacing, stores it
 * in a field, and sizes the view to fit every row. Layout reuses that stored width, so it depends
 * on onMeasure having run first. Cell height, column count and spacings come from the WboGridView
 * attributes.
 */
package com.galnotec.live.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.android.frame.utils.VLResourceUtils;
import com.rensano.android.activity.R;

public class WboGridView extends ViewGroup {

    private int paddingLeft, paddingTop;
    private int paddingRight, paddingBottom;

    private int itemHeight = VLResourceUtils.getDimen(R.dimen.dp100);
    private int itemWidth;
    private int columnCount = 2;
    private int horizontalSpacing = VLResourceUtils.getDimen(R.dimen.dp1);
    private int verticalSpacing = VLResourceUtils.getDimen(R.dimen.dp1);

    private int horizontalSpacingTotal = 0;
    private int verticalSpacingTotal = 0;

    public WboGridView(Context context) {
        this(context, null);
    }

    public WboGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        final TypedArray a = getContext().
                obtainStyledAttributes(attrs, R.styleable.WboGridView);
        // Attributes are read by their index in the styleable. Each one falls back to its field
        // initializer: 100 dp height, 2 columns, 1 dp spacing.
        itemHeight = a.getDimensionPixelSize(0, itemHeight);
        columnCount = a.getInt(1, columnCount);
        horizontalSpacing = a.getDimensionPixelSize(2, horizontalSpacing);
        verticalSpacing = a.getDimensionPixelSize(3, verticalSpacing);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        final int numChildren = getChildCount();
        paddingLeft = getPaddingLeft();
        paddingTop = getPaddingTop();
        paddingRight = getPaddingRight();
        paddingBottom = getPaddingBottom();

        // Spacing sits only between columns: 3 columns with 2 px spacing give 4 px in total.
        horizontalSpacingTotal = horizontalSpacing * Math.max(columnCount - 1, 0);

        // Example: 302 px wide with 2 columns and 2 px spacing gives (302 - 2) / 2 = 150 px per
        // cell. Integer division drops any remainder.
        itemWidth = (widthSize - horizontalSpacingTotal) / columnCount;

        for (int i = 0; i < numChildren; i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
        }

        // Rounds up: 5 children in 2 columns need (5 + 1) / 2 = 3 rows.
        int row = (numChildren + columnCount - 1) / columnCount;
        verticalSpacingTotal = (row - 1) * verticalSpacing;

        // Height is rows times cell height plus the gaps between rows. For example, 3 rows of 100
        // px with 1 px spacing give 302 px.
        setMeasuredDimension(widthMeasureSpec, MeasureSpec.makeMeasureSpec(row * itemHeight + verticalSpacingTotal, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int num = getChildCount();
        if (num == 1) {
            View child = getChildAt(0);
            child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
            return;
        }

        layoutChildren(num, columnCount);
    }


    private void layoutChildren(int childCount, int column) {
        if (column == 0) {
            return;
        }
        int l2;
        int t2;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // Example with 2 columns: child 3 has cc = 1 and row = 1, so its left edge is one
            // spacing plus one cell width.
            int cc = i % column;
            int row = i / column;
            l2 = cc * horizontalSpacing + cc * itemWidth;
            t2 = row * verticalSpacing + row * itemHeight;
            int cr = l2 + itemWidth;
            int cb = t2 + itemHeight;
            child.layout(l2, t2, cr, cb);
        }
    }
}
