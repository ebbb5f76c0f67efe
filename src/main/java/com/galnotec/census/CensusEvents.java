/*
 * Holds the fixed event-name strings for the app's usage statistics, grouped by banner comments
 * into home, user (with investor nested inside), live, rank, share, pay, setting and
 * search-and-follow sections. Every field is a public static final String initialised with a
 * literal, so each is a compile-time constant. That lets it serve as an annotation element value,
 * such as PointTrace's event() or PointTraceNew's en(). It also means its value is copied into
 * callers when they are compiled, so changing a value needs those callers rebuilt. Values are not
 * unique across fields: FROM_USER_ARCHIVES and FLLOWLIST_FROM_USERINFOARCHIVESDIALOG are both
 * "user_archive", so anything that sees only the string cannot tell them apart.
 */
package com.galnotec.census;

/**
 * Only constants, with no methods and no instance state; every field is static, so no instance is
 * ever needed to read one. Another pair also shares a value: FLLOWLIST_FROM_USERFRAGMENT and
 * FROM_PERSONALCENTER are both "user_fragment". Editing one of these values therefore makes two
 * fields differ that currently compare equal, and the other field keeps the old string.
 */
public class CensusEvents {

    /************* home start *************/
    // 首页启动
    public static final String START = "home";
    /**
     * A separate value from START ("home_first" against "home"), so the two go out as different
     * names; the comment above covers both, and nothing in this class decides which one a caller
     * picks.
     */
    public static final String START_FIRST = "home_first";

    // 进入直播间
    public static final String FROM_CHAT = "card_publick";

    // 进入高级排行榜界面
    public static final String HOME_RANK = "rank_btn_click";

    // 跳转到搜索
    public static final String HOME_TO_SEATCH_CLICK = "search_click";

    /************* home end *************/

    /************* user start *************/

    // 用户第一次进入主播标签页-热门标签页;
    public static final String HOT_PAGE = "hot_list";

    // 用户第一次进入主播标签页-最新标签页;
    public static final String LATEST_PAGE = "latest_list";


    // 进入充值页面
    public static final String INTO_CHANGE = "charge_page";
    // 进入我的收益
    public static final String INTO_INCOME = "income_page";


    /************* investor start *************/
    //进入等级个人档
    public static final String FROM_USER_ARCHIVES = "user_archive";

    // 从等级个人档、直播间房间对主播关注按钮的关注事件
    public static final String FLLOWLIST_FROM_USERINFOARCHIVESDIALOG = "user_archive";

    //在直播间进入主播的档案数
    public static final String FLLOW = "follow_list";

    //从用户中心进入关注列表
    public static final String FLLOWLIST_FROM_USERFRAGMENT = "user_fragment";

    //在个人中心-我的档案进入主播的档案数
    public static final String FROM_PERSONALCENTER = "user_fragment";

    //从关注进入主播列表
    public static final String MASTER_LIST_FROM_ATTENTION = "attention";

    //在主播排行榜-高级排行榜列表进入主播的档案数
    public static final String MASTER_LIST_FROM_LATEST = "latest";

    //在首页-最新产看主播的档案数
    public static final String FROM_HOST = "card_broast";

    //在直播间-贡献用户查看主播的档案数
    public static final String FROM_CURRENT_LIST = "card_current";

    //在直播间-守护用户查看主播的档案数
    public static final String FROM_GUARD_LIST = "card_guard";

    //在首页-最新产看主播的档案数
    public static final String FROM_AUDIENCE_LIST = "card_audience";

    // 进入等级，页面流向等级页面
    public static final String INTO_ARCHIVES = "card";

    // 用户进入粉丝列表
    public static final String INTO_FANS = "fans_list";

    // 有多少用户通过档案关注了主播
    public static final String ATTENTION_IN_ATTENTION_LIST_PAGE = "attention_show";

    // 有多少用户通过关注列表进入主播档案
    public static final String ATTENTION_IN_TALENT_PAGE = "attention_master";

    // 主播有多少关注数
    public static final String ATTENTION_GO_TO_HOT_CLICK = "hot_live";

    // 档案页面有多少贵族标识点击
    public static final String GUARD = "guard_click";

    // 守护礼单页面被点数(由不同的人人点击确定)
    public static final String GUARD_ITEM = "guard_item_click";
    /*--------------------------- 在主播排行榜-编辑资料有多少用户点击进入，且发生过编辑 ----------------------*/
    public static final String USER_INFO_EDIT = "editinfo_page_click";
    /*--------------------------- 进入贡献列表、点击贡献榜、点击 -----------------------*/
    public static final String USER_RANK_CLICK_NUM = "contribute_list_click";
    /************* investor end *************/


    /************* user end *************/

    /************* live start *************/
    // 直播间分享流向平台后，有多少用户进入直播间
    public static final String SHARE_FROM_LIVE_PREPARE = "share";

    //点击主播图标点击，就等于一次进入主播档案
    public static final String MASTER_ITEM = "master_item";
    // 主播"更多"点击,就等于进入主播更多查看页面(_list)
    public static final String MASTER_MORE = "master_more";
    //进入直播间有多少public chat 接口成功
    public static final String CHAT_LOAD_SUCCESS = "room_chat_suc";
    //进入直播间有多少视频加载成功
    public static final String VIDEO_LOAD_SUCCESS = "room_video_suc";
    //用户进入直播间时间
    public static final String CHAT_LOAD_TIME = "room_load_num";

    // 直播间人气贡献榜的用户点击：进入到我的贡献榜界面
    public static final String ROOM_GOTO_CONTRIBUTUIN_CLICK = "coupon";
    // 本周跑车
    public static final String CONTRIBUTION_WEEK = "room_rank_w";
    // 本月奢华
    public static final String CONTRIBUTION_MONTH = "room_rank_m";
    // 本日炫豪
    public static final String CONTRIBUTION_DAY = "room_rank_d";


    // 直播准备页面用户点击
    public static final String LIVE_PREPARE_PAGE = "live_start_click";

    //关闭直播
    public static final String LIVE_SHUT_CLICK = "live_shut_click";

    /************* live end *************/

    /************* rank start *************/

    /*1.主播排行榜-主播魅力值排行榜点击：排行榜列表界面被用户点击(由不同的人点击确定)
    2.主播排行榜-情侣档排行榜索标：排行榜列表界面被用户点击(由不同的人点击确定)
    3.主播排行榜-连击王索标：排行榜列表界面被用户点击(由不同的人点击确定)
    4.主播排行榜-土豪榜索标：排行榜列表界面被用户点击(由不同的人点击确定)
    5.个人中心-我的收益排行榜索标：排行榜列表界面被用户点击(由不同的人点击确定)*/
    // 魅力值
    public static final String CHARM_RANK = "rank_charm";
    // 土豪榜
    public static final String TYRANT_RANK = "rank_fh";
    // 连击王
    public static final String WEEK_STAR_RANK = "rank_wstar";
    // 情侣
    public static final String LOVERS_RANK = "rank_lover";
    //在个人中心-我的收益排行榜，也就是收益榜
    public static final String INCOME_RANK = "rank_income";
    //在直播间，也就是直播间的抢星榜
    public static final String GRAB_STAR_RANK = "rank_qstar";

    // 本周魅力值榜
    public static final String CHARM_WEEK = "rank_charm_cw";
    // 上周魅力值榜
    public static final String CHARM_LAST_WEEK = "rank_charm_lw";
    // 总魅力值榜
    public static final String CHARM_TOTAL = "rank_charm_a";
    // 本周土豪榜
    public static final String TYRANT_WEEK = "rank_fh_w";
    // 本月土豪榜
    public static final String TYRANT_MONTH = "rank_fh_m";
    // 本日土豪榜
    public static final String TYRANT_DAY = "rank_fh_d";
    // 本周连击王
    public static final String WEEK_STAR_WEEK = "rank_wstar_cw";
    // 上周连击王
    public static final String WEEK_STAR_LAST_WEEK = "rank_wstar_lw";
    //本周情侣榜
    public static final String LOVERS_WEEK = "rank_lover_cw";
    //上周情侣榜
    public static final String LOVERS_LAST_WEEK = "rank_lover_lw";
    // 本周收益榜
    public static final String INCOME_WEEK = "rank_income_w";
    // 本月收益榜
    public static final String INCOME_MONTH = "rank_income_m";
    // 本日收益榜
    public static final String INCOME_DAY = "rank_income_d";

    // 本周抢星榜
    public static final String GRAB_STAR_WEEK = "rank_qstar_cw";
    // 上周抢星榜
    public static final String GRAB_STAR_LAST_WEEK = "rank_qstar_lw";


    /************* rank end *************/

    /************* share start *************/

    //在分享到微信后，进入直播间在去看直播间的人数，开播时自动分享祭奠，可以检测后计入,不需要有主播点击
    public static final String SHARE_WECHAT_CLICK = "wx";
    //在分享到朋友圈后，进入直播间在去看直播间的人数，开播时自动分享祭奠，可以检测后计入，不需要有主播点击
    public static final String SHARE_FRIENF_CLICK = "pyq";
    //在分享到QQ好友后，进入直播间在去看直播间的人数，开播时自动分享祭奠，可以检测后计入，不需要有主播点击
    public static final String SHARE_QQ_CLICK = "qq";
    //在分享到QQ空间后，进入直播间在去看直播间的人数，开播时自动分享祭奠，可以检测后计入，不需要有主播点击
    public static final String SHARE_QQZONE_CLICK = "qqzone";
    //分享到新浪微博后，进入直播间在去看直播间的人数，开播时自动分享祭奠，可以检测后计入，不需要有主播点击
    public static final String SHARE_SINA_CLICK = "sina";

    /************* share end *************/

    /************* pay start *************/
    /*微信用户支付成功
    支付宝用户支付成功*/
    //微信用户支付
    public static final String CHARGE_TYTP_WECHAT = "from_wechat";
    //支付宝用户支付
    public static final String CHARGE_TYTP_ALIPAY = "from_alipay";

    /************* pay end *************/

    /************* setting start *************/

    /*进入关于列表页被点击(由不同的人点击确定)
      推送设置被用户点击(由不同的人点击确定)
      设置被用户点击(由不同的人点击确定)
      黑名单点击(由不同的人点击确定)
      清理缓存被用户点击(由不同的人点击确定)
      意见反馈被用户点击(由不同的人点击确定)
      退出登录被用户点击(由不同的人点击确定)*/
    public static final String ABOUTLIST_CLICK = "setting_about";
    /**
     * Like the rest of this group, the value starts with "setting_"; the block comment before
     * ABOUTLIST_CLICK lists the seven entries in the same order as the fields, and this one is the
     * push-settings line.
     */
    public static final String PUSHSETTING_CLICK = "setting_push";
    /**
     * The settings-button line of that block comment, third in its order.
     */
    public static final String SETTINGBTN_CLICK = "setting_btn";
    /**
     * The blacklist line, fourth in the block comment's order.
     */
    public static final String BLACKLIST_CLICK = "setting_black";
    /**
     * The clear-cache line, fifth; the only value in this group with two words after the
     * "setting_" prefix.
     */
    public static final String CLEARCACHE_CLICK = "setting_clear_cache";
    /**
     * The feedback line, sixth in the block comment's order.
     */
    public static final String FACEBACK_CLICK = "setting_faceback";
    /**
     * The log-out line, last of the seven in the block comment.
     */
    public static final String LOGINOUT_CLICK = "setting_loginout";

    /************* setting end *************/

    /************* search & follow start *************/

    //在搜索界面点击清除搜索历史
    public static final String CLEAT_SEARCH_HISTORY_CLICK = "search_clean_click";

    //进入关注列表有多少主播被点数(_list)(由不同的人点击确定)
    public static final String FANSLIST_CLICK = "fansListClick";

    /************* search & follow end *************/
}
