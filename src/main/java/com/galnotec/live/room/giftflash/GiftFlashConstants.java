/*
 * Builds the on-disk paths for the gift animation feature from one root under the app directory,
 * and unpacks the bundled library and shape zips from assets. Each extract method copies its zip
 * out of assets into the animation folder and then unzips it into its target folder. An unzip
 * failure is printed rather than thrown.
 */
package com.galnotec.live.room.giftflash;

import com.android.frame.utils.VLFileUtils;
import com.android.frame.utils.VLZipUtils;
import com.galnotec.live.constants.FilePathConstants;

public class GiftFlashConstants {

    public static final String animationDir = FilePathConstants.appDir + "/xiubaAnimation";
    public static final String libDir = animationDir + "/xiubaLib";
    public static final String giftDir = animationDir + "/gift";

    public static final String shapeGiftDir = animationDir + "/shapegift";
    public static final String shapeIndexHtml = shapeGiftDir + "/index.html";

    public static final String createJsScript = libDir + "/createjs_xiuba.min.js";
    public static final String mobileProxyScript = libDir + "/mobileProxy.js";

    public static final String shapeIndexPath = shapeGiftDir + "/index.html";
    public static final String shapeScript = shapeGiftDir + "/shape.js";
    public static final String shapeDataScript = shapeGiftDir + "/shapeData.js";

    /**
     * Filled with the gift id alone, giving where that gift's downloaded zip is saved.
     */
    public static final String giftZipPattern = giftDir + "/%s.zip";
    public static final String giftDirPattern = giftDir + "/%s_%s";

    /**
     * The copy must come first so the zip is on disk for the unzip step.
     */
    public static void extractShapeGift() {
        VLFileUtils.copyAssets2SDCard("shapegift.zip", animationDir, "shapegift.zip");
        try {
            VLZipUtils.unzip2(animationDir + "/shapegift.zip", shapeGiftDir);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void extractXiubaLib() {
        VLFileUtils.copyAssets2SDCard("xiubaLib.zip", animationDir, "xiubaLib.zip");
        try {
            VLZipUtils.unzip2(animationDir + "/xiubaLib.zip", libDir);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dots in the name become underscores, so id 42 with name "rose.v2" gives giftDir plus
     * "/42_rose_v2".
     */
    public static String giftPath(long giftId, String name) {
        return String.format(giftDirPattern, giftId, name.replace(".","_"));
    }

    /**
     * Continuing the example, the page is ".../42_rose_v2/42/42.html" inside the unpacked gift
     * folder.
     */
    public static String giftHtmlPath(long giftId, String name) {
        return giftPath(giftId, name) + "/" + giftId + "/" + giftId + ".html";
    }
}
