/*
 * Holds one banner's fields as filled in elsewhere and derives display values from them. These are
 * a compact time range built from the start and end timestamps, the current day of the month, and
 * a drawable chosen by banner type.
 */
package com.galnotec.live.main.hot.bean;

import com.android.frame.utils.VLResourceUtils;
import com.galnotec.live.app.WboBean;
import com.rensano.android.activity.R;

import java.util.Calendar;

public class BannerBean extends WboBean {
    private String img;
    private String url;
    private String title;
    private String startTime;
    private String endTime;
    private String content;
    private int type;
    private String bannerType;

    public String getImg() {
        return this.img;
    }

    public String getUrl() {
        return this.url;
    }

    public String getTitle() {
        return this.title;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getContent() {
        return this.content;
    }

    public int getType() {
        return this.type;
    }

    public String getBannerType() {
        return bannerType;
    }

    /**
     * Gives the day of the month from the device clock as text; it does not use the banner's own
     * times.
     */
    public String getCurrentDay() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.DATE) + "";

    }

    /**
     * Expects each timestamp as a date, a space, then a time with ':' separators and a '.'
     * fraction. Without two space-separated parts the result is empty. Dashes in dates become
     * dots. If the dates are equal, the result is the date followed by start and end hour:minute,
     * so times 10:30:00.0 and 12:00:00.0 end in "10:30-12:00". If the dates differ, the result is
     * just both dates joined by '-'.
     */
    public String getTime() {
        String time = "";
        if (startTime != null && endTime != null) {
            String start[] = startTime.split(" ");
            String end[] = endTime.split(" ");
            if (start.length > 1 && end.length > 1) {
                String star = start[0];
                String s = start[1].substring(0, start[1].lastIndexOf("."));
                String en = end[0];
                String e = end[1].substring(0, end[1].lastIndexOf("."));
                if (star.equals(en)) {
                    star = star.replace("-", ".");
                    time = star + " " + s.substring(0, s.lastIndexOf(":")) + "-" + e.substring(0, e.lastIndexOf(":"));
                } else {
                    en = en.replace("-", ".");
                    star = star.replace("-", ".");
                    time = star + "-" + en;
                }
            }
        }
        return time;

    }

    /**
     * Compares bannerType with the annual_festival string resource, so a match depends on the
     * current locale's text. Any other value, null included, gets the default activity drawable.
     */
    public int getResId() {
        String type = getBannerType();
        int id = -1;
        if (VLResourceUtils.getString(R.string.annual_festival).equals(type)) {
            id = R.drawable.banner_icon_year_act;

        } else {
            id = R.drawable.banner_icon_act;
        }
        return id;

    }

}
