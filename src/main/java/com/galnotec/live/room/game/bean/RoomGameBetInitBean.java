/*
 * Data holder for an npcId plus two long amounts, amount and npcAmount, each read through a getter
 * and written through a setter with no validation or derived values.
 */
package com.galnotec.live.room.game.bean;

import com.galnotec.live.app.WboBean;

public class RoomGameBetInitBean extends WboBean {
    private int npcId;
    private long amount;
    private long npcAmount;

    public int getNpcId() {
        return npcId;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public long getNpcAmount() {
        return npcAmount;
    }

    public void setNpcAmount(long npcAmount) {
        this.npcAmount = npcAmount;
    }

    public long getAmount() {
        return amount;
    }

    public void setNpcId(int npcId) {
        this.npcId = npcId;
    }
}
