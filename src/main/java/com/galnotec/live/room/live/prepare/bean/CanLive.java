/*
 * Holds the server's answer on whether a room may go live, with a message and a url that default
 * to empty strings. canGame is true only when the stored int is exactly 1.
 */
package com.galnotec.live.room.live.prepare.bean;

import com.galnotec.live.app.WboBean;

public class CanLive extends WboBean {
    private boolean canLive;
    private String msg = "";
    private String url = "";
    private int canGame;

    public boolean isCanLive() {
        return canLive;
    }

    public void setCanLive(boolean canLive) {
        this.canLive = canLive;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean canGame() {
        return canGame == 1;
    }

}
