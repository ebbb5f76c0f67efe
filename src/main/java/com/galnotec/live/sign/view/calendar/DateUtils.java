package com.galnotec.live.sign.view.calendar;

import java.util.Calendar;

/**
 * Calendar arithmetic for MonthDateView. month is zero-based, as Calendar.MONTH gives it.
 */
class DateUtils {

    /**
     * The number of days in the month, e.g. 29 for February 2024.
     */
    static int getMonthDays(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * The weekday of the month's first day, 1 for Sunday to 7 for Saturday, which is its column
     * plus one in a week that starts on Sunday.
     */
    static int getFirstDayWeek(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1);
        return calendar.get(Calendar.DAY_OF_WEEK);
    }
}
