/*
 * Holds one row of a gift rank list as public fields, which RankGiftRowType reads and passes on
 * when the row is tapped.
 */
package com.rensano.android.rank;

import java.io.Serializable;

public class RankGift implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Zero or less makes the row show empty placeholders; a value below num gives the gift image a
     * different tint.
     */
    public int amount;
    public int goodId;// ---奖励物品ID
    public String role_type;// ---用户类型
    public long coolNum;

    public int level;
    public int userId;
    public String nick;
    public String goodUrl;
    public String goodName;
    public int num;
    public int roomId;

    @Override
    public String toString() {
        return "GiftRank1 [amount=" + amount + ", goodId=" + goodId + ", coolNum=" + coolNum + ", level=" + level
                + ", userId=" + userId + ", nick=" + nick + ", goodUrl=" + goodUrl + ", goodName=" + goodName
                + ", num=" + num + "]";
    }
}
