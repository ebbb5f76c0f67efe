/*
 * Protocol constants shared with the room server. They cover the JSON field names of a control
 * packet (command under "fc", event name, arguments, result code and error text), the command
 * codes a room message can carry, and a few business keys and values. Names beginning CTL_CMD and
 * CIL_CMD are both command codes. RoomChatType compares ChatMessage.type with the chat-type
 * values, and matches fc against strings equal to the entry, chat and gift codes.
 */
package com.rensano.android.room;

/**
 * 房间约定服务器协议的常量约定
 */
public class RoomChatConstants {
    // 房间的控制协议
    public static final String CTL_CMD = "fc";
    // 事件，服务器固定cmd对应的文本
    public static final String CTL_EVENT = "name";
    // 控制协议回包字段，参数信息
    public static final String CTL_RET_ARG = "args";
    // 控制协议回包字段，错误码
    public static final String CTL_RET_CODE = "msgCode";
    /**
     * The value of the CTL_RET_CODE field that marks a successful reply; it is an int, unlike the
     * string keys around it.
     */
    public static final int CTL_RET_SUCCESS = 1;
    // 控制协议回包字段，错误描述
    public static final String CTL_RET_MSG = "errorMsg";
    // 进出房间
    public static final String CTL_CMD_ROOM_IN = "l";
    // 踢人
    public static final String CTL_CMD_ROOM_KICK = "rl";
    // 禁言
    public static final String CTL_CMD_ROOM_MUTE = "cl";
    // 升级房管，只有主播才有该操作
    // 主播更新（或被升级成为房管）
    public static final String CIL_CMD_ROOM_SET_MANGER_MSG = "rm";
    // 房价主播信息更新
    public static final String CTL_CMD_ROOM_HOSTINFO_UPDATE = "bl";
    // 退出房间
    public static final String CIL_CMD_ROOM_EXIT_ROOM_MSG = "lo";
    // 主播状态：开播，暂停安
    public static final String CTL_CMD_ROOM_HOST_STATE = "bs";
    // 聊天
    public static final String CTL_CMD_ROOM_CHAT = "c";
    // 礼物
    public static final String CTL_CMD_ROOM_GIFT = "g";
    // 高级礼物
    public static final String CTL_CMD_ROOM_GIFT_GBA = "gba";
    // 人数
    public static final String CTL_CMD_ROOM_NUM = "rnum";
    // 系统消息
    public static final String CTL_CMD_ROOM_SYSTEM_MSG = "sm";
    // 更新用户的余额（钻石等）
    public static final String CTL_CMD_ROOM_USER_BALANCE = "ub";
    // 更新用户成员服（变成皇家成员）
    public static final String CTL_CMD_ROOM_HOST_CHANGE = "upv";

    //scrs主播当前排名，jcrs主播今日排行，dr主播日榜
    public static final String CTL_CMD_ROOM_RANK_CURRENT_GIFT = "scrs";
    public static final String CTL_CMD_ROOM_RANK_CURRENT = "jcrs";
    public static final String CTL_CMD_ROOM_RANK_DAY = "dr";
    //有趣贴纸
    public static final String CTL_CMD_ROOM_STICKER = "lable";
    public static final String CTL_CMD_ROOM_ROAD2 = "smr";
    //红包漫天礼
    public static final String CTL_CMD_ROOM_AWARD_GIFT = "ngtGift";
    //红包聊天礼
    public static final String CTL_CMD_ROOM_AWARD_CHAT = "ngtChat";
    //房间溜达推荐
    public static final String CTL_CMD_ROOM_FLUXAY = "glt";
    //世界聊天
    public static final String CTL_CMD_ROOM_WORLDCHAT = "world";

    /**
     * 新人福利福袋
     */
    //新人福袋奖品
    public static final String CIL_CMD_ROOM_NEWBAG_AWARDINFO = "newPackAwardInfo";
    //新人福袋奖励信息
    public static final String CIL_CMD_ROOM_NEWBAG_INFO = "newPackInfo";
    //新人福袋奖励领取
    public static final String CIL_CMD_ROOM_NEWBAG_AWARD_RECEICED = "newPackAward";


    /**
     * Holds the same string as CTL_CMD_ROOM_NUM, so changing one without the other makes them
     * differ.
     */
    public static final String BIZ_ROOM_NUM = "rnum"; // 房间人数
    public static final String BIZ_TYPE = "type"; //聊天的类型
    /**
     * RoomChatType checks ChatMessage.type against these: 1 builds a public line naming the sender
     * and an optional recipient, and 2 builds a whisper line; any other value adds no sender
     * header before the message body.
     */
    public static final int BIZ_CHAT_TYPE_PUB = 1; //公聊
    public static final int BIZ_CHAT_TYPE_PRI = 2; //私聊（悄悄话）

    public static final String ACT_TYPE_PAO = "pao";
    public static final String ACT_TYPE_SE = "se";


}
