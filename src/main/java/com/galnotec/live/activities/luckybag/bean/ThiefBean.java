/*
 * Plain data holder for the thief: its total blood, the blood it has left and a countdown value,
 * all read and written only through getters and setters.
 */
package com.galnotec.live.activities.luckybag.bean;

import com.galnotec.live.app.WboBean;

public class ThiefBean extends WboBean{

    private int totalBlood;

    private int blood;

    private int countdown;

    public int getTotalBlood() {
        return totalBlood;
    }

    public void setTotalBlood(int totalBlood) {
        this.totalBlood = totalBlood;
    }

    public int getBlood() {
        return blood;
    }

    public void setBlood(int blood) {
        this.blood = blood;
    }

    public int getCountdown() {
        return countdown;
    }

    public void setCountdown(int countdown) {
        this.countdown = countdown;
    }
}
