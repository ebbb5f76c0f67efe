/*
 * Declares string codes for event reporting, split into PT_ and EN_ constants grouped by screen
 * under comment headings. Within a group the numbers share a leading prefix, and PT_ values mostly
 * end in 000; for example, PT_HOT 20000 sits with EN_HOT_* 20001 to 20004. Each is a compile-time
 * constant, so its value is copied into calling classes when they compile, and those classes must
 * be rebuilt after a value changes. The values are strings, so compare them with equals.
 */
package com.galnotec.census;

public class CensusCode {

    /**
     * 直播间
     */
    public static final String PT_ROOM = "12000";

    /* 用户座驾 */
    public static final String EN_CARPARKTOMARKET = "12122";
    /* 文案平台直播间切入 */
    public static final String EN_H5_SHARE = "12117"; // 分享美秀等文案平台直播间seq
    public static final String EN_H5_SUCCESS_SHARE = "12119"; // 成功分享美秀等文案平台直播间seq
    public static final String EN_SYSTEMMSG_FIRSTCHARGE = "12118"; // 系统消息首冲按钮Sequence
    /* 直播间功能按钮 */
    public static final String EN_SLIDING = "12124"; // 直播间左右滑动次数Sequence
    public static final String EN_FUNCTIONS = "12125"; // 主要操作区功能按钮点击总次数Sequence

    public static final String EN_CONTROLVIEW_MARKET = "12126"; // 直播间商城按钮的点击Sequence
    public static final String EN_CONTROLVIEW_NOBLE = "12127"; // 直播间贵族入口按钮的点击Sequence
    public static final String EN_CONTROLVIEW_GUARD = "12128"; // 直播间守护按钮的点击Sequence
    public static final String EN_CONTROLVIEW_RANK = "12129"; // 直播间排行榜按钮点击Sequence
    public static final String EN_CONTROLVIEW_SERVICE = "12130"; // 直播间客服按钮点击Sequence
    public static final String EN_CONTROLVIEW_PRIVATECHAT = "12131"; // 直播间私聊按钮的点击Sequence
    public static final String EN_CONTROLVIEW_CHARGE = "12132"; // 直播间充值按钮点击Sequence
    public static final String EN_CONTROLVIEW_MINI = "12133"; // 直播间迷你模式按钮点击Sequence
    public static final String EN_CONTROLVIEW_NICKNAME = "12134"; // 直播间昵称点击Sequence
    public static final String EN_GUARDVIEW_ICON = "12135"; // 直播间个人头像点击Sequence
    public static final String EN_GUARDVIEW_BALLOON = "12136"; // 直播间个人昵称点击Sequence
    public static final String EN_GOBUYCARTOMARKET = "12137"; // 直播间个人抢红包点击浮层去购买座驾的按钮Sequence
    public static final String EN_ARCHIVES_OPEN_NOBLE = "12138"; // 个人中心 开通贵族或续费贵族的Sequence

    /* 分享 */
    public static final String EN_SHARE_SHARE_WECHAT = "12140";
    public static final String EN_SHARE_SHARE_WECIRCLE = "12141"; // 朋友圈
    public static final String EN_SHARE_SHARE_QQ = "12142";
    public static final String EN_SHARE_SHARE_QZONE = "12143"; // QQ空间
    public static final String EN_SHARE_SHARE_WEIBO = "12144";

    /* 1v1直播 */
    public static final String EN_START2CHAT_CONNECT = "12200"; // 1v1互动直播请求连接Sequence
    public static final String EN_START2CHAT_SUC = "12201"; // 1v1互动直播连接成功Sequence
    public static final String EN_CHAT_CONNECT_SUC = "12202"; // 一v一语音连麦连接成功Sequence
    public static final String EN_CHAT_RECONNECT = "12203"; // 1v1语音连麦重连次数Sequence
    public static final String EN_CHAT_FAILED = "12204"; // 1v1语音连麦重连失败Sequence

    /* 视频直播 */
    public static final String EN_START2VIDEO_CONNECT = "12300";
    public static final String EN_VIDEO_CONNECT_SUC = "12301";
    public static final String EN_VIDEO_PLAY_SUC = "12302";
    public static final String EN_VIDEO_RECONNECT = "12303";
    public static final String EN_VIDEO_CONNECT_FAILED = "12304";

    /**
     * 主界面
     */
    public static final String PT_HOME_MAIN_BUTTON = "11000";
    public static final String EN_HOME_MAIN_BUTTON_CLICK = "11001";
    public static final String EN_HOME_MAIN_BUTTON_HOME_CLICK = "11002";
    public static final String EN_HOME_MAIN_BUTTON_MARKET_CLICK = "11003";
    public static final String EN_HOME_MAIN_BUTTON_PERSONALCLICK = "11004";
    public static final String EN_HOME_MAIN_BUTTON_GAME_CLICK = "11005";

    /**
     * 热门
     */
    public static final String PT_HOT = "20000";
    public static final String EN_HOT_TAG_CLICK = "20001";
    public static final String EN_HOT_BANNER = "20002";
    public static final String EN_HOT_NEW_REPORT_CLICK = "20003";
    public static final String EN_HOT_LATEST_LIVE_CLICK = "20004";
    /**
     * This is a PT_ value inside the 20000 range that does not end in 000.
     */
    public static final String PT_HOT_TOP50 = "20006";

    /**
     * 关注
     */
    public static final String PT_ATTENTION = "21000";
    public static final String EN_ATTENTION_TAG_CLICK = "21001";
    public static final String EN_ATTENTION_DAREN = "21002";
    public static final String EN_ATTENTION_ATTENTION_LIST = "21003";

    /**
     * 工会
     */
    public static final String PT_GONHUI = "22000";
    public static final String EN_GONGHUI_TAG_CLICK = "22001";

    /**
     * 座驾
     */
    public static final String PT_CAR = "23000";
    public static final String EN_CAR_CLICK = "23001";
    public static final String EN_CAR_ECONOMIC_CLICK = "23002";
    public static final String EN_CAR_LUXURY_CLICK = "23003";
    public static final String EN_CAR_LUXURIOUS_CLICK = "23004";

    /**
     * 首页搜索
     */
    public static final String PT_HOME_SEARCH = "16000";
    public static final String EN_HOME_SEARCH_CLICK = "16001";

    /**
     * 总榜单
     */
    public static final String PT_HOME_RANK = "17000";
    public static final String EN_HOME_RANK_CLICK = "17001";

    /**
     * 商城
     */
    public static final String PT_MARKET = "13000";
    public static final String EN_MARKET_CAR_CLICK = "13003";
    public static final String EN_MARKET_VIP_CLICK = "13004";
    public static final String EN_MARKET_VIP_OPEN = "13005";
    public static final String EN_MARKET_VIP_REOPEN = "13006";
    public static final String EN_MARKET_VIP_PRIVILEGE = "13007";
    public static final String EN_MARKET_VIP_GET_GIFT = "13008";
    public static final String EN_MARKET_CHARGE_ALIPAY = "13009";
    public static final String EN_MARKET_CHARGE_WECHAT = "13010";
    /**
     * 13011 to 13015 run from the longest period to the shortest (12 months down to 7 days), and
     * OTHER follows at 13016.
     */
    public static final String EN_MARKET_CHARGE_MONTH_12 = "13011";
    public static final String EN_MARKET_CHARGE_MONTH_6 = "13012";
    public static final String EN_MARKET_CHARGE_MONTH_3 = "13013";
    public static final String EN_MARKET_CHARGE_MONTH_1 = "13014";
    public static final String EN_MARKET_CHARGE_DAY_7 = "13015";
    public static final String EN_MARKET_CHARGE_OTHER = "13016";
    public static final String EN_MARKET_CHARGE_OPEN_NOBLE = "13017";
    public static final String EN_MARKET_CHARGE_CONTINUE_NOBLE = "13018";

    /**
     * PT_SIGN_IN and PT_CARBARN hold the same value, 18000, so code that compares against 18000
     * matches both; only their events 18005 to 18009 differ.
     */
    public static final String PT_SIGN_IN = "18000";
    public static final String PT_CARBARN = "18000";
    public static final String EN_SIGN_IN = "18006";
    /**
     * EN_CARBARN (18005) is numerically before EN_SIGN_IN (18006), even though it is declared
     * after it.
     */
    public static final String EN_CARBARN = "18005";
    /**
     * Distinct from EN_CARPARKTOMARKET (12122) in the room group; the names are close but the
     * codes are not.
     */
    public static final String EN_CARBARNTOMARKET = "18007";
    public static final String EN_CUSTOMER_SERVICE = "18008";
    public static final String EN_PERSON_CENTER_NOBLE_CHARGE = "18009";

    /**
     * The invite block runs from 18010 to 18017: 18010 itself, then five share targets, then two
     * click codes at 18016 and 18017.
     */
    public static final String EN_INVITE = "18010";
    public static final String EN_INVITE_SHARE_WECHAT = "18011";
    public static final String EN_INVITE_SHARE_WECIRCLE = "18012";
    public static final String EN_INVITE_SHARE_QQ = "18013";
    public static final String EN_INVITE_SHARE_QZONE = "18014";
    public static final String EN_INVITE_SHARE_WEIBO = "18015";
    public static final String EN_INVITE_INSTANT_CLICK = "18016";
    public static final String EN_INVITE_SHARE_CLICK = "18017";
}
