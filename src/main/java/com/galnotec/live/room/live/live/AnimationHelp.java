/*
 * Runs a numeric countdown on a StrokeTextView. The text starts at the count, and each one-second
 * cycle scales it from half size to triple size. Each repeat lowers the shown number by one, and
 * the end of the last cycle calls the optional ViewGoneListener. With the default count of 3, the
 * view shows 3, 2, 1 over three seconds.
 */
package com.galnotec.live.room.live.live;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.galnotec.live.view.StrokeTextView;

public class AnimationHelp {

    private int repeatCount = 3;
    private ScaleAnimation scaleAnimation;
    private StrokeTextView textView;
    private AnimationHelp.ViewGoneListener viewGoneListener;

    public AnimationHelp(StrokeTextView view) {
        this(view, 3);
    }

    public AnimationHelp(StrokeTextView view, int count) {
        this.textView = view;
        this.repeatCount = count;
        this.textView.setText(this.repeatCount + "");
        view.clearAnimation();
        // The scale from 0.5x to 3x pivots on the view's centre.
        this.scaleAnimation = new ScaleAnimation(0.5F, 3.0F, 0.5F, 3.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        this.scaleAnimation.setDuration(1000L);
        // The repeat count is the number of extra runs after the first, so a count of 3 gives 2
        // repeats and three cycles in all.
        this.scaleAnimation.setRepeatCount(this.repeatCount - 1);
        this.scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                if (AnimationHelp.this.viewGoneListener != null) {
                    AnimationHelp.this.viewGoneListener.onViewGone();
                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // This changes the repeatCount field itself, so once the animation ends the field
                // holds 1 rather than the starting count.
                AnimationHelp.this.repeatCount = AnimationHelp.this.repeatCount - 1;
                AnimationHelp.this.textView.setText(AnimationHelp.this.repeatCount + "");
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
        view.setAnimation(this.scaleAnimation);
    }

    /**
     * The listener can be set after construction, because it is read only when the animation ends.
     */
    public void setViewGoneListener(AnimationHelp.ViewGoneListener listener) {
        this.viewGoneListener = listener;
    }

    public interface ViewGoneListener {
        void onViewGone();
    }
}
