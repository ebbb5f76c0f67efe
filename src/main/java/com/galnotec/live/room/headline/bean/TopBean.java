/*
 * Plain data holder, built on WboBean, for where a headline entry leads. It holds a live room id,
 * the anchor's avatar and user id, a union-room flag kept as a raw byte, and a list of Content
 * items. Every member is a simple getter or setter with no checks, so the list may be null and the
 * ids default to 0 when unset.
 */
package com.galnotec.live.room.headline.bean;

import com.galnotec.live.app.WboBean;

import java.util.List;

public class TopBean extends WboBean
{

    private long roomId; //直播ID
    private String targetAvatar; //主播头像
    private long targetUserId; //主播ID
    private byte isUnionRoom; //是否打榜间
    private List<Content> list;

    public long getRoomId()
    {
        return roomId;
    }

    public void setRoomId(final long roomId)
    {
        this.roomId = roomId;
    }

    public String getTargetAvatar()
    {
        return targetAvatar;
    }

    public void setTargetAvatar(final String targetAvatar)
    {
        this.targetAvatar = targetAvatar;
    }

    public long getTargetUserId()
    {
        return targetUserId;
    }

    public void setTargetUserId(final long targetUserId)
    {
        this.targetUserId = targetUserId;
    }

    public byte getIsUnionRoom()
    {
        return isUnionRoom;
    }

    public void setIsUnionRoom(final byte isUnionRoom)
    {
        this.isUnionRoom = isUnionRoom;
    }

    public List<Content> getList() {
        return list;
    }

    public void setList(List<Content> list) {
        this.list = list;
    }

}
