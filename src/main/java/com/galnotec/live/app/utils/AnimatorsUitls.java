/*
 * Static helpers that run one-shot view animations and report their end through AfterAnim. Some
 * use property animators (ObjectAnimator, AnimatorSet), which change the view's real scale and
 * keep the final value. Others use view Animations (ScaleAnimation, TranslateAnimation), which
 * only change how the view is drawn and leave it as it was afterwards. flyToTarget also adds a
 * temporary view to a RelativeLayout and removes it when its flight ends.
 */
package com.galnotec.live.app.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class AnimatorsUitls {

    /**
     * Helpers that take this callback accept null for it.
     */
    public interface AfterAnim {
        void onFinished();
    }

    public static void playScaleBounce(final View v, long duration,
                                       final AfterAnim afterAnim) {
        // Keyframes are evenly spaced, so scale reaches 1.3 midway and settles at 1: a pop with
        // overshoot.
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX",
                0f, 1.3f, 1f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY",
                0f, 1.3f, 1f);
        ValueAnimator va = ObjectAnimator.ofPropertyValuesHolder(v, scaleX,
                scaleY);
        // A negative duration falls back to 800 ms; zero is kept.
        va.setDuration(duration >= 0 ? duration : 800);
        va.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            // Animator.cancel also delivers onAnimationEnd, so afterAnim runs after a cancel as
            // well.
            @Override
            public void onAnimationEnd(Animator animation) {
                if (afterAnim != null) {
                    afterAnim.onFinished();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
        va.start();
    }

    public static void playScaleOutWithDelay(View v, long duration,
                                             long delay, final AfterAnim afterAnim) {
        // Mirror of playScaleBounce: swells to 1.3, then collapses to 0, and the view keeps scale
        // 0 afterwards.
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX",
                1f, 1.3f, 0f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY",
                1f, 1.3f, 0f);
        ValueAnimator va = ObjectAnimator.ofPropertyValuesHolder(v, scaleX,
                scaleY);
        va.setDuration(duration >= 0 ? duration : 800);
        // afterAnim fires after delay plus duration, e.g. 200 + 800 = 1000 ms when a negative
        // duration is passed.
        va.setStartDelay(delay);
        va.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (afterAnim != null) {
                    afterAnim.onFinished();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
        va.start();
    }

    public static void playShrink(final View target, long duration,
                                  final AfterAnim afterAnim) {
        // Made visible first so the animation is seen even on a hidden view.
        target.setVisibility(View.VISIBLE);
        // Pivot at the left edge and the bottom, so the view shrinks to half size toward its
        // bottom-left corner; with no fill-after it snaps back to full size when done.
        ScaleAnimation shrinkAnimation = new ScaleAnimation(1.0f, 0.5f, 1.0f, 0.5f,// 缩小到原来的x、y 缩小的轴点
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f
        );// 缩小的轴点坐标
        shrinkAnimation.setDuration(duration >= 0 ? duration : 800);
        shrinkAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (afterAnim != null) {
                    afterAnim.onFinished();
                }
            }
        });
        target.startAnimation(shrinkAnimation);
    }

    public static void playPulseScale(final View target, long duration,
                                      float min, float max) {
        // Only Y scales and the pivot y of 1.0 anchors the bottom edge, so the view stretches
        // upward between min and max.
        final ScaleAnimation grow = new ScaleAnimation(1.0f, 1.0f, min, max,
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF,
                1.0f);
        final ScaleAnimation shrink = new ScaleAnimation(1.0f, 1.0f, max, min,
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF,
                1.0f);
        grow.setDuration(duration);
        shrink.setDuration(duration);
        // The listeners below are set after start but are only read when the animation ends, so
        // they still take effect.
        target.startAnimation(grow);
        grow.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {
                // grow and shrink restart each other, so the pulse loops until the view is not
                // VISIBLE when a phase ends; duration 300 gives a 600 ms cycle. duration is used
                // as given, with no 800 ms fallback.
                if (target.getVisibility() == View.VISIBLE)
                    target.startAnimation(shrink);
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }
        });
        shrink.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {
                if (target.getVisibility() == View.VISIBLE)
                    target.startAnimation(grow);
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }
        });
    }

    public static void playPairBounce(final List<View> viewList, final long duration, final long pulseDuration) {
        // Needs two views; views beyond index 1 are ignored.
        if (viewList == null || viewList.size() < 2) {
            return;
        }
        final PropertyValuesHolder scaleXIn = PropertyValuesHolder
                .ofFloat("scaleX", 0f, 1.5f);
        final PropertyValuesHolder scaleYIn = PropertyValuesHolder
                .ofFloat("scaleY", 0f, 1.5f);
        final PropertyValuesHolder scaleXPuls = PropertyValuesHolder
                .ofFloat("scaleX", 1.5f, 1.0f);
        final PropertyValuesHolder scaleYPuls = PropertyValuesHolder
                .ofFloat("scaleY", 1.5f, 1.0f);

        // Phase one: the first view grows from 0 to 1.5 over duration.
        ValueAnimator animatorIn = ObjectAnimator.ofPropertyValuesHolder(viewList.get(0),
                scaleXIn, scaleYIn);
        animatorIn.setDuration(duration);
        animatorIn.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            // Also runs after a cancel, since cancel delivers onAnimationEnd, so phase two starts
            // either way.
            @Override
            public void onAnimationEnd(Animator animation) {
                final PropertyValuesHolder bounceX = PropertyValuesHolder
                        .ofFloat("scaleX", 1.0f, 1.5f, 1.0f);
                final PropertyValuesHolder bounceY = PropertyValuesHolder
                        .ofFloat("scaleY", 1.0f, 1.5f, 1.0f);
                // Phase two: the second view bounces 1 to 1.5 to 1 while the first settles from
                // 1.5 back to 1.
                ObjectAnimator animatorPuls = ObjectAnimator
                        .ofPropertyValuesHolder(viewList.get(1), bounceX, bounceY);

                ObjectAnimator animatorOut = ObjectAnimator.ofPropertyValuesHolder(viewList.get(0),
                        scaleXPuls, scaleYPuls);
                List<Animator> animators = new ArrayList<>(2);
                animators.add(animatorPuls);
                animators.add(animatorOut);
                AnimatorSet set = new AnimatorSet();
                // The set's duration overrides both children's, so both last pulseDuration.
                set.setDuration(pulseDuration);
                set.playTogether(animators);
                set.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
        animatorIn.start();
    }

    public static void flyToTarget(final Context context, int resId,
                                   View startView, final View endView, final RelativeLayout container, final AfterAnim afterAnim) {

        // Screen coordinates for start, end and container put all three positions in one frame.
        int[] startXY = new int[2];
        int[] endXY = new int[2];
        int[] containerXY = new int[2];
        startView.getLocationOnScreen(startXY);
        endView.getLocationOnScreen(endXY);
        container.getLocationOnScreen(containerXY);

        final View view = new View(context);
        view.setBackgroundDrawable(context.getResources().getDrawable(resId));
        RelativeLayout.LayoutParams rParams = new RelativeLayout.LayoutParams(
                startView.getWidth(), startView.getHeight());
        // Margins are the start view's offset inside container, so the copy is drawn over
        // startView at the same size.
        rParams.leftMargin = startXY[0] - containerXY[0];
        rParams.topMargin = startXY[1] - containerXY[1];

        container.addView(view, rParams);

        startView.clearAnimation();

        // Centre points; width / 2 is integer division before widening to float. A start at
        // (100,400) sized 80x80 has centre (140,440), an end at (600,100) sized 40x40 has centre
        // (620,120), so the copy moves by (480,-320).
        float endX = endXY[0] + endView.getWidth() / 2;
        float endY = endXY[1] + endView.getHeight() / 2;
        float startX = startXY[0] + startView.getWidth() / 2;
        float startY = startXY[1] + startView.getHeight() / 2;

        TranslateAnimation translateAnimation = new TranslateAnimation(0,
                endX - startX, 0, endY - startY);
        translateAnimation.setDuration(1000);

        // Shrinks to 20% about its own centre while moving; both parts last 1000 ms and
        // AnimationSet(true) gives them one shared interpolator.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.2f, 1.0f,
                0.2f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(1000);

        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(translateAnimation);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (afterAnim != null) {
                    afterAnim.onFinished();
                }
                // The copy is hidden at once and its removal is posted to the current thread's
                // Looper. View-animation end callbacks arrive while the container is drawing, and
                // changing its children during that pass can disturb drawing.
                view.clearAnimation();
                view.setVisibility(View.GONE);

                Handler mHandler = new Handler();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        container.removeView(view);
                    }
                });
            }
        });
        view.startAnimation(animationSet);
    }

}
