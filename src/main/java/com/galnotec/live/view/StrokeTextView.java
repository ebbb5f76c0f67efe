/*
 * Draws outlined text by running TextView's own drawing twice per frame: first in the stroke color
 * with a wide stroke, then in the fill color with zero stroke width on top. The colors come from
 * constructor arguments or from the StrokeTextView styled attributes. Each pass sets the color in
 * two places, on TextView's internal current-color field and on the shared TextPaint, because
 * TextView's drawing reads that field.
 */
package com.galnotec.live.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.rensano.android.activity.R;

import java.lang.reflect.Field;

public class StrokeTextView extends TextView {
    private boolean strokeEnabled = true;
    /**
     * Holds TextView's own text paint, so the style and width changes made here are the ones
     * super.onDraw uses.
     */
    TextPaint textPaint = getPaint();
    // 描边颜色
    int strokeColor;
    int fillColor;


    public StrokeTextView(Context context, int strokeColor, int fillColor) {
        super(context);
        this.fillColor = fillColor;
        this.strokeColor = strokeColor;
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.StrokeTextView);
        // Attributes are read by index in the styleable: 1 is the fill color and 0 the stroke
        // color. The default 0xFFFFFF has zero alpha.
        fillColor = ta.getColor(1, 0xFFFFFF);
        strokeColor = ta.getColor(0, 0xFFFFFF);
        ta.recycle();
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyle, int strokeColor, int fillColor) {
        super(context, attrs, defStyle);
        this.fillColor = fillColor;
        this.strokeColor = strokeColor;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        if (strokeEnabled) {
            setTextColorUseReflection(strokeColor);
            // The first pass paints glyphs widened by a 4 px stroke in the stroke color. The
            // second pass below draws the normal glyphs over them, which leaves a rim of stroke
            // color around each glyph.
            textPaint.setStrokeWidth(4);
            textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            super.onDraw(canvas);

            setTextColorUseReflection(fillColor);
            textPaint.setStrokeWidth(0);
            textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            textPaint.setFakeBoldText(false);
            textPaint.setShadowLayer(0, 0, 0, 0);
        }
        super.onDraw(canvas);
    }

    private void setTextColorUseReflection(int color) {
        Field textColorField;
        try {
            // This writes the private field directly instead of calling setTextColor, which would
            // invalidate the view from inside onDraw. Reflection failures are only printed, and
            // the paint color is still set below.
            textColorField = TextView.class.getDeclaredField("mCurTextColor");
            textColorField.setAccessible(true);

            textColorField.set(this, color);
            textColorField.setAccessible(false);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        textPaint.setColor(color);
    }
}
