/*
 * Plays a countdown on a single ImageView. Frames run from the last resource id down to the first,
 * and each one scales from half to full size around the view's centre over 950 ms. After the final
 * repeat, the optional ViewGoneListener is notified.
 */
package com.galnotec.live.utils;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

/**
 * 倒计时缩放动画
 */

public class CountDownAnimationUtils {


    private ImageView imageView;
    private ScaleAnimation scaleAnimation;
    private int frameIndex;
    private ViewGoneListener listener;

    public void setViewGoneListener(ViewGoneListener listener) {
        this.listener = listener;
    }

    /**
     * imageResIds must contain at least one id, because the first frame shown is its last element.
     */
    public CountDownAnimationUtils(ImageView imageView, final int[] imageResIds) {
        this.imageView = imageView;
        this.frameIndex = imageResIds.length - 1;
        imageView.setImageResource(imageResIds[frameIndex]);
        imageView.clearAnimation();
        scaleAnimation = new ScaleAnimation(0.5f, 1f, 0.5f, 1f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(950);
        // Repeating frameIndex times gives one play per image. For example, three ids start at
        // index 2, repeat twice, and show ids[2], ids[1], then ids[0].
        scaleAnimation.setRepeatCount(frameIndex);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // The pre-decrement moves to the next lower frame before showing it, so the index
                // reaches 0 on the last repeat and never goes below it.
                CountDownAnimationUtils.this.imageView.setImageResource(imageResIds[--frameIndex]);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (listener != null) {
                    listener.onViewGone();
                }
            }
        });
        imageView.setAnimation(scaleAnimation);
    }

    public interface ViewGoneListener {
        void onViewGone();
    }

}
