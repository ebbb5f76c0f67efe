/*
 * Builds page URLs by prefixing paths with UrlDomainConstants.webDomain. The constants are fixed
 * when this class initializes and reflect webDomain at that moment, while buildUrl reads it anew
 * on each call.
 */
package com.galnotec.live.constants;

/**
 * 模块说明:存放页面 URL
 */
public class UrlHtmlConstants {

    /**
     * 拼接页面完整地址
     */
    public static final String buildUrl(String location) {
        // Plain concatenation with no separator handling, so location supplies its own leading
        // '/', e.g. "/account/mobile" gives webDomain followed by "/account/mobile".
        return new StringBuffer().append(UrlDomainConstants.webDomain)
                .append(location).toString();
    }

    /**
     * 下载页面
     */
    public static final String downloadAppUrl = buildUrl("/mDownload/app");
    /**
     * 寻宝
     */
    public static final String treasureUrl = buildUrl("/act/m_treasure");
    /**
     * 绑定手机
     */
    public static final String accountMobileUrl = buildUrl("/account/mobile");

    /**
     * 中秋节活动
     */
    public static final String zhongqiuUrl = buildUrl("/act/m/zhongqiu");

    /**
     * 国庆节活动
     */
    public static final String nationalDayUrl =buildUrl("/act/m/nationalDay");

    public static final String weekGodUrl = buildUrl("/act/m/weekGod");
    public static final String mobileGameUrl = buildUrl("/mobileGame/index.html");
    public static final String hanfuUrl = buildUrl("/act/m/hanfu");
    public static final String playerKillUrl = buildUrl("/act/m/playerkill");
    public static final String laborDayUrl = buildUrl("/act/m/laborday");
    public static final String nobleUrl = buildUrl("/help/m/noble");

    public static final String childrenDayUrl = buildUrl("/act/m/childrenday");

}
