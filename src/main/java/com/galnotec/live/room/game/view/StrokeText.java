/*
 * Draws outlined text by keeping a second, private TextView whose paint strokes the glyphs. This
 * view copies its text, layout params, measure specs and layout bounds into that helper and draws
 * the helper underneath its own fill text in onDraw. The helper is not added to any parent here;
 * only this view's callbacks drive it.
 */
package com.galnotec.live.room.game.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 描边文字显示
 */
public class StrokeText extends TextView {
    private TextView strokeView = null;

    public StrokeText(Context context) {
        super(context);
        // Each constructor builds the helper from the same arguments, so it picks up the same
        // styled text size and typeface as this view.
        strokeView = new TextView(context);
        applyStroke();
    }

    public StrokeText(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokeView = new TextView(context, attrs);
        applyStroke();
    }

    public StrokeText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        strokeView = new TextView(context, attrs, defStyle);
        applyStroke();
    }

    /**
     * Sets a 2-pixel STROKE paint and a fixed outline colour on the helper. Gravity is copied only
     * when this runs, so a later setGravity on this view reaches the outline only if applyStroke
     * is called again.
     */
    public void applyStroke() {
        TextPaint tp = strokeView.getPaint();
        tp.setStrokeWidth(2);
        tp.setStyle(Paint.Style.STROKE);
        strokeView.setTextColor(Color.parseColor("#ff330056"));
        strokeView.setGravity(getGravity());
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        strokeView.setLayoutParams(params);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        CharSequence str = strokeView.getText();
        CharSequence contentStr = getText();
        // Text is copied to the outline during measure and again before drawing. postInvalidate
        // redraws the frame once both texts match.
        if (str == null || !str.equals(contentStr)) {
            strokeView.setText(getText());
            postInvalidate();
        }
        // The helper is measured with the same specs so its size matches the text it outlines.
        strokeView.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Using the same bounds keeps the outline aligned with the filled text.
        strokeView.layout(left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!strokeView.getText().equals(getText())) {
            strokeView.setText(getText());
        }
        // The outline is drawn first so super.onDraw paints the fill on top of it, leaving only
        // the outer part of the stroke visible.
        strokeView.draw(canvas);
        super.onDraw(canvas);
    }
}
