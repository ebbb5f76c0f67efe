/*
 * Wraps an integer list and an int type; getList and setList read and write the betList field and
 * hand back the same list reference, not a copy.
 */
package com.galnotec.live.room.game.bean;

import com.galnotec.live.app.WboBean;

import java.util.List;

public class RoomGameBetListInit extends WboBean {
    private List<Integer> betList;
    private int type;

    public List<Integer> getList() {
        return betList;
    }

    public void setList(List<Integer> betList) {
        this.betList = betList;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

}
