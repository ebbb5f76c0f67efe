/*
 * Census event names, sent as the dt query value and also used as the event part of the request
 * signature.
 */
package com.rensano.android.census;

public class CensusEventsBean {

    /**
     * Each constant is passed unchanged as the dt parameter by CensusHttpModel.
     */
    public static final String EVENT_FOLLOW = "follow";
    public static final String EVENT_HOME = "home";
    public static final String EVENT_HOME_FIRST = "home_first";
    public static final String EVENT_CHAT = "chat";
    public static final String EVENT_REGISTER = "register";
    public static final String EVENT_ROOM_CLICK = "room_click";

    public static final String EVENT_RECHARGE_SUC = "recharge_suc";
    public static final String EVENT_RECHARGE_CONFIRM = "recharge_confirm";
    public static final String EVENT_ROOM_VIDEO_SUC = "room_video_suc";
    public static final String EVENT_ROOM_CHAT_SUC = "room_chat_suc";
    public static final String EVENT_ROOM_QUIT = "room_quit";
    public static final String EVENT_GIFT_SEND_SUC = "gift_send_suc";
    public static final String EVENT_GIFT_FAIL_BY_SHORT = "gift_fail_by_short";
}
