/*
 * Guard update data: a user id and a closeValue, both longs, with getters and setters and no
 * logic.
 */
package com.galnotec.live.room.guard.bean;

import com.galnotec.live.app.WboBean;

/**
 * 守护上线、下线或亲密值变化的消息
 */
public class GuardChange extends WboBean {
    private long userId;
    private long closeValue;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getCloseValue() {
        return closeValue;
    }

    public void setCloseValue(long closeValue) {
        this.closeValue = closeValue;
    }
}
