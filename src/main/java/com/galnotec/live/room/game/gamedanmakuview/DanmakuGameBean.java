/*
 * One game bullet message: a user id, a room id, an avatar string, the message text, the user's
 * room info and a list of award strings. userId and user are separate fields, and nothing here
 * keeps them matching.
 */
package com.galnotec.live.room.game.gamedanmakuview;

import com.galnotec.live.app.WboBean;
import com.galnotec.live.room.userbean.UserRoomInfo;
import java.util.List;

/**
 * 游戏弹幕：中奖用户、所在房间、文字和奖励
 */
public class DanmakuGameBean extends WboBean {
    private long userId;
    private long roomId;
    private String avatar;
    private String msg;
    /**
     * Set independently of userId, so a reader may find only one of them filled.
     */
    private UserRoomInfo user;
    /**
     * Stored by reference as given and null if never set.
     */
    private List<String> awardList;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public UserRoomInfo getUser() {
        return user;
    }

    public void setUser(UserRoomInfo user) {
        this.user = user;
    }

    public List<String> getAwardList() {
        return awardList;
    }

    public void setAwardList(List<String> awardList) {
        this.awardList = awardList;
    }
}
