/*
 * Plain holder with a getter and setter per field and no checks; balloon is null and time is 0
 * until set.
 */
package com.galnotec.live.activities.childrensday.bean;

import com.galnotec.live.app.WboBean;

/**
 * 儿童节气球：气球编号和倒计时（秒）
 */
public class BalloonBean extends WboBean {
    private String balloon;
    private int time;

    public String getBalloon() {
        return balloon;
    }

    public void setBalloon(String balloon) {
        this.balloon = balloon;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
