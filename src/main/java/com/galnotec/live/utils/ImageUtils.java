/*
 * Makes an ImageView render in grayscale by applying a colour-matrix filter, and restores normal
 * colours by removing the filter.
 */
package com.galnotec.live.utils;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

/**
 * @TITLE ImageUtils
 */
public class ImageUtils {

    /**
     * 设置图片灰度
     */
    public static void setGrayscale(ImageView iv) {
        ColorMatrix matrix = new ColorMatrix();
        // A saturation of 0 strips all colour, leaving only the brightness of each pixel.
        matrix.setSaturation(0);
        iv.setColorFilter(new ColorMatrixColorFilter(matrix));
    }

    /**
     *  clear 恢复图片
     * */
    public static void clearGrayscale(ImageView iv) {
        iv.setColorFilter(null);
    }
}
