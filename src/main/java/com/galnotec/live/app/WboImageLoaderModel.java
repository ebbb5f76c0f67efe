/*
 * Sets up Universal Image Loader once for the app and shares one wrapper for loading images into
 * views. The private constructor runs on the first getInstance call. It builds the loader
 * configuration (thread pool, caches, LIFO queue) and display options with default_img
 * placeholders, then initialises the library's ImageLoader singleton. The display methods pass
 * work to that loader, with these options or with options the caller supplies.
 */
package com.galnotec.live.app;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import com.android.frame.VLApplication;
import com.android.frame.debug.VLDebug;
import com.android.frame.ui.FastBlur;
import com.android.frame.utils.VLBitmapUtils;
import com.android.frame.utils.VLResourceUtils;
import com.android.frame.utils.VLUtils;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.utils.L;
import com.rensano.android.activity.R;

public class WboImageLoaderModel {
    private ImageLoader imageLoader;
    /**
     * Built lazily by getDefaultOptions; unlike displayOptions it sets no loading placeholder,
     * scale type or bitmap config.
     */
    private static DisplayImageOptions defaultOptions;
    private DisplayImageOptions displayOptions;

    private static final String[] PERMISSIONS = {android.Manifest.permission.INTERNET, android.Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private static DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();
    /**
     * Assigned from optionsBuilder in the constructor, so getCacheOptions returns null until
     * getInstance has been called once.
     */
    private static DisplayImageOptions cacheOptions = null;

    /**
     * Load listener that changes a separate view given at construction, not the view being loaded:
     * hidden when loading starts, shown when it completes.
     */
    public static class ImageLoadingListenerBlur implements ImageLoadingListener {
        private View view;

        public ImageLoadingListenerBlur(View view) {
            this.view = view;
        }

        @Override
        public void onLoadingStarted(String s, View view) {
            if (this.view != null) {
                this.view.setVisibility(View.GONE);
            }
        }

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            // The stored view's background becomes a blurred copy of default_img; its visibility
            // is not touched here, so it keeps what onLoadingStarted set.
            Drawable backgroundDrawable = new BitmapDrawable(FastBlur.blurScaled(
                    VLBitmapUtils.drawableToBitmap(
                            VLResourceUtils.getDrawable(R.drawable.default_img,
                                    R.drawable.default_img)), 5, 5));
            if (this.view != null) {
                this.view.setBackgroundDrawable(backgroundDrawable);
            }
        }

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onLoadingComplete(String s, View view, Bitmap bitmap) {
            if (this.view != null) {
                this.view.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onLoadingCancelled(String s, View view) {

        }
    }

    /**
     * Holder idiom: the JVM creates instance the first time getInstance touches LazyHolder, and
     * class initialisation is thread-safe.
     */
    private static class LazyHolder {
        private static final WboImageLoaderModel instance = new WboImageLoaderModel();
    }

    public static synchronized WboImageLoaderModel getInstance() {
        return LazyHolder.instance;
    }

    private WboImageLoaderModel() {
        // Asserts via VLDebug that the application holds both PERMISSIONS entries, which network
        // fetches and the disk cache rely on.
        VLDebug.assertTrue(VLUtils.androidCheckUsePermission(VLApplication.getInstance(), PERMISSIONS));

        ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(VLApplication.getInstance());
        DisplayImageOptions.Builder display = new DisplayImageOptions.Builder();
        optionsBuilder.cacheInMemory(true);
        optionsBuilder.cacheOnDisk(true);
        cacheOptions = optionsBuilder.build();


        // Thread.NORM_PRIORITY is 5, so loader threads run at priority 3, below the UI thread.
        builder.threadPriority(Thread.NORM_PRIORITY - 2);
        builder.denyCacheImageMultipleSizesInMemory();

        builder.memoryCache(new WeakMemoryCache());

        builder.memoryCacheSize(2 * 1024 * 1024); // 2 MB

        builder.diskCacheFileNameGenerator(new HashCodeFileNameGenerator());

        builder.diskCacheSize(50 * 1024 * 1024); // 50MB
        // At most three images are fetched and decoded at the same time.
        builder.threadPoolSize(3);

        // LIFO serves the latest request first, so while a list scrolls the rows now on screen
        // load before those already scrolled past.
        builder.tasksProcessingOrder(QueueProcessingType.LIFO); // 设置加载顺序

        ImageLoaderConfiguration configuration = builder.build();

        display.cacheInMemory(true); // 设置下载的图片是否缓存在内存中
        display.imageScaleType(ImageScaleType.EXACTLY);

        display.cacheOnDisk(true);
        display.resetViewBeforeLoading(true); // 设置图片在下载前是否重置，复位
        display.delayBeforeLoading(150);
        display.imageScaleType(ImageScaleType.IN_SAMPLE_INT);
        // RGB_565 uses 2 bytes per pixel instead of 4 and drops alpha: a 1000x1000 image takes
        // about 2 MB, not 4 MB.
        display.bitmapConfig(Bitmap.Config.RGB_565); // 设置图片的解码配置
        // default_img shows while loading, for an empty URI and after a failure.
        display.showImageOnLoading(R.drawable.default_img);
        display.showImageForEmptyUri(R.drawable.default_img);
        display.showImageOnFail(R.drawable.default_img);

        displayOptions = display.build();

        L.writeLogs(false);
        L.writeDebugLogs(false);

        // The library keeps one ImageLoader per process; init must run with the finished
        // configuration before any displayImage call.
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(configuration);// 全局初始化此配置
    }

    public DisplayImageOptions getDefaultOptions() {
        if (defaultOptions == null) {
            defaultOptions = new DisplayImageOptions.Builder()
                    .cacheInMemory(true).cacheOnDisk(true)
                    .showImageForEmptyUri(R.drawable.default_img)
                    // 设置图片Uri为空或是错误的时候显示的图片
                    .showImageOnFail(R.drawable.default_img).build();
        }
        return defaultOptions;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public static DisplayImageOptions getCacheOptions() {
        return cacheOptions;
    }

    /**
     * Uses displayOptions from the constructor, so default_img shows while loading and on failure.
     */
    public void displayImage(String uri, ImageView view) {
        imageLoader.displayImage(uri, view, displayOptions);
    }

    public void displayImageWithOptions(String uri, ImageView view, DisplayImageOptions options) {
        imageLoader.displayImage(uri, view, options);
    }

    public void displayImageWithListener(String uri, ImageView view, DisplayImageOptions options, ImageLoadingListener listener) {
        imageLoader.displayImage(uri, view, options, listener);
    }

    public void displayImageWithCallback(String uri, ImageView view, ImageLoadingListener listener) {
        imageLoader.displayImage(uri, view, displayOptions, listener);
    }

}
