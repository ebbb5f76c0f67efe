/*
 * Carries only the id of the user whose guard expired.
 */
package com.galnotec.live.room.guard.bean;

import com.galnotec.live.app.WboBean;

/**
 * 守护到期的消息
 */
public class GuardExpire extends WboBean {
    private long userId;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
