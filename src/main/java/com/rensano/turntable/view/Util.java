/*
 * Holds one helper that converts dp to screen pixels using the display's density.
 */
package com.rensano.turntable.view;

import android.content.Context;
import android.util.TypedValue;

/**
 * 转盘绘制用的尺寸换算
 */
class Util {

    /**
     * dp 换算成像素
     */
    static float toPixels(Context context, float dp) {
        // At density 3, 10 dp gives 30 px; the result stays an unrounded float.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
