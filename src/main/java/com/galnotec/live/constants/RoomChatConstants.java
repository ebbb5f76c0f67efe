package com.galnotec.live.constants;

/**
 * 模块说明:房间聊天常量
 */
public class RoomChatConstants {
}
