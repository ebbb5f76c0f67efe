package com.rensano.android.utils;

import android.view.animation.Animation;

/** An animation's listener that acts only when the animation ends. */
public abstract class AnimationEndListener implements Animation.AnimationListener {
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
