/*
 * Carries a countdown event's name and countdown value, parsed from the event message by
 * RedBagManager.
 */
package com.galnotec.live.activities.redbagbase.bean;

import com.galnotec.live.app.WboBean;

public class CountDownBean extends WboBean {
    private String name;
    private int countdown;

    public String getName() {
        return name;
    }

    public int getCountdown() {
        return countdown;
    }
}
