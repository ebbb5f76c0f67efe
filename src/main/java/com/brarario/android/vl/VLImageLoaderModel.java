/*
 * Wraps the image loader library's singleton as an app model. onCreate asserts that the app
 * declares the internet and external-storage write permissions. It then lets the subclass fill the
 * configuration and default display-option builders, initialises the shared ImageLoader and keeps
 * the built default options. displayImage forwards to the loader, using the defaults when no
 * options are given, so both fields are null until onCreate has run.
 */
package com.brarario.android.vl;

import com.android.frame.VLModel;
import com.android.frame.debug.VLDebug;
import com.android.frame.utils.VLUtils;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public abstract class VLImageLoaderModel extends VLModel {

    private static final String[] permissions = {
            "android.permission.INTERNET",
            "android.permission.WRITE_EXTERNAL_STORAGE",
    };

    private ImageLoader imageLoader;
    private DisplayImageOptions defaultOptions;

    protected abstract void onConfigImageLoader(ImageLoaderConfiguration.Builder configBuilder, DisplayImageOptions.Builder optionsBuilder);

    public void displayImage(String imageUrl, ImageView imageViewAware) {
        displayImage(imageUrl, imageViewAware, defaultOptions);
    }

    public void displayImage(String imageUrl, ImageView imageViewAware, DisplayImageOptions options) {
        imageLoader.displayImage(imageUrl, imageViewAware, options);
    }

    public DisplayImageOptions getDefaultOptions() {
        return defaultOptions;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        VLDebug.Assert(VLUtils.androidCheckUsePermission(getConcretApplication(), permissions));

        ImageLoaderConfiguration.Builder configBuilder = new ImageLoaderConfiguration.Builder(getConcretApplication());
        DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();
        // The subclass hook must run before either builder is built, so that its settings reach
        // the loader and the defaults.
        onConfigImageLoader(configBuilder, optionsBuilder);

        imageLoader = ImageLoader.getInstance();
        imageLoader.init(configBuilder.build());
        defaultOptions = optionsBuilder.build();
    }
}
