/*
 * Two public fields, a nickname and a user id, with no accessors or logic.
 */
package com.galnotec.live.room.chat.chatbean;

import com.galnotec.live.app.WboBean;

/**
 * 踢人消息中的用户（操作人或被踢的人）
 */
public class KitUserBean extends WboBean {
    public String nickName;
    public long userId;
}
