package com.rensano.android.reward.calendar;

import java.util.Calendar;

/**
 * Calendar arithmetic of the sign-in screen.
 */
public class DateUtils {

    /** Days in the month (1 to 12) of the year: 2024, 2 gives 29. */
    public static int getMonthDays(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
