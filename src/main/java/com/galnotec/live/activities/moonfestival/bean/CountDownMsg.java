/*
 * Plain bean carrying a countdown value and an int type, with a getter and setter for each; it
 * extends WboBean.
 */
package com.galnotec.live.activities.moonfestival.bean;

import com.galnotec.live.app.WboBean;

public class CountDownMsg extends WboBean {
    private int countdown;
    private int type;

    public int getCountdown() {
        return countdown;
    }

    public int getType() {
        return type;
    }

    public void setCountdown(int countdown) {
        this.countdown = countdown;
    }

    public void setType(int type) {
        this.type = type;
    }
}
