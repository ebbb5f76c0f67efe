/*
 * Holds the server addresses used by the app's network calls as string constants. Each one is the
 * shared API prefix followed by a path, except the chat socket address, which is taken as it is
 * from the domain settings. Callers use these strings as request URLs, so renaming or changing a
 * path here changes the endpoint that every caller of that constant reaches.
 */
package com.rensano.android.app;

import com.galnotec.live.constants.UrlDomainConstants;

/**
 * Addresses of the older version's server API. They follow the program's domain setting
 * (UrlDomainConstants), so a run against the stand-in server reaches this machine.
 */
public class Xiu8Constants {
    /**
     * Every endpoint below starts with this prefix. With a domain value D, LOGIN becomes D +
     * "/apiproxy/mobile/user/login". The prefix begins with "/", so a domain that ends in "/"
     * gives a doubled slash in every address. The values are built once, when the class is
     * initialized.
     */
    private static final String API = UrlDomainConstants.proxyDomain + "/apiproxy/mobile/";

    /**
     * The constants are kept in alphabetical order up to ZHIFB_ORDER; the ones after it are not
     * sorted. Keep that in mind when looking for a duplicate before adding an entry.
     */
    public static final String ACTIVITY_FLAGE = API + "activity/flag";
    public static final String ACTIVITY_GETLIST = API + "activity/list";
    public static final String ACTIVITY_ROOM_GETLIST = API + "activity/roomList";
    public static final String ADD_ATTENTION = API + "user/addAttention";
    public static final String APPUPDATE = API + "app/update";
    public static final String CANCEL_ATTENTION = API + "user/cancelAttention";
    public static final String CHANGEPASSWD = API + "user/changePasswd";
    public static final String EVENT_CAN_GET_ORIGAMI = API + "event/canGetOrigami";
    public static final String EVENT_GET_ORIGAMI = API + "event/getOrigami";
    public static final String FEEDBACK = API + "user/feedback";
    public static final String FIRSTRECHARGE_GETGIFTBAG = API + "firstRecharge/getGiftBag";
    public static final String FIRSTRECHARGE_GETGIFTCONTENT = API + "firstRecharge/getGiftContent";
    public static final String FIRSTRECHARGE_GETREWARDS = API + "firstRecharge/getRewards";
    public static final String FIRSTRECHARGE_GETSTATE = API + "firstRecharge/getState";
    public static final String FIRSTRECHARGE_GETSTATE_NEW = API + "firstRecharge/getStateNew";
    public static final String GETHOSTINFO = API + "host/info";
    public static final String GETHOST_LIVETIME = API + "host/liveTime";
    public static final String GETUSERPACKAGE = API + "user/package";
    public static final String GETUSER_PAPERCRANCE_NUM = API + "user/paperCraneNum";
    /**
     * GET_ALL_TAB and GET_HOT_TAB are two separate tab endpoints. GET_TAB_HOSTS, a little further
     * down, fetches the hosts of one tab.
     */
    public static final String GET_ALL_TAB = API + "tab/all";
    public static final String GET_ATTENDENCE_PACKAGE = API + "sign/attendancePackage";
    public static final String GET_ATTENTIONHOST_INFO = API + "user/attentionHostInfo";
    public static final String GET_ATT_LIST = API + "user/attentionList";
    public static final String GET_BUY_GUARDLIST = API + "guard/buyList";
    public static final String GET_GIFT_LIST = API + "gift/list";
    public static final String GET_GUARD_LIST = API + "guard/myList";
    public static final String GET_HOSTLIVE_STATUS = API + "host/liveStatus";
    public static final String GET_HOST_GUARDLIST = API + "guard/hostList";
    public static final String GET_HOT_TAB = API + "tab/hot";
    public static final String GET_NEWTASK_INFO = API + "task/newTask";
    public static final String GET_RECOMMEND_FAMILYS = API + "recommend/families";
    public static final String GET_RECOMMEND_HOSTS = API + "recommend/hosts";
    public static final String GET_ROOM_FANS_RANK = API + "room/fansRank";
    public static final String GET_ROOM_MEDALS = API + "room/medals";
    public static final String GET_SIGN_INFO = API + "sign/info";
    /**
     * This is the only address that ends in an open query string ("?tag="). Callers must append
     * the tab's label value directly, for example GET_TAB_HOSTS + 999 for the hot tab, and must
     * not add another "?".
     */
    public static final String GET_TAB_HOSTS = API + "tab/hosts?tag=";
    /**
     * A room's user list has a regular endpoint and a public one. Pick the one that matches the
     * list being shown.
     */
    public static final String GET_USER_LIST_ADD = API + "room/userList";
    public static final String GET_USER_LIST_ADD_PUBLIC = API + "room/publicUserList";
    public static final String GET_WATCHED_LIST = API + "user/watchedList";
    public static final String GIFT_RANK_WEEK = API + "rank/giftWeek";
    /**
     * HELP_URL sits under the same API prefix as the data endpoints, so it follows the domain
     * setting too.
     */
    public static final String HELP_URL = API + "help";
    public static final String HOST_DETAIL_INFO = API + "host/detail";
    public static final String HOST_RANK = API + "rank/host";
    public static final String IWATCHED = API + "user/watched";
    public static final String MAIN_CLASSIFY = API + "main/classify";
    public static final String MAIN_EVENTLIST = API + "main/events";
    public static final String MARKETCOOLNUMBER = API + "market/coolNumbers";
    public static final String MARKETQUERYCARPRICE = API + "market/carPrice";
    public static final String MARKETRECOMMENDCARLIST = API + "market/recommendCars";
    public static final String MARKETSALINGCARLIST = API + "market/salingCars";
    public static final String MARKETVIPLIST = API + "market/vipList";
    public static final String MARKET_BUY = API + "market/buy";
    public static final String MARKET_QUERY_COOL_NUM = API + "market/queryCoolNumber";
    public static final String MYCOOLNUM_LIST = API + "user/coolNumbers";
    public static final String MY_COOLNUM_ENABLE_DISABLE = API + "user/coolNumberEnable";
    public static final String MY_MONEY = API + "user/money";
    public static final String ROOM_GET_REDBAG_CONFIG_INFO = API + "redbag/config";
    public static final String ROOM_SEND_REDBAG = API + "redbag/send";
    public static final String SIGN = API + "sign/sign";
    public static final String START_ORIGAMI_ACCUMULATE = API + "origami/startAccumulate";
    public static final String TOPFIVE_RANK = API + "rank/topFive";
    public static final String USER_VIP_INFO = API + "vip/info";
    public static final String VIPGETBAG = API + "vip/getBag";
    public static final String VIPGETSTATUS = API + "vip/status";
    public static final String WEALTH_RANK = API + "rank/wealth";
    /**
     * The payment endpoints (pay/wx, pay/yibaoReturn, pay/yibao, pay/alipayOrder) are grouped
     * under "pay/". YIBSATTERETURN is spelled as it stands, and callers refer to it by that
     * spelling.
     */
    public static final String WX_URL = API + "pay/wx";
    public static final String YIBSATTERETURN = API + "pay/yibaoReturn";
    public static final String YIBAO_PAY = API + "pay/yibao";
    public static final String ZHIFB_ORDER = API + "pay/alipayOrder";
    public static final String USER_CAR_LIST = API + "user/cars";
    public static final String CAR_PRICE_LIST = API + "market/carPrices";
    public static final String CAR_ENABLE = API + "user/carEnable";
    public static final String MODIFY_NICKNAME = API + "user/modifyNickname";
    public static final String MODIFY_SEX = API + "user/modifySex";
    public static final String UPLOAD_HEAD_IMAGE = API + "user/uploadHeadImage";
    /**
     * The account endpoints (register, login, third-party login, sending and confirming a
     * verification code) all sit under "user/", next to the profile edits above them.
     */
    public static final String REGISTER = API + "user/register";
    public static final String LOGIN = API + "user/login";
    public static final String THIRD_LOGIN = API + "user/thirdLogin";
    public static final String VERIFY_CODE = API + "user/verifyCode";
    public static final String COMMIT_VERIFY_CODE = API + "user/commitVerifyCode";
    /** The room's chat socket. */
    public static final String ROOM_CHATSOCKET_IP_PORT = UrlDomainConstants.chatSocketUrl;
}
