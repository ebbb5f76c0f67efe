/*
 * Custom view that draws one month as a seven-column grid of day numbers and marks signed days
 * with a filled dot. A date string sets the year, month and highlighted day, and these fix how
 * many rows onMeasure asks for (rows times cellHeight); the signed-day list only changes the
 * drawing. onDraw lays out every day from DateUtils' day count and first-day offset. It draws the
 * dot first and the number on top, and colours the number by comparing it with the selected day.
 * The sign list is read by zero-based day index, so when it is non-empty it must cover the whole
 * month.
 */
package com.galnotec.live.sign.view.calendar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.android.frame.utils.VLNumberUtils;
import com.rensano.android.activity.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MonthDateView extends View implements IMonthDataView {
    private final int columnCount = 7;
    private int rowCount = 6;
    private float cellWidth;
    private float rowHeight;
    private int year;
    private int month;
    private int day;
    private int dayColor;
    private int todayColor;
    private int markColor;
    private List<Integer> signDays = new ArrayList<>();
    private int circleColor;
    private int[][] dayGrid;
    private Paint paint;
    private int cellHeight;
    private int daySize;
    private int circleRadius = 6;

    public MonthDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typearray = context.obtainStyledAttributes(attrs, R.styleable.CalendarView);
        dayColor = typearray.getColor(1, Color.parseColor("#FF0000"));
        circleColor = typearray.getColor(4, Color.parseColor("#FF0000"));
        todayColor = typearray.getColor(2, Color.parseColor("#ff0000"));
        markColor = typearray.getColor(3, Color.parseColor("#ff0000"));
        // getDimension returns pixels, so the fallback 66 is taken as raw pixels, not dp.
        cellHeight = (int) typearray.getDimension(7, 66f);
        daySize = (int) typearray.getDimension(5, 15f);
        typearray.recycle();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rowHeight = cellHeight;
        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DATE);
        // Calendar months are zero-based while the setter subtracts one, hence month + 1; the view
        // therefore starts on today's date.
        setSelectYearMonthDate(year + "-" + (month + 1) + "-" + day);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int tempWidth = MeasureSpec.getSize(widthMeasureSpec);
        int tempHeight = MeasureSpec.getSize(heightMeasureSpec);
        int width;
        if (widthMode == MeasureSpec.AT_MOST) {
            // Under an AT_MOST spec the width is a fixed 300dp instead of the offered size; the
            // height spec is never consulted.
            width = (int) (300 * getResources().getDisplayMetrics().density);
        } else {
            width = tempWidth;
        }
        rowCount = getMonthRowNumber();
        setMeasuredDimension(width, rowCount * cellHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        computeCellWidth();
        dayGrid = new int[6][7];
        int days = DateUtils.getMonthDays(year, month);
        int week = DateUtils.getFirstDayWeek(year, month);
        for (int i = 0; i < days; i++) {
            String day = (i + 1) + "";
            // week is the 1-based column of day 1: with week 3, day 10 (i = 9) gives slot 11, so
            // column 4 of row 1.
            int columnIndex = (i + week - 1) % 7;
            int rowIndex = (i + week - 1) / 7;
            dayGrid[(rowIndex)][columnIndex] = i + 1;
            paint.setTextSize(daySize);
            float startX = columnIndex * cellWidth + (cellWidth - paint.measureText(day)) / 2;
            // Subtracting half of ascent plus descent centres the glyphs vertically on the row's
            // midline.
            float startY = rowIndex * rowHeight + rowHeight / 2
                    - (paint.ascent() + paint.descent()) / 2;
            drawSignCircle(rowIndex, columnIndex, i, canvas);

            paint.setStyle(Paint.Style.STROKE);
            // today, days after today and signed days each get their own color
            if (day.equals(this.day + "")) {
                paint.setColor(todayColor);
            } else if (VLNumberUtils.valueOf2Integer(day, -1) > this.day) {
                paint.setColor(markColor);
            } else {
                if (isSignedDay(VLNumberUtils.valueOf2Integer(day, -1) - 1)) {
                    paint.setColor(markColor);
                } else {
                    paint.setColor(dayColor);
                }
            }
            canvas.drawText(day, startX, startY, paint);
        }
    }

    /**
     * Takes a zero-based day index; a null or empty list means no day is signed.
     */
    private boolean isSignedDay(int day) {
        if (signDays == null || signDays.size() == 0) {
            return false;
        }
        return signDays.get(day) == 1;
    }

    private void drawSignCircle(int rowIndex, int columnIndex, int i,
                                Canvas canvas) {
        if (signDays != null && signDays.size() > 0) {
            if (signDays.get(i) == 1) {
                paint.setColor(circleColor);
                paint.setStyle(Paint.Style.FILL);
                // The dot is centred horizontally and sits 80% of the way down the cell, beneath
                // the number.
                canvas.drawCircle((float) (columnIndex * cellWidth + 0.5 * cellWidth),
                        (float) (rowIndex * rowHeight + 0.8 * rowHeight), circleRadius, paint);
            }
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void computeCellWidth() {
        cellWidth = getWidth() * 1.0f / columnCount;
    }

    private int getMonthRowNumber() {
        int days = DateUtils.getMonthDays(year, month);
        int week = DateUtils.getFirstDayWeek(year, month);
        // Rounds (days + week - 1) / 7 up: 31 days starting in column 7 fill 37 slots, so 6 rows;
        // 28 days starting in column 1 fill exactly 4.
        return (days + week - 1) % 7 == 0 ? (days + week - 1) / 7 : (days + week - 1) / 7 + 1;
    }

    @Override
    public void setSelectYearMonthDate(String selectYMD) {
        // Expects year-month-day with a 1-based month; fewer than three parts makes the indexing
        // throw, and unparsable parts become 0.
        String[] ymd = selectYMD.split("-");
        year = VLNumberUtils.valueOf2Integer(ymd[0], 0);
        month = VLNumberUtils.valueOf2Integer(ymd[1], 0) - 1;
        day = VLNumberUtils.valueOf2Integer(ymd[2], 0);
        // Measured again, since another month may need another number of rows.
        requestLayout();
        invalidate();
    }

    /**
     * None of these setters invalidate, so the new value appears only on the next draw.
     */
    public void setmCurrentColor(int mCurrentColor) {
        this.todayColor = mCurrentColor;
    }

    public void setmDaySize(int mDaySize) {
        this.daySize = mDaySize;
    }

    @Override
    public void setSignDayList(List<Integer> signDays) {
        // The list reference is kept as is; a redraw is enough because the row count depends on
        // the date alone.
        this.signDays = signDays;
        invalidate();
    }

    public void setmCircleRadius(int mCircleRadius) {
        this.circleRadius = mCircleRadius;
    }

    public void setmCircleColor(int mCircleColor) {
        this.circleColor = mCircleColor;
    }
}
