/*
 * Room warning payload holding a title and a content string.
 */
package com.galnotec.live.room.chat.chatbean;

/**
 * 类描述：房间警告信息
 */
public class WarnBroadCast extends ChatParentBean {
    public String title;
    public String content;
}
