/*
 * Holds two string constants built once when the class loads: a local GIF folder under the
 * external directory, and the base URL for mobile animation images on the image domain.
 */
package com.galnotec.live.room.gifflash;

import com.galnotec.live.constants.FilePathConstants;
import com.galnotec.live.constants.UrlDomainConstants;

import java.io.File;

public class GifEffectConstans {
	public static final String gifPath = FilePathConstants.externalDir + File.separator + "xiu8/gif/";
	public static final String gifUrlBase = new StringBuilder()
			.append(UrlDomainConstants.imgDomain).append(
                    "/img/system/animation/mobile/m/").toString();
}
