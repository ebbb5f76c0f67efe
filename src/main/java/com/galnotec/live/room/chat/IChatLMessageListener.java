package com.galnotec.live.room.chat;

/**
 * 类描述：房间聊天消息监听
 */
public interface IChatLMessageListener {
}
