/*
 * Defines the server endpoint addresses as public static Strings, grouped by area. Each value is
 * built once, when the class initializes. Most go through buildApiUrl, which puts
 * UrlDomainConstants.proxyDomain in front of a path; DOUBLE_ELEVEN_URL goes through
 * UrlHtmlConstants.buildUrl instead. Each value comes from a method call rather than a constant
 * expression, so the Java compiler does not inline the strings into other classes. Changing a path
 * here therefore takes effect without rebuilding the callers' constants. Each constant is a full
 * address, not a path, so callers must not prepend the domain again.
 */
package com.galnotec.live.constants;

/**
 * 模块说明:接口 URL
 */
public class UrlConstants {

    /**
     * Joins proxyDomain as read at class load with location, which must start with "/".
     */
    private static final String buildApiUrl(String location) {
        // StringBuffer.append writes the text null for a null String. An unset proxyDomain
        // therefore yields values like null/app/serverTime rather than an exception.
        return new StringBuffer().append(UrlDomainConstants.proxyDomain)
                .append(location).toString();
    }

    // 系统
    public static final String SERVER_TIME_URL = buildApiUrl("/app/serverTime");
    /**
     * Each value is the domain followed by the path unchanged. For example, a domain D gives
     * D/app/checkUpdate. None of the paths here has a trailing slash or a query string.
     */
    public static final String CHECK_UPDATE = buildApiUrl("/app/checkUpdate");
    public static final String CUSTOMER_SERVICE_LIST = buildApiUrl("/app/customerService");
    public static final String FEEDBACK_URL = buildApiUrl("/app/feedback");
    public static final String MUSIC_SEARCH = buildApiUrl("/app/music/search");
    //图片验证码
    public static final String AUTH_CODE_URL = buildApiUrl("/app/authCode");
    /**
     * Built by UrlHtmlConstants.buildUrl rather than buildApiUrl, so its prefix comes from that
     * class and not from proxyDomain directly.
     */
    public static final String DOUBLE_ELEVEN_URL = UrlHtmlConstants.buildUrl("/act/m/doubleEleven");

    // 登录注册
    public static final String LOGIN_BY_PASSWORD = buildApiUrl("/user/login");
    /**
     * The login paths share the /user/login prefix, while the mobile and register paths below sit
     * under /user/mobile and /user/register.
     */
    public static final String LOGIN_VERIFY_CODE = buildApiUrl("/user/login/vCode");
    public static final String LOGIN_BY_AUTH = buildApiUrl("/user/login/third");
    public static final String WECHAT_AUTH = buildApiUrl("/user/login/wechat");
    public static final String MOBILE_LOGIN_CODE = buildApiUrl("/user/mobile/loginCode");
    public static final String MOBILE_LOGIN = buildApiUrl("/user/mobile/login");
    public static final String REGISTER_CODE = buildApiUrl("/user/register/code");
    public static final String REGISTER_CHECK_CODE = buildApiUrl("/user/register/check");
    public static final String REGISTER_SET_PASSWORD = buildApiUrl("/user/register/setPassword");

    // 用户
    public static final String USER_INFO = buildApiUrl("/user/info");
    /**
     * The user endpoints all sit under /user. The mobile-binding constants carry a URL_ prefix in
     * their names, unlike their neighbours, which matters when searching for them.
     */
    public static final String USER_ARCHIVES = buildApiUrl("/user/archives");
    public static final String USER_ACTION = buildApiUrl("/user/action");
    public static final String USER_LIMIT_OR_ROLE = buildApiUrl("/user/limitOrRole");
    public static final String USER_EXTRA = buildApiUrl("/user/extra");
    public static final String GET_STATUS = buildApiUrl("/user/getStatus");
    public static final String USER_HOST_INFO = buildApiUrl("/user/hostInfo");
    public static final String USER_GAME_INFO = buildApiUrl("/user/gameInfo");
    public static final String SEARCH = buildApiUrl("/user/search");
    public static final String authInfoUrl = buildApiUrl("/user/auth/info");
    public static final String URL_QUERY_BIND_MOBILE = buildApiUrl("/user/mobile/query");
    public static final String URL_BIND_MOBILE_CODE = buildApiUrl("/user/mobile/bindCode");
    public static final String URL_MODIFY_MOBILE_CODE = buildApiUrl("/user/mobile/modifyCode");
    public static final String URL_BIND_MOBILE = buildApiUrl("/user/mobile/bind");
    public static final String URL_VERIFY_MODIFY_CODE = buildApiUrl("/user/mobile/verifyModifyCode");
    //消息中心列表, 标记已读
    public static final String av = buildApiUrl("/user/news/list");
    /**
     * av and aw share the /user/news prefix and follow the order given in the comment above them.
     */
    public static final String aw = buildApiUrl("/user/news/read");

    // 关系
    public static final String USER_RELATION_LIST = buildApiUrl("/relation/list");
    /**
     * The relation endpoints sit under /relation. Black-listing and following use separate paths.
     */
    public static final String BLACK_USER = buildApiUrl("/relation/black");
    public static final String ATTENTION_USER = buildApiUrl("/relation/attention");
    public static final String BROADCAST_ATTENTION = buildApiUrl("/relation/broadcastAttention");

    // 首页
    public static final String HOST_LIST = buildApiUrl("/home/hostList");
    /**
     * The home-page lists sit under /home. GH_LIST and GH_INDEX are separate paths, not variants
     * of one endpoint.
     */
    public static final String HOT_LIST = buildApiUrl("/home/hotList");
    public static final String MASTER_LIST = buildApiUrl("/home/masterList");
    public static final String BANNER_LIST = buildApiUrl("/home/bannerList");
    public static final String GH_LIST = buildApiUrl("/home/ghList");
    public static final String GH_INDEX = buildApiUrl("/home/ghIndex");

    // 房间
    public static final String ROOM_HOST_INFO = buildApiUrl("/room/hostInfo");
    /**
     * The room endpoints sit under /room. The short-named constants below, from b to S, are used
     * under these names as they stand, and each one's role is given only by the comment above it.
     */
    public static final String ROOM_SHARE = buildApiUrl("/room/share");
    public static final String ROOM_BADGE_LIST = buildApiUrl("/room/badgeList");
    public static final String ROOM_MIC_LIST = buildApiUrl("/room/micList");
    public static final String NOBLE_LIST = buildApiUrl("/room/nobleList");
    public static final String MUD_LIST = buildApiUrl("/room/mudList");
    public static final String LABLE_LIST = buildApiUrl("/room/lableList");
    //观众列表
    public static final String b = buildApiUrl("/room/audienceList");
    //管理员列表, 设为管理员, 取消管理员
    public static final String n = buildApiUrl("/room/managerList");
    public static final String Q = buildApiUrl("/room/managerAdd");
    public static final String P = buildApiUrl("/room/managerRemove");
    //停车场
    public static final String aI = buildApiUrl("/room/carPark");
    //纸鹤累计
    public static final String S = buildApiUrl("/room/origami");

    // 直播
    public static final String CAN_LIVE = buildApiUrl("/live/canLive");
    /**
     * The live endpoints sit under /live, including aD below.
     */
    public static final String START_LIVE = buildApiUrl("/live/start");
    public static final String STOP_LIVE = buildApiUrl("/live/stop");
    public static final String CHECK_LIVE_ROOM = buildApiUrl("/live/checkRoom");
    public static final String LIVE_STOP_RESULT = buildApiUrl("/live/stopResult");
    public static final String ROOM_HEARTBEAT = buildApiUrl("/live/heartbeat");
    //主播下播(预告下次开播时间)
    public static final String aD = buildApiUrl("/live/stopAnchor");

    // 礼物
    public static final String giftListUrl = buildApiUrl("/gift/list");
    /**
     * The gift endpoints cover the full list, the bag list and a version path.
     */
    public static final String bagGiftListUrl = buildApiUrl("/gift/bagList");
    public static final String giftVersionUrl = buildApiUrl("/gift/version");

    // 排行榜
    public static final String GUARD_LIST_URL = buildApiUrl("/rank/guard");
    /**
     * The rank endpoints sit under /rank.
     */
    public static final String CONTRIBUTION_LIST_URL = buildApiUrl("/rank/contribution");
    public static final String CURRENT_CONTRIBUTION_URL = buildApiUrl("/rank/currentContribution");
    public static final String TYPED_CONTRIBUTION_URL = buildApiUrl("/rank/typedContribution");
    /**
     * This points at /rank/liveContribution, not /rank/contribution; the latter is
     * CONTRIBUTION_LIST_URL, and the two names are easy to mix up.
     */
    public static final String contributionListUrl = buildApiUrl("/rank/liveContribution");
    //分区富豪魅力榜, 情侣榜, 礼物之星, 礼物之星明细, 富豪魅力榜
    public static final String o = buildApiUrl("/rank/tyrantCharmArea");
    public static final String p = buildApiUrl("/rank/lovers");
    public static final String q = buildApiUrl("/rank/giftStar");
    public static final String r = buildApiUrl("/rank/giftStarInner");
    public static final String s = buildApiUrl("/rank/tyrantCharm");

    // 签到
    public static final String SIGN_CENTER_DETAIL = buildApiUrl("/sign/center");
    /**
     * SIGN_IN uses /sign/room, while at below uses /sign/in.
     */
    public static final String SIGN_IN = buildApiUrl("/sign/room");
    public static final String SIGN_IN_INFO = buildApiUrl("/sign/info");
    //签到, 签到信息
    public static final String at = buildApiUrl("/sign/in");
    /**
     * This is the same path as SIGN_IN_INFO, so as and SIGN_IN_INFO hold equal strings.
     */
    public static final String as = buildApiUrl("/sign/info");

    // 商城: 守护, 座驾, VIP
    //购买守护, 守护商品
    public static final String T = buildApiUrl("/market/guardBuy");
    /**
     * The guard purchase paths, like the car purchase paths, sit under /market. The garage paths
     * CAR_BARN and CAR_STATE sit under /car instead.
     */
    public static final String y = buildApiUrl("/market/guardGoods");
    public static final String STORE_CAR_LIST = buildApiUrl("/market/carList");
    //购买座驾, 座驾详情
    public static final String aH = buildApiUrl("/market/carBuy");
    public static final String aK = buildApiUrl("/market/carInfo");
    /**
     * CAR_BARN lists the garage and CAR_STATE changes a car's state. Both sit under /car, not
     * /market.
     */
    public static final String CAR_BARN = buildApiUrl("/car/barn");
    public static final String CAR_STATE = buildApiUrl("/car/state");
    /**
     * The VIP endpoints all sit under /vip, including bk to bp below.
     */
    public static final String VIP_INFO = buildApiUrl("/vip/info");
    public static final String VIP_GIFT_PACKAGE = buildApiUrl("/vip/giftPackage");
    public static final String VIP_GOODS = buildApiUrl("/vip/goods");
    public static final String VIP_BUY = buildApiUrl("/vip/buy");
    public static final String VIP_UPGRADE = buildApiUrl("/vip/upgrade");
    public static final String VIP_UPGRADE_BALANCE = buildApiUrl("/vip/upgradeBalance");
    //VIP 详情, 领取礼包信息, 特权, 充值
    public static final String bk = buildApiUrl("/vip/detail");
    public static final String bn = buildApiUrl("/vip/giftInfo");
    public static final String bo = buildApiUrl("/vip/privileges");
    public static final String bp = buildApiUrl("/vip/charge");

    // 钱: 充值, 收益, 提现, 账单
    public static final String chargeOrderUrl = buildApiUrl("/pay/order");
    /**
     * The payment order and bill list sit under /pay. Records, bank card, withdrawal and exchange
     * sit under /money.
     */
    public static final String billListUrl = buildApiUrl("/pay/billList");
    public static final String URL_RECHARGE_RECORD = buildApiUrl("/money/rechargeRecord");
    public static final String URL_CONSUMPTION_RECORD = buildApiUrl("/money/consumptionRecord");
    public static final String URL_GIFT_RECEIVE_RECORD = buildApiUrl("/money/giftReceiveRecord");
    public static final String URL_GIFT_SEND_RECORD = buildApiUrl("/money/giftSendRecord");
    public static final String bindBankCardUrl = buildApiUrl("/money/bindBankCard");
    public static final String WITHDRAW_CASH = buildApiUrl("/money/withdraw");
    public static final String WITHDRAW_CASH_DETAILS = buildApiUrl("/money/withdrawDetails");
    public static final String GAME_EXCHANGE = buildApiUrl("/money/gameExchange");
    //收益, 实名/银行卡状态
    public static final String X = buildApiUrl("/money/income");
    public static final String Y = buildApiUrl("/money/bankStatus");

    // 活动与游戏
    public static final String LUCK_TURN_DRAW = buildApiUrl("/act/luckTurnDraw");
    /**
     * The turntable draw and remaining-count paths sit under /act, the egg history and status
     * paths under /game, and the invitation paths under /invite.
     */
    public static final String LUCK_TURN_COUNT = buildApiUrl("/act/luckTurnCount");
    public static final String CLICK_EGG_HISTORY = buildApiUrl("/game/eggHistory");
    public static final String gameStatusUrl = buildApiUrl("/game/status");
    public static final String INVITE_INFO = buildApiUrl("/invite/info");
    public static final String INVITE_SEARCH_USER = buildApiUrl("/invite/searchUser");
    public static final String INVITE_BIND_APPLY = buildApiUrl("/invite/bindApply");
    public static final String INVITE_BIND = buildApiUrl("/invite/bind");
    public static final String INVITE_UNBIND = buildApiUrl("/invite/unbind");
}
