/*
 * Holds an npcId and an amount with plain accessors; amount is a long, so values beyond the int
 * range are kept.
 */
package com.galnotec.live.room.game.bean;

import com.galnotec.live.app.WboBean;

public class RoomGameBetBean extends WboBean {
    private int npcId;
    private long amount;

    public int getNpcId() {
        return npcId;
    }

    public void setNpcId(int npcId) {
        this.npcId = npcId;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }
}
