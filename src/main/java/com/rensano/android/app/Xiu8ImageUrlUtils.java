/*
 * Builds image URLs on one image host, plus one local GIF path, by joining fixed base paths with
 * ids and file extensions. Most builders add a ?v= version parameter. When the caller's version is
 * empty or null, they fall back to loadTime formatted as yyyy:MM:dd HH:mm:ss. Because loadTime is
 * fixed when the class loads, the fallback URL for a given id does not change until the process
 * restarts.
 */
package com.rensano.android.app;

import android.text.TextUtils;

import com.brarario.android.vl.VLDateUtils;

import java.util.Date;

public class Xiu8ImageUrlUtils {

	public final static String GIF_BIG_HEAD_PATH = "http://image.cache.liveshow.example/indexLive/m/b/";

	public final static String GIF_SMALL_HEAD_PATH = "http://image.cache.liveshow.example/indexLive/m/s/";

	public final static String GIF_DOWN_NET_URL_BASE = "http://image.cache.liveshow.example/gifts/super/supergifts/new/img/";

	public final static String GIF_DOWN_LOCAL_PATH_BASE = "/data/data/com.rensano.android.activity/files/xiu8/gif/";

	public final static String GIF_EVENT_IMGURL = "http://image.cache.liveshow.example/images/other/m/";

	public final static String GET_FAMILY_IMGURL = "http://image.cache.liveshow.example/family/cover/300/90/";
	
	public final static String UPLOAD_USER_HEAD = "http://image.cache.liveshow.example/upload";

	/**
	 * Created once at class initialization and never reassigned, so every fallback version string
	 * in this class is identical within a process.
	 */
	private static final Date loadTime = new Date();

	/**
	 * 礼物盒
	 **/
	public static final String getGiftUrl(String userId, String urlVersion) {
		StringBuilder url = new StringBuilder();

		// The URL is the goods path plus userId only; urlVersion does not enter it, and a null
		// userId becomes the text "null".
		url.append("http://image.cache.liveshow.example/goods/" + userId);

		return url.toString();
	}

	public static final String getGiftUrl(String userId) {
		return getGiftUrl(userId,
				VLDateUtils.timeMillisToString(loadTime, "yyyy:MM:dd HH:mm:ss"));
	}

	/**
	 * 头像
	 **/

	public static final String getLiveHead356(String userId,String type) {
		return getHeadUrl(userId, type, 356);
	}

	public static final String getHeadUrl_110(String userId,String type) {
		return getHeadUrl(userId,type, 110);
	}

	public static final String getHeadUrl_55(String userId,String imgType) {
		return getHeadUrl(userId,imgType, 55);
	}

	/**
	 * Example: getHeadUrl("42", null, 55) picks the 55/55 base and returns
	 * .../avatar/55/55/42.jpg?v= followed by the formatted loadTime; width 200 would use the
	 * 110/110 base.
	 */
	public static final String getHeadUrl(String userId,String urlVersion,int width) {
		// sizes other than 55 and 356 fall back to the 110px avatar
		String baseUrl = "http://image.cache.liveshow.example/avatar/110/110/";
		switch(width)
		{
			case 55:
				baseUrl = "http://image.cache.liveshow.example/avatar/55/55/";
				break;
			case 356:
				// Width 356 maps to a live/356/216 path rather than an avatar path.
				baseUrl = "http://image.cache.liveshow.example/live/356/216/";
				break;
		}
		StringBuilder url = new StringBuilder();
		url.append(baseUrl).append(userId).append(".jpg?v=")
		.append(TextUtils.isEmpty(urlVersion) ? VLDateUtils.timeMillisToString(loadTime, "yyyy:MM:dd HH:mm:ss") : urlVersion);

		return url.toString();
	}

	/**
	 * 车牌
	 **/
	public static final String getCarLogo(String carId, String urlVersion) {
		return "http://image.cache.liveshow.example/car/logo/" + carId + ".png?v="
				+ (TextUtils.isEmpty(urlVersion) ? VLDateUtils
						.timeMillisToString(loadTime, "yyyy:MM:dd HH:mm:ss")
						: urlVersion);
	}

	/**
	 * Passes the formatted loadTime itself, giving the same URL as getCarLogo(carId, null).
	 */
	public static final String getCarLogo(String carId) {
		return getCarLogo(carId,
				VLDateUtils.timeMillisToString(loadTime, "yyyy:MM:dd HH:mm:ss"));
	}

	/**
	 * 车图
	 **/
	public static final String getCarImage(String carId, String urlVersion) {
		// No version parameter is added and urlVersion is not used, so both overloads return the
		// same string.
		return "http://image.cache.liveshow.example/car/images/" + carId + ".png";
	}

	public static final String getCarImage(String carId) {
		return getCarImage(carId,
				VLDateUtils.timeMillisToString(loadTime, "yyyy:MM:dd HH:mm:ss"));
	}

	/**
	 * 表情
	 **/
	public static final String getStickerUrl(String type) {

		// Same goods base as getGiftUrl, so getStickerUrl(x) equals getGiftUrl(x).
		StringBuffer url = new StringBuffer();
		url.append("http://image.cache.liveshow.example/goods/" + type);

		return url.toString();
	}

	/**
	 * 表情-表情下载地址
	 */

	public static final String getGifDwonUrl(String member2, String time) {
		// 标明时间
		StringBuilder imgUrl = new StringBuilder();
		imgUrl.append(GIF_DOWN_NET_URL_BASE);
		imgUrl.append(member2);
		imgUrl.append(".gif?v=");
		// An empty or null time leaves the URL ending in "?v=" with no value; unlike the head
		// URLs, there is no loadTime fallback.
		if (TextUtils.isEmpty(time)) {
			imgUrl.append("");
			return imgUrl.toString();
		}
		imgUrl.append(time);
		return imgUrl.toString();
	}

	public static final String getEventListIcon(String uri) {
		return GIF_EVENT_IMGURL + uri;
	}

	public static final String getFamilyUrl(String fid) {
		return GET_FAMILY_IMGURL + fid + ".jpg";
	}

	/**
	 * GifImageOnView本地图片地址
	 */
	public static final String getGifLocalUrl(String urlNet, String loadTime) {
		// Mirrors getGifDwonUrl but under the local files directory; the ?v= suffix becomes part
		// of the path string, so the same name with a different time gives a different local path.
		StringBuilder sb = new StringBuilder();
		sb.append(GIF_DOWN_LOCAL_PATH_BASE);
		sb.append(urlNet);
		sb.append(".gif?v=");
		if (TextUtils.isEmpty(loadTime)) {
			sb.append("");
		} else {
			sb.append(loadTime);
		}
		return sb.toString();
	}

	/**
	 * 勋章图标
	 */
	public static final String getMedalIcon(int type, int state) {
		StringBuilder sb = new StringBuilder();
		sb.append("http://image.cache.liveshow.example/images/mobile/medal/small/");
		// Only state 1 yields the _1 suffix and any other state yields _0, e.g. type 7 with state
		// 2 gives small/7_0.png.
		sb.append(type).append("_").append(state == 1 ? 1 : 0);
		sb.append(".png");
		return sb.toString();
	}

	/**
	 * 勋章图标
	 */
	public static final String getMedalIconBig(int type) {
		StringBuilder sb = new StringBuilder();
		sb.append("http://image.cache.liveshow.example/images/mobile/medal/big/");
		sb.append(type).append(".png");
		return sb.toString();
	}

	public static final String getGifBigHeadUrl(String headKeyword,
			String urlVersion) {
		StringBuilder urlSB = new StringBuilder();
		// Same format as getGifSmallHeadUrl; the two differ only in the big or small base path.
		urlSB.append(GIF_BIG_HEAD_PATH);
		urlSB.append(headKeyword).append(".gif?v=")
				.append(TextUtils.isEmpty(urlVersion) ? VLDateUtils
						.timeMillisToString(loadTime, "yyyy:MM:dd HH:mm:ss")
						: urlVersion);
		return urlSB.toString();
	}

	public static final String getGifSmallHeadUrl(String headKeyword,
			String urlVersion) {
		StringBuilder urlSB = new StringBuilder();
		urlSB.append(GIF_SMALL_HEAD_PATH);
		urlSB.append(headKeyword).append(".gif?v=")
				.append(TextUtils.isEmpty(urlVersion) ? VLDateUtils
						.timeMillisToString(loadTime, "yyyy:MM:dd HH:mm:ss")
						: urlVersion);
		return urlSB.toString();
	}

}
