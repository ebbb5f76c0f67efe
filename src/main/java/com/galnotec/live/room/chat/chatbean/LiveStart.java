/*
 * Live-start payload with a nickname and a live time behind plain accessors; unset values come
 * back as null and 0.
 */
package com.galnotec.live.room.chat.chatbean;

/**
 * 类描述：直播间开始直播
 */
public class LiveStart extends ChatParentBean{
    private String nickName;
    private long liveTime;

    public long getLiveTime() {
        return liveTime;
    }

    public void setLiveTime(long liveTime) {
        this.liveTime = liveTime;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

}
