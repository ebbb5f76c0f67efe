/*
 * Draws a prize wheel as a View. The background drawable and each sector's title, icon and content
 * are painted once into a cached bitmap, and onDraw only draws that bitmap rotated by rotation
 * about the view's centre. setPlateData must run after layout because it sizes everything from
 * getWidth, and its text arcs use the width for both sides, so it assumes a square view. startSpin
 * loops a linear 0–360 turn. requestStop stores a target index and listener, and the loop reads
 * them at its next repeat, cancels itself and hands off to animateStopTo, whose end fires the
 * listener and clears running.
 */
package com.rensano.turntable.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.rensano.turntable.R;

import java.util.List;

@NBSInstrumented
public class TurnTable extends View implements ITurnTable{
    /**
     * Holds the background plus all sector drawing. onDraw or setPlateData creates it lazily at
     * the view's measured size.
     */
    Bitmap wheelBitmap;
    Bitmap[] bitmaps;
    Canvas cacheCanvas;

    ValueAnimator spinAnimator;
    ValueAnimator stopAnimator;
    public OnTurnTableStopListener stopListener;
    private Paint titlePaint = new Paint();
    private Paint ringPaint = new Paint();
    private Paint contentPaint = new Paint();
    private int sectorAngle;
    private int sectorCount;
    private String[] titles, contents;
    /**
     * Current wheel angle in degrees; both update listeners keep it within 0–359.
     */
    int rotation = 0;
    /**
     * Milliseconds per full turn while spinning; it also sets the length of the stop animation.
     */
    int spinDuration = 500;
    /**
     * 5000 repeats means 5001 turns, so a spin that is never stopped lasts 5001 × 500 ms, about
     * 41.7 minutes.
     */
    int spinRepeatCount = 5000;
    /**
     * Set by requestStop, read at each repeat of the spin and cleared only when the stop animation
     * ends.
     */
    private boolean stopRequested = false;
    private boolean running = false;
    int spinRounds = 3;
    private int stopIndex;

    public TurnTable(Context context) {
        super(context);
    }

    public TurnTable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TurnTable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (wheelBitmap == null) {
            createWheelBitmap();
        }
        if (wheelBitmap != null) {
            Matrix matrix = new Matrix();
            // Pivots at the view's centre; the cached bitmap itself is never changed by spinning.
            matrix.preRotate(rotation, getWidth() / 2, getHeight() / 2);
            canvas.drawBitmap(wheelBitmap, matrix, null);
        }
    }

    /**
     * Needs a laid-out view, since a zero measured width or height makes Bitmap.createBitmap
     * throw. The background is stretched to the full view size regardless of its aspect ratio.
     */
    private void createWheelBitmap() {
        wheelBitmap = Bitmap.createBitmap(getMeasuredWidth(), getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        cacheCanvas = new Canvas(wheelBitmap);
        Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.turntable_circle_bg);
        bitmap = Bitmap.createScaledBitmap(bitmap, getWidth(), getHeight(), false);
        cacheCanvas.drawBitmap(bitmap, 0, 0, null);
    }

    /**
     * A call made while the wheel is running is ignored, and each new spin snaps the wheel back to
     * 0 first. A stop requested before the spin starts is still pending, so the spin stops after
     * its first turn.
     */
    public void startSpin() {
        if (running) {
            return;
        }
        rotation = 0;
        running = true;
        spinAnimator = ValueAnimator.ofInt(rotation, rotation + 360);
        spinAnimator.setInterpolator(new LinearInterpolator());
        spinAnimator.setDuration(spinDuration);
        spinAnimator.setRepeatMode(ValueAnimator.RESTART);
        spinAnimator.setRepeatCount(spinRepeatCount);

        spinAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                rotation = value % 360;
                ViewCompat.postInvalidateOnAnimation(TurnTable.this);
            }
        });
        spinAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);
                // The stop is checked only at turn boundaries, so requestStop takes effect up to
                // one turn (500 ms) later. Cancelling first ends the loop, so the stop animation
                // alone drives rotation from its current value.
                if (stopRequested) {
                    animation.cancel();
                    animateStopTo(stopIndex);
                }
            }
        });
        spinAnimator.start();
    }

    public void animateStopTo(int stopIndex) {
        // The end value is spinRounds full turns, minus stopIndex sectors, plus the current angle
        // rounded down to a sector boundary and advanced one sector. Example with 6 sectors (60°),
        // rotation 350 and stopIndex 2: 1080 − 120 + 350 − 50 + 60 = 1320. The wheel turns 970°
        // and settles at 1320 % 360 = 240°.
        stopAnimator = ValueAnimator.ofInt(rotation, (spinRounds * 360) - (sectorAngle * stopIndex) + rotation - rotation % sectorAngle + sectorAngle);
        // 3 × 500 + 300 = 1800 ms.
        stopAnimator.setDuration(spinRounds * spinDuration + 300);
        stopAnimator.setRepeatCount(0);
        stopAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // This is the listener passed to requestStop.
                stopListener.onStop();
                stopRequested = false;
                running = false;
            }
        });
        stopAnimator.setInterpolator(new DecelerateInterpolator());
        stopAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                rotation = value % 360;

                ViewCompat.postInvalidateOnAnimation(TurnTable.this);
            }
        });
        stopAnimator.start();
    }

    public void requestStop(int index, OnTurnTableStopListener listener) {
        stopListener = listener;
        stopRequested = true;
        stopIndex = index;
    }

    /**
     * Must run after layout. An empty list makes 360 / 0 throw ArithmeticException. Integer
     * division can leave a gap: 7 entries give 51° each, 357° in all. Each entry's getId is
     * decoded as a drawable resource.
     */
    public void setPlateData(List<ILuckTurnPlateData> data) {
        if (cacheCanvas == null) {
            createWheelBitmap();
        }
        sectorCount = data.size();
        sectorAngle = 360 / sectorCount;

        titles = new String[sectorCount];
        bitmaps = new Bitmap[sectorCount];
        contents = new String[sectorCount];
        for (int i = 0; i < sectorCount; ++i) {
            titles[i] = data.get(i).getTitle();
            bitmaps[i] = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), data.get(i).getId());
            contents[i] = data.get(i).getContent();
        }
        // The width is used for both sides, so the arcs assume a square view.
        RectF rectF = new RectF(0, 0, getWidth(), getWidth());
        if (bitmaps != null) {
            titlePaint.setColor(Color.WHITE);
            titlePaint.setTypeface(Typeface.MONOSPACE);
            titlePaint.setAntiAlias(true);
            titlePaint.setTextScaleX(1.1f);
            titlePaint.setTextSize(Util.toPixels(getContext(), 14.0f));

            contentPaint.setColor(Color.WHITE);
            contentPaint.setTypeface(Typeface.MONOSPACE);
            contentPaint.setAntiAlias(true);
            contentPaint.setTextScaleX(2f);
            contentPaint.setTextSize(Util.toPixels(getContext(), 14.0f));
            for (int i = 0; i < sectorCount; ++i) {
                // For sector i, the title arc starts half a sector before sectorAngle·i − 90 and
                // the content arc starts a quarter sector before it. Each text's offset along its
                // arc puts its centre on that same direction. With 6 sectors and i = 0, the title
                // arc runs from −120° to −60° and the content arc from −105° to −45°, and both
                // texts centre at −90°, the top of the wheel.
                drawTitleText(sectorAngle * i - sectorAngle / 2 - 90, titles[i], getWidth() / 2, titlePaint, rectF);
                drawIcon(getWidth() / 2, getWidth() / 2, getWidth() / 2, -90 + sectorAngle * i, i);
                drawContentText(sectorAngle * i - sectorAngle / 4 - 90, contents[i], getWidth() / 2, contentPaint, rectF);
            }
        }
        // This only affects drawing on cacheCanvas from here on; sectors already drawn keep their
        // angles.
        cacheCanvas.rotate(-90);
        invalidate();
    }


    private void drawTitleText(float angle, String content, int radius, Paint textPaint, RectF rectF) {
        Path textPath = new Path();
        textPath.addArc(rectF, angle, sectorAngle);
        float textPixLen = textPaint.measureText(content);
        textPixLen += content.length() * 3;
        // radius·π / sectorCount is half the arc length (2πr / n). Subtracting half the text
        // width, padded by 3 px per character, centres the text on the arc. vOffset shifts it
        // inward from the rim.
        float hOffset = (float) (radius * Math.PI / sectorCount - textPixLen / 2);
        float vOffset = radius / 4;
        cacheCanvas.drawTextOnPath(content, textPath, hOffset, vOffset, textPaint);
    }

    private void drawContentText(float angle, String content, int radius, Paint textPaint, RectF rectF) {
        Path textPath = new Path();
        textPath.addArc(rectF, angle, sectorAngle);
        float textPixLen = textPaint.measureText(content);
        textPixLen += content.length() * 3;
        // Half the title's offset is used because this arc starts only a quarter sector early.
        // radius / 1.6 places the content deeper inside than the title's radius / 4.
        float hOffset = (float) (radius * Math.PI / sectorCount / 2.0 - textPixLen / 2);
        float vOffset = radius / 1.6f;
        cacheCanvas.drawTextOnPath(content, textPath, hOffset, vOffset, textPaint);
    }

    private void drawIcon(int cx, int cy, int radius, float angle, int position) {
        // The icon side is radius / 2.5; for example, radius 300 gives 120 px.
        int orignalSize = (int) (radius / 2.5f);
        Bitmap canvasBitmap = Bitmap.createBitmap(orignalSize, orignalSize, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(canvasBitmap);
        Matrix matchMatrix = new Matrix();

        float angleHuDu = (float) Math.toRadians(angle);//将角度转化为弧度
        // The icon centre sits about 0.58 of the radius out along the sector's direction. With
        // radius 300, the integer math gives 300 / 3 * 2 = 200, and 200 × 0.8667 ≈ 173 px.
        float startX = (float) (cx + (radius / 3 * 2) * Math.cos(angleHuDu) * 0.8666666666666667f);
        float startY = (float) (cy + (radius / 3 * 2) * Math.sin(angleHuDu) * 0.8666666666666667f);
        // Rotating by the sector's angle about the icon's own centre turns the icon's top toward
        // that sector's outward direction.
        matchMatrix.preRotate(sectorAngle * position, orignalSize / 2, orignalSize / 2);

        Bitmap matchBitmap = bitmaps[position];
        matchBitmap = Bitmap.createScaledBitmap(matchBitmap, orignalSize, orignalSize, false);
        canvas.drawBitmap(matchBitmap, matchMatrix, null);
        RectF photoRectF = new RectF(new RectF(startX - orignalSize / 2, startY - orignalSize / 2, startX + orignalSize / 2, startY + orignalSize / 2));

        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        cacheCanvas.drawBitmap(canvasBitmap, null, photoRectF, null);
    }

    //判断转盘是否正在转动，正在转动为true，没转动为false
    public boolean getIsRunning() {
        return running;
    }
}
