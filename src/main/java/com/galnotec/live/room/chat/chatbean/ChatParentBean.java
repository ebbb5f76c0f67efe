/*
 * Base class of the chat payloads that adds a render type, which is 0 until set; RoomChatAdapter
 * merges consecutive items whose type is 4.
 */
package com.galnotec.live.room.chat.chatbean;

import com.galnotec.live.app.WboBean;

/**
 * 类描述：所有聊天消息的父类
 */
public class ChatParentBean extends WboBean {
    private int renderType;

    public int getRenderType() {
        return renderType;
    }

    public void setRenderType(int renderType) {
        this.renderType = renderType;
    }
}
