/*
 * Shows one gift banner while a flash image sweeps across it. The banner holds the sender name,
 * the count with the gift name, and a gift image loaded asynchronously from a URL. The layout is
 * inflated into the view itself, and the sweep starts at construction. clearImgAnimation stops the
 * sweep.
 */
package com.rensano.android.room.fluxay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.rensano.android.R;
import com.rensano.android.utils.JsonParseUtils;

import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class FluxayGBAView extends RelativeLayout {

	private ImageView giftImage, flashImage;
	private TextView nameText, countText;

	public FluxayGBAView(Context context) {
		this(context, null);
	}

	public FluxayGBAView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.room_liuxayview_gba_layout, this, true);
		initViews();
	}

	private void initViews() {
		giftImage = (ImageView) findViewById(R.id.room_fluixay_imageview);
		nameText = (TextView) findViewById(R.id.room_fluxayview_nameTextView);
		countText = (TextView) findViewById(R.id.room_fluxayview_countTextView);
		flashImage = (ImageView) findViewById(R.id.room_fluxayview_flashimageview);

		// Moves the flash image from 500 px left of its place to 1000 px right of it each second,
		// repeats up to 10000 times, and holds the final position.
		TranslateAnimation translateAnimation = new TranslateAnimation(-500, 1000, 0.0f, 0.0f);
		translateAnimation.setRepeatCount(10000);
		translateAnimation.setDuration(1000);
		translateAnimation.setFillAfter(true);
		flashImage.startAnimation(translateAnimation);
	}
	
	public void clearImgAnimation()
	{
		flashImage.clearAnimation();
	}



	public void setFluxayData(JSONObject fluxayData) {

		nameText.setText(JsonParseUtils.getString(fluxayData, "unk"));
		// For n = 3 the text is 3个 followed by the gn value.
		countText.setText(JsonParseUtils.getInt(fluxayData, "n") + "个" + JsonParseUtils.getString(fluxayData, "gn"));

		// The placeholder icon shows while loading and when the URL is empty. The view is reset
		// first, so a reused banner does not keep showing the previous image.
		DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
				.resetViewBeforeLoading(true).delayBeforeLoading(150)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT).showImageForEmptyUri(R.drawable.pic_people_ico)
				.showImageOnLoading(R.drawable.pic_people_ico).bitmapConfig(Bitmap.Config.RGB_565).build();

		ImageLoader.getInstance().displayImage(JsonParseUtils.getString(fluxayData, "burl"),
				giftImage, options);
	}

}
