/*
 * Holds only string constants used as event identifiers for analytics reporting, with no methods,
 * state or call order to follow. Each value is a compile-time constant, so Java inlines it into
 * every class that reads it, and a changed value reaches a caller only once that caller is
 * recompiled. Nearby comments and shared prefixes in the values, such as "register_window_",
 * "dangan_" or "market_", group the constants. A caller hands the string value, never the
 * constant's name, to a reporting method such as Utils_CensusBAndU.censusBAndU, so renaming a
 * constant keeps what is reported while editing a value changes it.
 */
package com.rensano.android.census;

/**
 * Umeng 和 Baidu 统计自定义事件
 */
public class UmBdCensusCustomEvents {
    /**
     * 登录
     */
    public static final String EVENT_LOGIN = "login";

    /**
     * Nothing in this class ties these LABEL_ values to EVENT_LOGIN; any pairing exists only in
     * how callers use them.
     */
    public static final String LABEL_LOGIN_QQ = "login_qq";
    public static final String LABEL_LOGIN_WX = "login_wx";
    public static final String LABEL_LOGIN_BAIDU = "login_baidu";
    public static final String LABEL_FORGOT_PASSWORD = "forgot_password";
    /**
     * The from-room variants are not the plain labels plus a suffix: LABEL_LOGIN_QQ is "login_qq"
     * but LABEL_QQLOGIN_FROM_ROOM is "qqlogin_from_room", so neither form can be built from the
     * other in code.
     */
    public static final String LABEL_LOGIN_FROM_ROOM = "login_from_room";
    public static final String LABEL_QQLOGIN_FROM_ROOM = "qqlogin_from_room";
    public static final String LABEL_BAIDULOGIN_FROM_ROOM = "baidulogin_from_room";
    /**
     * 注销
     */
    public static final String EVENT_LOGOUT = "logout";

    /**
     * 搜索
     */
    public static final String EVENT_SEARCH = "search";

    /**
     * 点击搜索
     */
    public static final String EVENT_SEARCH_DO = "search_do";
    /**
     *我的头像
     */
    public static final String LABEL_PERSONAL_CENTER_MYPIC = "my_pic";
    /**
     * 我的性别
     */
    public static final String LABEL_PERSONAL_CENTER_MYSEX = "my_sex";
    /**
     * 我的姓名
     */
    public static final String LABEL_PERSONAL_CENTER_MYNAME = "my_name";
    /**
     * 我的设置
     */
    public static final String LABEL_PERSONAL_CENTER_MYSETTING = "my_setting";

    //排行榜
    /**
     * 进入排行榜
     */
    public static final String EVENT_RANK_LIST = "ranklist";
    /**
     * 土豪榜
     */
    public static final String LABEL_RANK_BY_RICH = "rank_by_rich";

    /**
     * 送礼榜
     */
    public static final String LABEL_RANK_BY_GIFT = "rank_by_gift";
    /**
     * 送礼下一页
     */
    public static final String LABEL_RANK_BY_GIFT_NEXT = "rank_by_gift_next";

    /**
     * 主播榜
     */
    public static final String LABEL_RANK_BY_ANCHOR = "rank_by_anchor";
    /**
     * 主播榜下一页
     */
    public static final String LABEL_RANK_BY_ANCHOR_NEXT = "rank_by_anchor_next";

    /**
     * 明星榜
     */
    public static final String LABEL_RANK_BY_STAR = "rank_by_star";
    /**
     * 明星榜下一页
     */
    public static final String LABEL_RANK_BY_STAR_NEXT = "rank_by_star_next";


    /**
     * 注册
     */
    public static final String EVENT_REGISTER = "register_click";
    /**
     * 直接点击注册
     */
    public static final String LABEL_REGISTER_CLICK = "register_from_room";
    /**
     * LABEL_REGISTER_CLICK holds "register_from_room", this one holds "register_click_now", and
     * EVENT_REGISTER holds "register_click", so the values cannot be derived from the constant
     * names.
     */
    public static final String LABEL_REGISTER_CLICK_NOW = "register_click_now";


    /**
     * 活动列表
     */
    public static final String EVENT_ACTIVITIES = "activities";

    /**
     * 签到
     */
    public static final String EVENT_SIGN = "sign";
    /**
     * 点击签到
     */
    public static final String EVENT_SIGN_CLICK = "sign_click";

    /**
     * 首页
     */
    public static final String EVENT_HOME = "home";

    /**
     * Each tag value is "tag_" plus the last word of the constant name in lower case, e.g.
     * EVENT_TAG_HOT is "tag_hot".
     */
    public static final String EVENT_TAG_HOT = "tag_hot";
    public static final String EVENT_TAG_GODDESS = "tag_goddess";
    public static final String EVENT_TAG_XUEMEI = "tag_xuemei";
    public static final String EVENT_TAG_IDOL = "tag_idol";
    public static final String EVENT_TAG_MINGREN = "tag_mingren";

    /**
     * 游戏中心
     */
    public static final String EVENT_ACTIVITY_CENTER = "activity_center";

    /**
     * 点击消息
     */
    public static final String LABEL_MESSAGE = "push_message";


    /**
     * 关注
     */
    public static final String EVENT_FOLLOW = "follow";
    /**
     * Only EVENT_FOLLOW_ATT's value starts with "follow_"; EVENT_FOLLOW_WATCHED holds
     * "history_list" and EVENT_FOLLOW_GUARD holds "keep_list", so grouping by value prefix would
     * split these three apart.
     */
    public static final String EVENT_FOLLOW_ATT = "follow_att";
    public static final String EVENT_FOLLOW_WATCHED = "history_list";
    public static final String EVENT_FOLLOW_GUARD = "keep_list";


    /**
     * ROOM
     */
    public static final String EVENT_ROOM_CLICK = "room_click";
    /**
     * The room values share no single prefix: some start with "room_" ("room_chest", "room_quit")
     * and others do not ("star_month", "hongbao"), so only the constant names mark this group.
     */
    public static final String EVENT_ROOM_CHEST = "room_chest";
    /**
     * The three star values differ only in the final word, month, week or today;
     * EVENT_ROOM_TODAY_STAR is a separate key, "today_star_click", outside this set.
     */
    public static final String EVENT_ROOM_STAR_MONTH = "star_month";
    public static final String EVENT_ROOM_STAR_WEEK = "star_week";
    public static final String EVENT_ROOM_STAR_TODAY = "star_today";
    public static final String EVENT_ROOM_HUODONG_CLICK = "room_huodong_click";
    public static final String EVENT_ROOM_TOUTIAO_CLICK = "toutiao_click";
    public static final String EVENT_ROOM_TODAY_STAR = "today_star_click";
    public static final String EVENT_ROOM_SHARE_CLICK = "fenxiang_click";
    public static final String EVENT_ROOM_PAODAO_CLICK = "paodao_click";
    public static final String EVENT_ROOM_REDBAG_CLICK = "hongbao";
    /**
     * The confirm and cancel values share the "chongzhi_" stem and differ only in the final word.
     */
    public static final String EVENT_ROOM_RECHARGE_CONFIRM = "chongzhi_confirm";
    public static final String EVENT_ROOM_RECHARGE_CANCLE = "chongzhi_cancel";
    public static final String EVENT_ROOM_QUIT = "room_quit";
    /**
     * A base value "give_zhihe" gets "_suc" or "_fail" appended; the same base-plus-suffix pattern
     * recurs for the shouchong, dangan world, dangan tietiao, guard open and market car keys
     * below.
     */
    public static final String EVENT_ROOM_GIVE_ZHIHE = "give_zhihe";
    public static final String EVENT_ROOM_GIVE_ZHIHE_SUC = "give_zhihe_suc";
    public static final String EVENT_ROOM_GIVE_ZHIHE_FAIL = "give_zhihe_fail";

    public static final String EVENT_DAREN_CLICK = "daren_click";//点击达人推荐
    public static final String EVENT_GIFT_SEND = "gift_send"; //点击赠送 （我要上榜那个按钮）

    /**
     * Each value is a source word behind a "from_" prefix, e.g. LABEL_SHOW_LOGINWINDOW_FROM_CHAT
     * is "from_chat".
     */
    public static final String LABEL_SHOW_LOGINWINDOW_FROM_GIFT = "from_gift";
    public static final String LABEL_SHOW_LOGINWINDOW_FROM_FOLLOW = "from_follow";
    public static final String LABEL_SHOW_LOGINWINDOW_FROM_CHAT = "from_chat";

    /**
     * The ordinals are spelled out in the values, "register_one" to "register_three", so a caller
     * starting from a number must map 1, 2 or 3 to these constants itself.
     */
    public static final String EVENT_ROOM_DIALOG_REG_ONE = "register_one";
    public static final String EVENT_ROOM_DIALOG_REG_TWO = "register_two";
    public static final String EVENT_ROOM_DIALOG_REG_THREE = "register_three";

    /**
     * Every value here starts with "register_window_", and the casing differs:
     * "register_window_QQ" keeps upper case while "register_window_baidu" is lower case, so the
     * exact casing is part of each key.
     */
    public static final String EVENT_ROOM_DIALOG_CLOSE = "register_window_close";
    public static final String EVENT_ROOM_DIALOG_REG_SUC = "register_window_suc";
    public static final String EVENT_ROOM_DIALOG_REG_FAIL = "register_window_faile";
    public static final String EVENT_ROOM_DIALOG_BTN_REG_CLICK = "register_window_click";
    public static final String EVENT_ROOM_DIALOG_BTN_LOGIN_CLICK = "register_window_login";
    public static final String EVENT_ROOM_DIALOG_BTN_QQ_CLICK = "register_window_QQ";
    public static final String EVENT_ROOM_DIALOG_BTN_BAIDU_CLICK = "register_window_baidu";

    // 首充
    public static final String EVENT_SHOUCHONG_CLICK = "shouchong_click";
    public static final String EVENT_SHOUCHONG_CLICK_SUC = "shouchong_click_suc";
    public static final String EVENT_SHOUCHONG_CLICK_FAIL = "shouchong_click_fail";



    //自动注册
    public static final String EVENT_AUTO_REGISTER_CLICK = "auto_register_click";
    /**
     * The success value is the click value with "_click" replaced by "_suc": "auto_register_suc".
     */
    public static final String EVENT_AUDO_REGISTER_SUC = "auto_register_suc";

    public static final String EVENT_ONLINE_RECOMMEND = "online_reconmmend";


    //男人热标签页
    public static final String EVENT_EMIOTION = "emotion";

    /**
     * The gift keys use different stems: "gift_click" and "gift_send_suc", and the failure key
     * "gift_fail_by_short" has its own suffix.
     */
    public static final String EVENT_GIFT_SEND_SUC = "gift_send_suc";
    public static final String EVENT_GIFT_CLICK = "gift_click";
    public static final String EVENT_GIFT_FAIL_BY_SHORT = "gift_fail_by_short";
    /**
     * Car renewal uses the "car_renew_" stem with "_suc", "_click" and "_fail", while its duration
     * variants below put the number first, e.g. "90_car_renew".
     */
    public static final String EVENT_CAR_RENEW_SUC = "car_renew_suc";
    public static final String EVENT_CAR_RENEW_CLICK = "car_renew_click";
    public static final String EVENT_CAR_RENEW_FAIL = "car_renew_fail";

    public static final String EVENT_CLOSE_ROOM_CLICK = "close_click";

    /**
     * Guard values put the action after "guard_", e.g. "guard_open_suc", "guard_extended" and
     * "guard_renew"; the confirm and fail keys below extend the base "guard_open".
     */
    public static final String EVENT_GUADR_OPEN_SUC = "guard_open_suc";
    public static final String EVENT_GUARD_EXTENDED = "guard_extended";//获得更长时间的守护
    public static final String EVENT_GUARD_RENEW = "guard_renew";  //续费守护

    public static final String EVENT_GUARD_OPEN = "guard_open";
    public static final String EVENT_GUARD_OPEN_CONFIRM= "guard_open_confirm";
    public static final String EVENT_GUARD_OPEN_FAIL= "guard_open_fail";

    // roomchat
    public static final String EVENT_ROOM_CHAT_MENU = "room_chat_menu";
    /**
     * All four values begin with "room_chat_"; the two extra menu keys insert "members" or
     * "private" before "_menu".
     */
    public static final String EVENT_ROOM_CHAT_MEMBERS_MENU = "room_chat_members_menu";
    public static final String EVENT_ROOM_CHAT_PRIVATE_MENU = "room_chat_private_menu";
    public static final String EVENT_ROOM_CHAT_SUC= "room_chat_suc";

    /**
     * Every value in this group starts with "dangan"; EVENT_ROOM_DANGAN_PAGE is the bare "dangan",
     * and the world and tietiao keys then take "_sent", "_confirm", "_suc" or "_fail" on top of
     * their own suffix.
     */
    public static final String EVENT_ROOM_DANGAN_PAGE= "dangan";
    public static final String EVENT_ROOM_DANGAN_SIGN= "dangan_qiandao";
    public static final String EVENT_ROOM_DANGAN_HUIZH= "dangan_huizhang";
    public static final String EVENT_ROOM_DANGAN_WORLDTALK= "dangan_world";
    public static final String EVENT_ROOM_DANGAN_WORLDTALK_SEND= "dangan_world_sent";
    public static final String EVENT_ROOM_DANGAN_WORLDTALK_SEND_SUC= "dangan_world_sent_suc";
    public static final String EVENT_ROOM_DANGAN_WORLDTALK_SEND_FAIL= "dangan_world_sent_fail";
    public static final String EVENT_ROOM_DANGAN_TIETIAO="dangan_tietiao";
    public static final String EVENT_ROOM_DANGAN_TIETIAO_CONFIRM= "dangan_tietiao_confirm";
    public static final String EVENT_ROOM_DANGAN_TIETIAO_SUC="dangan_tietiao_suc";
    public static final String EVENT_ROOM_DANGAN_TIETIAO_FAIL= "dangan_tietiao_fail";


    //我的主页的
    public static final String EVENT_USER_CAR = "use_car";
    /**
     * "my_VIP" keeps upper-case VIP while "my_car" is lower case, and EVENT_USER_CAR's value is
     * "use_car".
     */
    public static final String EVENT_MY_VIP = "my_VIP";
    public static final String EVENT_MY_CAR = "my_car";
    public static final String EVENT_MINI_VIDEO_CLICK = "mini_video";

    public static final String EVENT_ROOM_VIDEO_SUC = "room_video_suc" ;

    //点击全民陪聊
    public static final String EVENT_ROOM_FROM_GUARD = "room_from_guard";
    /**
     * The final words guard, att and watched match the endings of the EVENT_FOLLOW_* constant
     * names, though those constants hold different values such as "keep_list".
     */
    public static final String EVENT_ROOM_FROM_ATT = "room_from_att";
    public static final String EVENT_ROOM_FROM_WATCHED = "room_from_watched";

    //点击进入充值
    public static final String EVENT_RECHARGE_WEIXIN = "recharge_weixin";
    /**
     * Each payment channel here has a matching "_suc" value below, e.g. "recharge_weixin" and
     * "recharge_weixin_suc"; EVENT_RECHARGE_BACK has none.
     */
    public static final String EVENT_RECHARGE_YIBAO = "recharge_yibao";
    public static final String EVENT_RECHARGE_TAOBAO = "recharge_taobao";
    public static final String EVENT_RECHARGE_BACK = "recharge_back";

    public static final String EVENT_RECHARGE_WEIXIN_SUC = "recharge_weixin_suc";
    public static final String EVENT_RECHARGE_YIBAO_SUC = "recharge_yibao_suc";
    public static final String EVENT_RECHARGE_TAOBAO_SUC= "recharge_taobao_suc";

    /**
     * The "recharge_from_" values name the entry point by their last word: find, my or gift.
     */
    public static final String EVENT_RECHARGE_CONFIRM = "recharge_confirm";
    public static final String EVENT_RECHARGE_FROM_FIND="recharge_from_find";
    public static final String EVENT_RECHARGE_FROM_MY="recharge_from_my";
    public static final String EVENT_RECHARGE_FROM_GIFT="recharge_from_gift";


    /**
     * All three values end in "_task_suc" with a differing first word; the first is "guanzhu"
     * while its constant name says ATTENTION.
     */
    public static final String EVENT_TASK_ATTENTION_FINISHED = "guanzhu_task_suc";
    public static final String EVENT_TASK_CHAT_FINISHED = "talk_task_suc";
    public static final String EVENT_TASK_GIFT_FINISHED = "gift_task_suc";


    public static final String EVENT_STAR_ONLINE = "star_online";

    /**
     * These values start with the number, "30_", "90_" or "180_", while the constant names spell
     * it in words; the car renewal trio below follows the same scheme.
     */
    public static final String EVENT_NINTY_GUARD_OPEN = "90_guard_open";
    public static final String EVENT_THIRTY_GUARD_OPEN = "30_guard_open";
    public static final String EVENT_ONHUNDRED_EIGHTY_GUARD_OPEN = "180_guard_open";

    public static final String EVENT_NINTY_CAR_RENEW = "90_car_renew";
    public static final String EVENT_THIRTY_CAR_RENEW = "30_car_renew";
    public static final String EVENT_ONEHUNDRED_EIGHTY_CAR_RENEW = "180_car_renew";

    /**
     * Both values start with "center_".
     */
    public static final String EVENT_CENTER_SHOUCHONG = "center_shouchong";
    public static final String EVENT_CENTER_DAXUNBAO = "center_daxunbao";

    /**
     * The two package values differ only in their first word, "full" or "vip".
     */
    public static final String EVENT_FULL_PACKAGE_CLICK = "full_package_click";
    public static final String EVENT_VIP_PACKAGE_CLICK = "vip_package_click";

    /**
     * 充值,购买,陪聊任务
     */
    public static final String EVENT_TASK_GOTO_COMPLETE = "task_goto_complete";

    public static final String EVENT_MAIN_GET_PAPERCRANE_SUC = "main_get_papercrane_suc";

    public static final String EVENT_MY_TASK = "my_task";
    /**
     * EVENT_ROOKIE_TASK_HALL holds "task_rookie_hall"; the three LABEL_ values after it share only
     * the "task_" prefix with it.
     */
    public static final String EVENT_ROOKIE_TASK_HALL = "task_rookie_hall";
    public static final String LABEL_ROOKIE_TASK_ATT = "task_attention_att";
    public static final String LABEL_ROOKIE_TASK_CHAT = "task_chat";
    public static final String LABEL_ROOKIE_TASK_SEND_GIFT = "task_send_gift";

    public static final String EVENT_MARKET_CAR_CLICK = "market_car";
    public static final String EVENT_MARKET_CAR_BUY_CONFIRM = "market_car_confirm";
    public static final String EVENT_MARKET_CAR_BUY_SUC = "market_car_suc";
    public static final String EVENT_MARKET_CAR_BUY_FAIL = "market_car_fail";

    /**
     * The tier is a trailing digit: EVENT_MARKET_VIP_BEST is "market_VIP2" and
     * EVENT_MARKET_VIP_COMMEN is "market_VIP1", while the confirm, suc and fail values carry no
     * digit and do not tell the tiers apart.
     */
    public static final String EVENT_MARKET_VIP_BEST = "market_VIP2";
    public static final String EVENT_MARKET_VIP_BUY_CONFIRM = "market_VIP_confirm";
    public static final String EVENT_MARKET_VIP_COMMEN = "market_VIP1";
    public static final String EVENT_MARKET_VIP_BUY_SUC = "market_VIP_suc";
    public static final String EVENT_MARKET_VIP_BUY_FAIL = "market_VIP_fail";

    /**
     * These values use "number", e.g. "market_number_suc", where the constant names say COOLNUM.
     */
    public static final String EVENT_MARKET_COOLNUM_BUY_SUC = "market_number_suc";
    public static final String EVENT_MARKET_COOLNUM_BUY_FAIL = "market_number_fail";
    public static final String EVENT_MARKET_COOLNUM_BUY_CONFIRM= "market_number_confirm";
    public static final String EVENT_MARKET_COOLNUM_CLICK = "market_number";


    public static final String EVENT_CHAT = "chat";

    public static final String EVENT_CHAT_CLICK = "chat_click";

    /**
     * The three zhihe values capitalize "Receive", and the cancel value also capitalizes "Cancel",
     * while "confirm" stays lower case.
     */
    public static final String EVENT_HOME_ZHIHE_PAGE_CLICK = "zhihe_Receive";
    public static final String EVENT_HOME_ZHIHE_CANCEL = "zhihe_Receive_Cancel";
    public static final String EVENT_HOME_ZHIHE_CONFIRM = "zhihe_Receive_confirm";


}
