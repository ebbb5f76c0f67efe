/*
 * Plain holder with a getter and setter per field and no checks; place and time start at 0, and
 * count starts at null.
 */
package com.galnotec.live.activities.childrensday.bean;

import com.galnotec.live.app.WboBean;

/**
 * 儿童节抽奖结果：各位置的数量、中奖位置和倒计时（秒）
 */
public class BalloonResultBean extends WboBean {
    private int[] count;
    private int place;
    private int time;

    /**
     * Returns the stored array itself, so a caller's changes to it show in this bean.
     */
    public int[] getCount() {
        return count;
    }

    public void setCount(int[] count) {
        this.count = count;
    }

    public int getPlace() {
        return place;
    }

    public void setPlace(int place) {
        this.place = place;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
