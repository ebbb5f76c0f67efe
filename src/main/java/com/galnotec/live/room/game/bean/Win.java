/*
 * Wraps a single int named win, which reads as 0 until set.
 */
package com.galnotec.live.room.game.bean;

import com.galnotec.live.app.WboBean;

public class Win extends WboBean {
    private int win;

    public int getWin() {
        return win;
    }

    public void setWin(int win) {
        this.win = win;
    }
}
