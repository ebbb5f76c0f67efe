/*
 * Plain data holder extending WboBean with three int values and one string, each read and written
 * through a matching getter and setter with no checks or derived values; unset fields keep Java
 * defaults, 0 for the ints and null for limitDesc.
 */
package com.galnotec.live.room.game.bean;

import com.galnotec.live.app.WboBean;

public class GetXiuZuanIconBean extends WboBean {
    private int totalTime;
    private int limit;
    private String limitDesc;
    private int addTime;

    public int getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public String getLimitDesc() {
        return limitDesc;
    }

    public void setLimitDesc(String limitDesc) {
        this.limitDesc = limitDesc;
    }

    public int getAddTime() {
        return addTime;
    }

    public void setAddTime(int addTime) {
        this.addTime = addTime;
    }
}
