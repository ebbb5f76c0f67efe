/*
 * Common data for one banner item, either a rocket or a game notice. It carries the target user
 * and room, plain text or rich content parts, and a gift id.
 */
package com.galnotec.live.room.rocket.bean;

import com.galnotec.live.room.headline.bean.Content;

import java.util.List;

public interface IRocketBaseBean {
    public enum DataType {
        ROCKET, GAME
    }

    public DataType getDataType();

    public long getTargetUserId();

    public long getRoomId();

    public boolean isCanJump(long presentRoomId);

    public String getTargetAvatar();

    public List<Content> getList();

    public String getContent();

    public int getGiftId();
}
