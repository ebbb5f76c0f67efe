/*
 * A view hidden beforehand appears only as its animation begins; repeats and the end leave its
 * visibility unchanged.
 */
package com.rensano.android.utils;

import android.view.View;
import android.view.animation.Animation;

/** Shows the view when its animation (a slide in) starts. */
public class ShowOnStartListener implements Animation.AnimationListener {
    private final View view;

    public ShowOnStartListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }
}
