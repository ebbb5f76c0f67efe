/*
 * Derives the URLs of JSON configs, upload endpoints and animation archives by prefixing paths
 * with UrlDomainConstants.imgDomain. Every field is computed once when this class initializes, so
 * a later useHttps call or other domain change does not reach them.
 */
package com.galnotec.live.constants;

/**
 * 模块说明:静态资源URL
 */
public class UrlStaticResourceConstants {


    private static final String buildStaticUrl(String location) {
        return new StringBuffer().append(UrlDomainConstants.imgDomain)
                .append(location)
                .toString();
    }


    public static final String bankListUrl = buildStaticUrl("/img/interface/money/tixian/bankList.json");
    public static final String amountConfigUrl = buildStaticUrl("/img/interface/money/amount/android.json");
    //歌曲静态接口
    public static final String songConfigUrl = buildStaticUrl("/img/interface/system/song/config.json");
    public static final String barrageConfigUrl = buildStaticUrl("/img/interface/fee/prop/barrageConfig.json");
    public static final String worldConfigUrl = buildStaticUrl("/img/interface/fee/prop/worldConfig.json");
    public static final String giftNumsUrl = buildStaticUrl("/img/interface/fee/gift/nums.json");
    public static final String gameListUrl = buildStaticUrl("/img/interface/activity/room/game/list.4.6.json");
    /**
     * Ends in "/m" with no trailing slash or file extension.
     */
    public static final String musicBaseUrl = buildStaticUrl("/img/music/m");
    public static final String certifyUploadUrl = buildStaticUrl("/img/upload/certify");
    //优惠配置
    public static final String rebateConfigUrl = buildStaticUrl("/img/interface/activity/recharge/rebate.json");
    public static final String avatarUploadUrl = buildStaticUrl("/img/upload/avatar");
    public static final String animationVersionUrl = buildStaticUrl("/img/system/animation/html/version.json");
    /**
     * These three contain %s placeholders (two here, one in each of the next two), so they are
     * format templates rather than URLs usable as they stand.
     */
    public static final String giftAnimationZipUrl = buildStaticUrl("/img/system/animation/html/gifts/%s/%s.zip");
    public static final String animationLibZipUrl = buildStaticUrl("/img/system/animation/html/lib/%s/liveshowLib.zip");
    public static final String shapeGiftZipUrl = buildStaticUrl("/img/system/animation/html/shape/%s/shapegift.zip");
    //举报原因配置文件
    public static final String reportReasonListUrl = buildStaticUrl("/img/interface/user/report/reasonList.json");
    //举报上传接口
    public static final String reportUploadUrl = buildStaticUrl("/img/upload/report");
    //直播开关
    public static final String LIVE_SWITCH = buildStaticUrl("/img/interface/system/live/switch.json");
    //用户设备参数上传
    public static final String UPLOAD_USER_PARAMS = buildStaticUrl("/img/upload/userParams");

}
