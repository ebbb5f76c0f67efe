package com.galnotec.live.constants;

/**
 * 模块说明:消息类型
 */
public class MsgTypeConstants {
}
