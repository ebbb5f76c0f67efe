/*
 * RelativeLayout whose content the user drags to the right. On release it either animates back or
 * slides fully off screen, and it tells a listener which of the two happened. A negative scrollX
 * means the content is shifted right, and a Scroller runs the settle animation through
 * computeScroll. The listener must be set before the first touch, because its callbacks are
 * invoked without a null check.
 */
package com.galnotec.live.room.watch.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.rensano.android.activity.R;

/**
 * 可左右滑动的布局：
 * 松手时根据滑动速度和距离决定滑出屏幕或复位，并在左侧绘制阴影
 */
public class SlidingLayout extends RelativeLayout {
    /**
     * move view
     */
    private Scroller scroller;

    private Context context;

    private OnSlidingListener listener;

    private long downTime;

    private float downX;
    private int viewWidth = -1;
    private int lastX;
    private int edgeThreshold;

    /**
     * Fling threshold in pixels per second.
     */
    private final int minVelocity = 400;

    /**
     * shadow
     */
    private Drawable shadow;
    private int shadowWidth;

    public SlidingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public SlidingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingLayout(Context context) {
        this(context, null);
    }

    private void initView(Context context) {
        this.context = context;
        scroller = new Scroller(this.context);

        shadow = getResources().getDrawable(R.drawable.left_shadow);
        // The shadow is 30 dp wide, which is 90 px at density 3.
        shadowWidth = (int) (context.getResources().getDisplayMetrics().density * 30);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                listener.onTouchStart();
                lastX = (int) event.getX();

                viewWidth = getWidth();
                // The threshold is recomputed on each press as a tenth of the width, for example
                // 108 px when the width is 1080.
                edgeThreshold= viewWidth / 10;
                downTime = System.currentTimeMillis();
                downX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger right gives a negative offset, which scrolls the content
                // right.
                int dragOffSet = lastX - (int) event.getX();
                int pos = getScrollX();
                // A non-negative total would move the content left of its rest position, so it
                // snaps to 0 instead.
                if (pos + dragOffSet >= 0) {// 不允许越过原位
                    scrollTo(0, 0);
                } else {
                    // Drags are ignored while the finger is inside the left tenth of the width.
                    if ((int) event.getX() > edgeThreshold) {
                        this.scrollBy(dragOffSet, 0);
                    }
                }
                lastX = (int) event.getX();
                break;
            case MotionEvent.ACTION_UP:
                //根据滑动速度和距离判断快速滑动
                if ((downX - event.getX()) / (System.currentTimeMillis()-downTime)*1000> minVelocity && (downX - event.getX()) > viewWidth / 5) {
                    Log.i("Sliding----1",""+(downX - event.getX()) / (System.currentTimeMillis()-downTime)*1000);
                    restoreScroll();
                }else if ((event.getX() - downX) / (System.currentTimeMillis()-downTime)*1000 > minVelocity && (event.getX() - downX) > viewWidth / 5) {
                    Log.i("Sliding----2",""+(event.getX() -downX) / (System.currentTimeMillis()-downTime)*1000 );
                    slideOut();
                } else if (-getScrollX() < viewWidth / 2) {
                    restoreScroll();
                } else {
                    slideOut();
                }
                break;
        }
        return true;
    }

    /**
     * 滑动到屏幕中
     */
    private void restoreScroll() {
        int dx = getScrollX();
        int dy = -getScrollX();
        scroller.startScroll(dx, 0, dy, 0, 500);
        invalidate();
        // The listener is notified when the animation starts, not when it ends.
        listener.onRestored();
    }

    /**
     * 滑动到屏幕外
     */
    private void slideOut() {
        int dx = getScrollX();
        // The scroll ends at -viewWidth; for example, starting from -300 with a width of 1080 the
        // delta is -780.
        int dy = -getScrollX() - viewWidth;
        scroller.startScroll(dx, 0, dy, 0, 500);
        invalidate();
        listener.onSlidOut();
    }

    @Override
    public void computeScroll() {
        // Each frame scrolls to the Scroller's current x and posts another redraw until the
        // animation completes.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidate();
        } else {
            if (-getScrollX() == viewWidth) {

            }
        }
        super.computeScroll();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        drawShadow(canvas);
    }

    private void drawShadow(Canvas canvas) {
        canvas.save();
        shadow.setBounds(0, 0, shadowWidth, getHeight());
        // Shifting left by the shadow width puts the drawable just outside the content's left
        // edge, where it shows once the content moves right.
        canvas.translate(-shadowWidth, 0);
        shadow.draw(canvas);
        canvas.restore();
    }

    public void setOnSlidingListener(OnSlidingListener listener) {
        this.listener = listener;
    }

    public interface OnSlidingListener {
        void onTouchStart();

        void onRestored();

        void onSlidOut();
    }
}
