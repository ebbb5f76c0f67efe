/*
 * Builds image URLs by joining UrlDomainConstants.imgDomain with fixed path segments, a size
 * folder (/m/, /s/ or /b/), the square "1_1/" folder and a file name. It also resolves drawable
 * IDs by composing a name and calling Resources.getIdentifier, which returns 0 when no drawable
 * has that name; some lookups then fall back to another drawable and others return the 0.
 */
package com.galnotec.live.app.utils;

import com.android.frame.utils.VLDensityUtils;
import com.android.frame.utils.VLSharedPreferences;
import com.galnotec.live.app.WboApplication;
import com.galnotec.live.constants.UrlDomainConstants;
import com.rensano.android.activity.R;

public class WboImageUrlUtils {
	private static String avatarUrl = UrlDomainConstants.imgDomain + "/img/avatar";
	
	private static String giftUrl = UrlDomainConstants.imgDomain + "/img/system/gift/img";
	/**
	 * Two %s slots: the gift id, then the version query value.
	 */
	private static String giftFeatureUrl = UrlDomainConstants.imgDomain + "/img/system/gift/features/mobile/m/%s.png?version=%s";
	private static String medalUrl = UrlDomainConstants.imgDomain + "/img/medal/android/";
	private static String medalAniUrl = UrlDomainConstants.imgDomain + "/img/system/medal/ani";
	private static String animationUrl = UrlDomainConstants.imgDomain + "/img/system/animation/mobile";
	private static String cardUrl = UrlDomainConstants.imgDomain + "/img/card/";
	private static String carUrl = UrlDomainConstants.imgDomain + "/img/system/car/img/b/";
	private static String posterUrl = UrlDomainConstants.imgDomain + "/img/system/poster/img/m/";
	private static String familyLogoUrl = UrlDomainConstants.imgDomain + "/img/system/family/logo/";
	private static String familyActivityUrl = UrlDomainConstants.imgDomain + "/img/system/family/activity";

	/**
	 * Two %s slots: a folder name and an id, giving /img/<name>/m/<id>.png.
	 */
	private static String formatUrl = UrlDomainConstants.imgDomain + "/img/%s/m/%s.png";

    private static String imageBaseUrl = UrlDomainConstants.imgDomain + "/img";

	private static String signUrl = UrlDomainConstants.imgDomain + "/img/system/sign/mobile/";

	private static String nobleIconUrl = UrlDomainConstants.imgDomain + "/img/system/noble/icon/";
	private static String squareSuffix = "1_1/";
	private static String mediumSuffix = "/m/";
	private static String smallSuffix = "/s/";
	private static String imageRoot = UrlDomainConstants.imgDomain + "/img/";

	static {
		VLDensityUtils.density();
	}
	
	/**
	 * E.g. "a.jpg" gives imgDomain + "/img/avatar/m/1_1/a.jpg"; the small and big variants use /s/
	 * or /b/ instead of /m/.
	 */
	public final static String getAvatarMediumUrl(String avatar) {
		return avatarUrl + mediumSuffix + squareSuffix + avatar;
	}

	public final static String getAvatarBigUrl(String avatar) {
		return avatarUrl + "/b/" + squareSuffix + avatar;
	}

	public final static String getFamilyActivityUrl(String avatar) {
		return familyActivityUrl + "/b/" + squareSuffix + avatar;
	}

	public final static String getAvatarSmallUrl(String avatar) {
		return avatarUrl + smallSuffix + squareSuffix + avatar;
	}

	public final static String getPosterUrl(String poster) {
		return posterUrl + poster;
	}

    /**
     * Plain concatenation with no separator added, unlike getImageRootUrl, whose base already ends
     * in "/img/".
     */
    public static String getDomainUrl(String path) {
        return UrlDomainConstants.imgDomain + path;
    }

    public final static String getImageUrl(String path) {
        return imageBaseUrl + path;
    }

	/**
	 * E.g. gift 12 and version "3" give .../img/system/gift/features/mobile/m/12.png?version=3.
	 */
	public final static String getGiftFeatureUrl(int gift, String version) {
		return String.format(giftFeatureUrl, gift, version);
	}

	public final static String getGiftUrl(int gift) {
		// Reads the long "giftVersion" from preferences with a default of -1, so until one is
		// stored the URL ends in "?version=-1"; getGiftUrlWithVersion takes the version from the
		// caller instead.
		return giftUrl + mediumSuffix + gift + ".png?version=" + VLSharedPreferences.getInstance().getLong(
                "giftVersion", -1);
	}

	public final static String getGiftUrlWithVersion(int gift, String version) {
		return giftUrl + mediumSuffix + gift + ".png?version=" + version;
	}

	public final static String getMediumFormatUrl(String formatName, int formatId) {
		// formatId + "" turns the int into text for the second %s; ("badge", 7) gives
		// /img/badge/m/7.png.
		return String.format(formatUrl, formatName, formatId + "");
	}

	public final static String getMedalUrl(long medal, int state) {
		// Only state 1 selects bright; every other state gives grey. Medal 5 with state 1 gives
		// /img/medal/android/img/bright/m/5.png.
		if (state == 1) {
			return medalUrl + "img/bright" + mediumSuffix + medal + ".png";
		}
		return medalUrl + "img/grey" + mediumSuffix + medal + ".png";
	}

    public static String getNobleIconUrl(int nobleId, boolean isBright) {
        if (isBright) {
            return nobleIconUrl + nobleId + ".png";
        } else {
            return nobleIconUrl + nobleId + "_g.png";
        }
    }

	public static String getSignUrl(String name) {
		return signUrl + name + ".png";
	}

	public final static String getCardStateUrl(long cardId, int state) {
		if (state == 1) {
			// Built on the medal base: card 9 with state 1 gives
			// /img/medal/android/card/bright/m/9.png, and any other state gives grey.
			return medalUrl + "card/bright" + mediumSuffix + cardId + ".png";
		}
		return medalUrl + "card/grey" + mediumSuffix + cardId + ".png";
	}

	public final static String getPromptStateUrl(long promptId, int state) {
		if (state == 1) {
			return medalUrl + "prompt/bright" + mediumSuffix + promptId + ".png";
		}
		return medalUrl + "prompt/grey" + mediumSuffix + promptId + ".png";
	}

	public final static String getCardUrl(String cardType, String cardFileName) {
		// Puts a slash between type and file name: ("vip", "a.png") gives /img/card/vip/a.png.
		return cardUrl + cardType + "/" + cardFileName;
	}
	
	public final static String getCarUrl(String car) {
		return carUrl + car + ".png";
	}

    public static String getImageRootUrl(String url) {
        return imageRoot + url;
    }

	public static int getGiftFlashResId(int giftId) {
		String pngFileName = "gift_flash_" + giftId;
		// Returns 0 when no drawable named gift_flash_<giftId> exists; there is no fallback.
		return WboApplication.getInstance().getResources().getIdentifier(pngFileName, "drawable", WboApplication.getInstance().getPackageName());
	}

	public static int getLevelResId(int level) {
		// Names are offset by one: level 1 maps to level_0 and level 5 to level_4. A missing name,
		// such as level_-1 for level 0, falls back to level_0.
		String pngFileName = "level_" + (level - 1);
		int resId = WboApplication.getInstance().getResources().getIdentifier(pngFileName, "drawable", WboApplication.getInstance().getPackageName());
		if (resId == 0) {
			resId = R.drawable.level_0;
		}
		return resId;
	}

	public static String getFamilyLogoUrl(long familyId) {
		return familyLogoUrl + familyId + ".jpg";
	}


	public static int getBrocastLevelResId(int level) {
		return getResIdWithFallback("brocastlevel_", level);
	}

	public final static int getResIdWithFallback(String baseName, int resIndex) {
		String pngFileName = baseName + resIndex;
		int resId = WboApplication.getInstance().getResources().getIdentifier(pngFileName, "drawable", WboApplication.getInstance().getPackageName());
		// Falls back to baseName + "1"; if that is missing too, 0 is returned.
		// getBrocastLevelResId(7) tries brocastlevel_7, then brocastlevel_1.
		if (resId == 0) {
			String defaultName = baseName + "1";
			resId = WboApplication.getInstance().getResources().getIdentifier(defaultName, "drawable", WboApplication.getInstance().getPackageName());
		}
		return resId;
	}

    public final static int getDrawableResId(String name, String resId) {
        // Joins the two parts with no separator and returns 0 when the name is missing.
        String resName = name + resId;
        int sztabResId = WboApplication.getInstance().getResources().getIdentifier(resName, "drawable", WboApplication
                .getInstance().getPackageName());
        return sztabResId;
    }

    public static int getGameBetResId(String name, int round, int resId) {
        // No underscore follows "game_bet": ("A", 2, 1) gives game_betA_2_1. Returns 0 when
        // missing, with no fallback.
        StringBuffer pngFileName = new StringBuffer()
                .append("game_bet")
                .append(name)
                .append("_")
                .append(round)
                .append("_")
                .append(resId);
        int resRoundGameBetId = WboApplication.getInstance().getResources().getIdentifier(pngFileName.toString(),
                "drawable", WboApplication
                        .getInstance().getPackageName());
        return resRoundGameBetId;
    }

    public static int getGameBrandResId(int index, int resId) {
        StringBuffer pngFileName = new StringBuffer()
                .append("game_brand_type")
                .append("_")
                .append(index)
                .append("_")
                .append(resId);
        int resBrandGameBetId = WboApplication.getInstance().getResources().getIdentifier(pngFileName.toString(),
                "drawable", WboApplication
                        .getInstance().getPackageName());
        // (2, 5) looks up game_brand_type_2_5; a missing name falls back to game_brand_type_3_0.
        if (resBrandGameBetId == 0) {
            resBrandGameBetId = R.drawable.game_brand_type_3_0;
        }
        return resBrandGameBetId;
    }

}
