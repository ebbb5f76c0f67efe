/*
 * Loads an avatar image from a URL into this round image view through the app's shared image
 * loader, and a CircleBitmapDisplayer crops it to a circle. If loading fails, it decodes the
 * bundled default_img drawable and draws it with the same displayer, so the fallback is circular
 * too. A success and a failure both make the view visible.
 */
package com.galnotec.live.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;

import com.android.frame.ui.VLRoundImageView;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.galnotec.live.app.WboImageLoaderModel;
import com.rensano.android.activity.R;

/**
 * 绘制圆形头像
 *
 */
public class AvatarView extends VLRoundImageView {

    private DisplayImageOptions options;
    /**
     * Kept across calls, so the caching and displayer settings from loadAvatar are applied again
     * to the same builder, and each call builds new options from it.
     */
    private DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();

    public AvatarView(Context context) {
        super(context);
    }

    public AvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AvatarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void loadAvatar(String url) {

        // A new displayer for each call; the failure callback captures it so the fallback image is
        // drawn the same circular way.
        final CircleBitmapDisplayer displayer = new CircleBitmapDisplayer();
        optionsBuilder.cacheInMemory(true);
        optionsBuilder.cacheOnDisk(true);
        optionsBuilder.displayer(displayer);
        options = optionsBuilder.build();

        WboImageLoaderModel.getInstance().displayImageWithListener(url, this, options, new ImageLoadingListener() {

            //开始加载图片
            @Override
            public void onLoadingStarted(String imageUri, View view) {
            }
            //加载失败
            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                ImageViewAware imageViewAware = new ImageViewAware(AvatarView.this);
                // Decoded again on every failure; nothing here keeps the fallback bitmap for
                // reuse.
                Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeResource(
                        AvatarView.this.getContext().getResources(), R.drawable.default_img);
                // Draws straight into this view through an ImageViewAware wrapper, passing no
                // load-source value.
                displayer.display(bitmap, imageViewAware, null);
                AvatarView.this.setVisibility(VISIBLE);
            }
            //加载成功
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                AvatarView.this.setVisibility(VISIBLE);
            }
            //取消了加载
            @Override
            public void onLoadingCancelled(String imageUri, View view) {
            }
        });
    }


}
