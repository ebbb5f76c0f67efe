package com.galnotec.live.room.chat.chatbean;

/**
 * 类描述：直播间视频暂停
 */
public class LivePause extends ChatParentBean{
}
