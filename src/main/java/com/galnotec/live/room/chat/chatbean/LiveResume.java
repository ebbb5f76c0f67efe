package com.galnotec.live.room.chat.chatbean;

/**
 * 类描述：直播间视频恢复播放
 */
public class LiveResume extends ChatParentBean{
}
