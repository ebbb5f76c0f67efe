/*
 * A loading overlay that inflates an image into itself. While shown, it slides that image left by
 * 40% of the image's own width over 3 seconds, then restarts from the start position, endlessly.
 * hide cancels the running animation and sets the overlay to GONE.
 */
package com.rensano.ksylib.playercontainer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import com.rensano.guojiel.ksylib.R;

public class RoomLoadingView extends FrameLayout implements IRoomLoadingView {
    private LoadingImageView loadingImage;
    private TranslateAnimation animation;

    public RoomLoadingView(Context context) {
        super(context);
        initView();
    }

    public RoomLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // With attachToRoot true, inflate returns this view, so findViewById searches the inflated
        // content. The cast expects loading_iv to be a LoadingImageView.
        loadingImage = (LoadingImageView) LayoutInflater
                .from(getContext())
                .inflate(R.layout.room_loading, this, true)
                .findViewById(R.id.loading_iv);
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
        // A new animation is built on every show. The X delta is relative to the image's own
        // width, so a 1000 px wide image moves 400 px left.
        animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -0.4f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setRepeatMode(Animation.RESTART);//循环方式
        animation.setRepeatCount(Animation.INFINITE);
        animation.setDuration(3000);
        animation.setInterpolator(new LinearInterpolator());//线性插补器
        loadingImage.startAnimation(animation);
    }

    @Override
    public void hide() {
        // The animation is null until the first show.
        if (animation != null) {
            animation.cancel();
        }
        setVisibility(GONE);
    }
}
