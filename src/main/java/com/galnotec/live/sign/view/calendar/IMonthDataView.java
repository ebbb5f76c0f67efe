/*
 * Lets callers hand a calendar widget its signed-day flags and the date it should display.
 */
package com.galnotec.live.sign.view.calendar;

import java.util.List;

public interface IMonthDataView {

    void setSignDayList(List<Integer> signDays);

    void setSelectYearMonthDate(String dateKey);

}
