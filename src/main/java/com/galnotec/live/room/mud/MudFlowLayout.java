/*
 * Lays out children left to right in rows that wrap when the available width runs out. onMeasure
 * measures each child, packs it into Line objects and sizes the layout from those rows. onLayout
 * then places children from the stored rows, so it relies on a preceding measure pass. Rows are
 * stacked with a fixed vertical gap, and children within a row are separated by a horizontal gap.
 */
package com.galnotec.live.room.mud;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.android.frame.utils.VLResourceUtils;
import com.rensano.android.activity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 简单流式布局
 */
public class MudFlowLayout extends LinearLayout {
    /**
     * Gap between children in a row, read from a dimension resource. The vertical gap below is a
     * raw pixel value.
     */
    private int horizontalSpacing = VLResourceUtils.getDimen(R.dimen.dp_10);
    private int verticalSpacing = 40;

    /**
     * Rows are rebuilt on each measure. currentLine is the row being filled, and currentLineWidth
     * is its running width, including a trailing gap.
     */
    private List<Line> lines = new ArrayList<Line>();
    private Line currentLine;
    int currentLineWidth = 0;

    public MudFlowLayout(Context context) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int lineLeft = getPaddingLeft();
        int lineTop = getPaddingTop();
        for (int i = 0; i < lines.size(); i++) {
            Line line = lines.get(i);
            line.layoutViews(lineLeft, lineTop);
            lineTop += line.getHeight();
            lineTop += verticalSpacing;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        int width = 0;

        int availableHeight = MeasureSpec.getSize(heightMeasureSpec)
                - getPaddingBottom() - getPaddingTop();
        int availableWidth = MeasureSpec.getSize(widthMeasureSpec)
                - getPaddingLeft() - getPaddingRight();

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        resetLines();

        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = getChildAt(i);

            // EXACTLY is relaxed to AT_MOST so a child is not forced to fill the whole space. Each
            // child is measured against the full available width, not the width left in the row.
            int widthMeasureSpecMode = widthMode == MeasureSpec.EXACTLY ? MeasureSpec.AT_MOST
                    : widthMode;
            int heightMeasureSpecMode = heightMode == MeasureSpec.EXACTLY ? MeasureSpec.AT_MOST
                    : heightMode;
            view.measure(MeasureSpec.makeMeasureSpec(availableWidth,
                            widthMeasureSpecMode),
                    MeasureSpec.makeMeasureSpec(availableHeight,
                            heightMeasureSpecMode));
            if (currentLine == null) {
                currentLine = new Line();
            }
            // Trace with availableWidth 100, spacing 10 and widths 40, 40, 30: the first 40 fits
            // (running 50); the second 40 fits (running 100, not over); 30 makes 130, so the row
            // is closed and 30 starts a new row with running width 40. If adding the gap alone
            // passes the width, the row is closed at once.
            currentLineWidth += view.getMeasuredWidth();
            if (currentLineWidth <= availableWidth) {
                currentLine.addView(view);
                currentLineWidth += horizontalSpacing;
                if (currentLineWidth > availableWidth) {
                    startNewLine();
                }
            } else {
                // A child that does not fit goes to a new row. If the current row is empty, the
                // child is added anyway, so a child wider than the available width gets a row to
                // itself.
                if (currentLine.getViewCount() > 0) {
                    startNewLine();
                    currentLine.addView(view);
                    currentLineWidth += view.getMeasuredWidth() + horizontalSpacing;
                } else {
                    currentLine.addView(view);
                    startNewLine();
                }
            }
        }
        // Commits the last, partly filled row, which startNewLine has not added.
        if (currentLine != null && currentLine.getViewCount() > 0 && !lines.contains(currentLine)) {
            lines.add(currentLine);
        }

        int heightTemp = 0;
        for (int i = 0; i < lines.size(); i++) {
            heightTemp += lines.get(i).getHeight();
        }
        // Height is the sum of row heights, plus one vertical gap between each pair of rows, plus
        // padding. Width is the spec size, and resolveSize caps the height by the height spec.
        heightTemp += verticalSpacing * (lines.size() - 1);
        height = heightTemp + getPaddingBottom() + getPaddingTop();
        width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    /**
     * Discards all rows and starts an empty one; startNewLine instead commits the current row
     * first.
     */
    private void resetLines() {
        lines.clear();
        currentLine = new Line();
        currentLineWidth = 0;
    }

    private void startNewLine() {
        if (currentLine != null) {
            lines.add(currentLine);
        }
        currentLine = new Line();
        currentLineWidth = 0;
    }

    /**
     * One row: its children, the height of its tallest child, and the width of the children plus
     * the gaps between them.
     */
    class Line {
        int height = 0;
        int width;
        private List<View> views = new ArrayList<View>();

        public void addView(View view) {
            views.add(view);
            if (height < view.getMeasuredHeight()) {
                height = view.getMeasuredHeight();
                System.out.println(view.getMeasuredHeight());
            }
            width = 0;
            for (int i = 0; i < views.size(); i++) {
                width += views.get(i).getMeasuredWidth();
            }
            width += (views.size() - 1) * horizontalSpacing;
        }

        /**
         * Places each child at the row's top edge, so shorter children align to the top. The gap
         * is added only between children, not after the last one.
         */
        public void layoutViews(int lineLeft, int lineTop) {
            int currentLeft = lineLeft;
            int size = views.size();
            for (int i = 0; i < size; i++) {
                View view = views.get(i);
                view.layout(currentLeft, lineTop,
                        currentLeft + view.getMeasuredWidth(), lineTop
                                + view.getMeasuredHeight());
                if (i == size - 1) {
                    currentLeft += view.getMeasuredWidth();
                } else {
                    currentLeft += view.getMeasuredWidth() + horizontalSpacing;
                }
            }
        }

        public int getHeight() {
            return height;
        }

        public int getViewCount() {
            return views.size();
        }
    }
}
