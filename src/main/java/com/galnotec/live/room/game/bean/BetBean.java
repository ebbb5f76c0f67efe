/*
 * One betting position in a room game: an npc id, a title, a picture id, a win value and its cards
 * as BrandBean items. getDollResId combines a caller-supplied game type with npcId and the "_max"
 * suffix through WboImageUrlUtils to get a drawable resource id.
 */
package com.galnotec.live.room.game.bean;

import com.galnotec.live.app.WboBean;
import com.galnotec.live.app.utils.WboImageUrlUtils;
import java.util.List;

/**
 * 游戏中的一个押注位（NPC）：名称、牌、牌型和输赢
 */
public class BetBean extends WboBean {
    private int npcId;
    private String title;
    private int pokerPicId;
    private int win;
    /**
     * Stored by reference as given and null if never set.
     */
    private List<BrandBean> pokerList;

    public int getNpcId() {
        return npcId;
    }

    public void setNpcId(int npcId) {
        this.npcId = npcId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPokerPicId() {
        return pokerPicId;
    }

    public void setPokerPicId(int pokerPicId) {
        this.pokerPicId = pokerPicId;
    }

    public int getWin() {
        return win;
    }

    public void setWin(int win) {
        this.win = win;
    }

    public List<BrandBean> getPokerList() {
        return pokerList;
    }

    public void setPokerList(List<BrandBean> pokerList) {
        this.pokerList = pokerList;
    }

    /**
     * 押注位的人物图片：game_bet_max_{游戏类型}_{npcId}
     */
    public int getDollResId(int type) {
        // The game type is not stored in this bean, so the caller must pass the type of the round
        // this position belongs to.
        return WboImageUrlUtils.getGameBetResId("_max", type, npcId);
    }
}
