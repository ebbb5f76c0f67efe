/*
 * Chat user payload with nickname, id, consume level and chat limit; toString shows only the
 * nickname and consume level.
 */
package com.galnotec.live.room.chat.chatbean;

/**
 * 类描述：聊天用户信息
 */
public class UserBaseBean extends ChatParentBean {
    public String nickName;//昵称
    public long userId;
    public int consumeLevel;
    public int chatLimit;

    @Override
    public String toString() {
        return "UserBaseBean{" +
                "nickName='" + nickName + '\'' +
                ", consumeLevel=" + consumeLevel +
                '}';
    }
}
