/*
 * Configures the image loader through the onConfigImageLoader hook and keeps its display-option
 * builder for later use. The hook sets three settings on the loader: threads, a 10 MiB memory
 * cache, and a 50 MiB disk cache with hashed file names and LIFO task order. It sets caching,
 * scaling and RGB_565 defaults on the option builder, then stores that builder in mBuilder with
 * one placeholder drawable for loading, empty URI and failure. The three get*Options methods build
 * from the stored builder, so they depend on the hook having run first; until then mBuilder is
 * null.
 */
package com.rensano.android.app;

import com.rensano.android.R;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.brarario.android.vl.VLImageLoaderModel;

public class Xiu8ImageLoaderModel extends VLImageLoaderModel {

	/**
	 * Shared by every options getter; any setter called on it stays in effect for every later
	 * build.
	 */
	public Builder mBuilder;

	public DisplayImageOptions getMedalOptions() {
		return mBuilder
				.showImageForEmptyUri(R.drawable.icon_defult)
				.showImageOnLoading(R.drawable.icon_defult).build();
	}

	public DisplayImageOptions getCarOptions() {
		DisplayImageOptions options = mBuilder
				.showImageOnLoading(R.drawable.icon_defult)
				.showImageForEmptyUri(R.drawable.icon_defult).build();
		return options;
	}

	public DisplayImageOptions getGiftOptions() {
		DisplayImageOptions options = mBuilder
				.showImageOnLoading(R.drawable.icon_defult)
				.showImageForEmptyUri(R.drawable.icon_defult).build();
		return options;
	}

	@Override
	protected void onConfigImageLoader(ImageLoaderConfiguration.Builder builder,
			Builder option) {
		builder.threadPriority(Thread.NORM_PRIORITY - 2);
		builder.denyCacheImageMultipleSizesInMemory();
		builder.memoryCacheSize(10 * 1024 * 1024);
		builder.diskCacheFileNameGenerator(new HashCodeFileNameGenerator());
		builder.diskCacheSize(50 * 1024 * 1024).threadPoolSize(6);
		builder.tasksProcessingOrder(QueueProcessingType.LIFO);
		option.cacheInMemory(true);
		option.cacheOnDisk(true);
		option.resetViewBeforeLoading(true);
		option.delayBeforeLoading(150);
		option.imageScaleType(ImageScaleType.IN_SAMPLE_INT);
		option.bitmapConfig(Bitmap.Config.RGB_565);
		mBuilder = option;

		mBuilder.showImageOnLoading(R.drawable.icon_defult);
		mBuilder.showImageForEmptyUri(R.drawable.icon_defult);
		mBuilder.showImageOnFail(R.drawable.icon_defult);
	}
}
