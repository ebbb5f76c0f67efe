/*
 * Draws the current month as a grid. Row 0 holds the weekday names, and day d sits in cell
 * firstColumn + d − 1, counted from row 1 with seven cells a row. The month, today and the first
 * column are fixed when the view is built, so the card does not move on to the next day by itself.
 * A tap's position is mapped back through the same cell arithmetic to a day number before the
 * listener hears of it.
 */
package com.rensano.android.reward.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.android.frame.utils.VLDensityUtils;

import java.util.Calendar;

/**
 * This month as a card of seven columns (Sunday first), today marked; a tap on a day tells the
 * listener.
 */
public class CalendarCardView extends View {

    /** Told which day was tapped (month 1 to 12). */
    public interface OnDateClickListener {
        void onDateClick(int year, int month, int day, boolean today);
    }

    private static final String[] WEEK = { "日", "一", "二", "三", "四", "五", "六" };
    private final OnDateClickListener listener;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint todayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int year;
    private final int month;
    private final int today;
    private final int firstColumn;
    private final int days;

    public CalendarCardView(Context context, OnDateClickListener listener) {
        super(context);
        this.listener = listener;
        Calendar now = Calendar.getInstance();
        year = now.get(Calendar.YEAR);
        month = now.get(Calendar.MONTH) + 1;
        today = now.get(Calendar.DAY_OF_MONTH);
        days = DateUtils.getMonthDays(year, month);
        now.set(Calendar.DAY_OF_MONTH, 1);
        // DAY_OF_WEEK counts Sunday as 1, so subtracting one gives the Sunday-first column, 0 to
        // 6.
        firstColumn = now.get(Calendar.DAY_OF_WEEK) - 1;
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(VLDensityUtils.dip2px(14.0f));
        textPaint.setColor(Color.DKGRAY);
        todayPaint.setColor(0xfffe49ad);
    }

    private int rows() {
        // One header row plus the day rows, rounded up: with the first day on a Friday (column 5)
        // and 31 days, this gives 1 + (5 + 31 + 6) / 7 = 1 + 6 = 7.
        return 1 + (firstColumn + days + 6) / 7;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, rows() * VLDensityUtils.dip2px(36.0f));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / 7f;
        float cellHeight = getHeight() / (float) rows();
        // Centres text vertically: ascent is negative, so this puts the baseline below the cell's
        // middle by half the text's height.
        float baseline = cellHeight / 2 - (textPaint.descent() + textPaint.ascent()) / 2;
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK[i], cellWidth * (i + 0.5f), baseline, textPaint);
        }
        for (int day = 1; day <= days; day++) {
            int cell = firstColumn + day - 1;
            float x = cellWidth * (cell % 7 + 0.5f);
            float y = cellHeight * (cell / 7 + 1);
            if (day == today) {
                canvas.drawCircle(x, y + cellHeight / 2, Math.min(cellWidth, cellHeight) * 0.4f, todayPaint);
            }
            canvas.drawText(String.valueOf(day), x, y + baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getWidth() > 0 && getHeight() > 0) {
            int column = (int) (event.getX() * 7 / getWidth());
            int row = (int) (event.getY() * rows() / getHeight());
            // The inverse of the drawing layout: with firstColumn 5, row 2 and column 0 give 7 + 0
            // − 5 + 1 = 3, and day 3 is drawn in cell 7, which is row 2, column 0.
            int day = (row - 1) * 7 + column - firstColumn + 1;
            if (row > 0 && day >= 1 && day <= days && listener != null) {
                listener.onDateClick(year, month, day, day == today);
            }
        }
        // Consumes every event, including ACTION_DOWN, which the view must accept for the matching
        // ACTION_UP to arrive.
        return true;
    }
}
