package com.galnotec.live.room.chat;

/**
 * 类描述：处理房间socket消息的监听
 */
public interface IRoomSocketAction {
}
