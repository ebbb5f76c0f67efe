/*
 * Shows one gift notification: a background, sender name, text, cover image and an optional
 * two-digit group count, all filled from a JSON object by setFluxayData. That call also sets how
 * long the item stays, which FluxayLayout reads through getShowTime when the view is added, so
 * data should be set before adding; it then posts message 1 to this view's handler after 10 ms.
 */
package com.rensano.android.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.rensano.android.R;
import com.rensano.android.utils.DrawableResourceUtils;
import com.rensano.android.utils.JsonParseUtils;

import org.json.JSONObject;

/**
 * 礼物特效
 * 
 */
public class FluxayView extends RelativeLayout {
	private RelativeLayout container;
	private LinearLayout groupLayout;
	private ImageView tensImage;
	private ImageView unitsImage;
	private ImageView coverImage;

	private TextView nameView;
	private TextView contentView;
	SeekBar progressBar;
	private int showTime = 5000;
	int maxCount = 4;
	Handler handler = new FluxayViewHandler(this);
	/**
	 * Cover images are cached in memory and on disk, cleared before each load, delayed 150 ms and
	 * decoded as RGB_565 with in-sample scaling.
	 */
	private DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisk(true).resetViewBeforeLoading(true)
			.delayBeforeLoading(150).imageScaleType(ImageScaleType.IN_SAMPLE_INT)
			.bitmapConfig(Bitmap.Config.RGB_565).build();

	public FluxayView(Context context) {
		this(context, null);
	}

	public FluxayView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.layout_fluxay, this, true);
		bindViews();
	}

	private void bindViews() {
		container = (RelativeLayout) findViewById(R.id.containerLayout);
		groupLayout = (LinearLayout) findViewById(R.id.groupLayout);
		tensImage = (ImageView) findViewById(R.id.tensImage);
		unitsImage = (ImageView) findViewById(R.id.unitsImage);
		coverImage = (ImageView) findViewById(R.id.coverImage);
		nameView = (TextView) findViewById(R.id.nameView);
		contentView = (TextView) findViewById(R.id.contentView);
		progressBar = (SeekBar) findViewById(R.id.progressBar);
	}

	public int getShowTime() {
		return showTime;
	}

	public void setContinuty(int continuty) {
		groupLayout.setVisibility(View.VISIBLE);
		// Only the last two digits are shown: 47 gives 4 and 7, 123 gives 2 and 3. The two digit
		// images keep whatever visibility they already had.
		tensImage.setImageResource(DrawableResourceUtils.getFluxayContinuty(continuty / 10 % 10));
		unitsImage.setImageResource(DrawableResourceUtils.getFluxayContinuty(continuty % 10));
	}

	public void setFluxayData(JSONObject object) {
		// The "sg" value picks both the background and, further down, the fallback show time.
		int size = JsonParseUtils.getInt(object, "sg");
		container.setBackgroundResource(DrawableResourceUtils.getFluxayBg(size));
		nameView.setText(JsonParseUtils.getString(object, "uname"));
		contentView.setText(JsonParseUtils.getString(object, "n"));

		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append("http://image.cache.livestream.example/goods/");
		stringBuffer.append(JsonParseUtils.getString(object, "bUrl"));
		ImageLoader.getInstance().displayImage(stringBuffer.toString(), coverImage, imageOptions);
		int continuty = JsonParseUtils.getInt(object, "groupNum");

		// A count of 1 or less leaves the digit group as the layout inflated it; 35 shows units 5
		// and tens 3.
		if (continuty > 1) {
			groupLayout.setVisibility(View.VISIBLE);
			int num = continuty % 10;
			unitsImage.setImageResource(DrawableResourceUtils.getFluxayContinuty(num));
			unitsImage.setVisibility(VISIBLE);
			if (continuty > 9) {
				num = continuty / 10;
				num = num % 10;
				tensImage.setImageResource(DrawableResourceUtils.getFluxayContinuty(num));
				tensImage.setVisibility(VISIBLE);
			}
		}
		this.showTime = JsonParseUtils.getInt(object, "showTime");
		// A non-positive "showTime" falls back by "sg": 1 gives 1700 ms and 4 gives 6000 ms, while
		// any other "sg" keeps the value as read.
		if (showTime <= 0) {
			if (size == 1) {
				showTime = 1700;
			} else if (size == 2) {
				showTime = 2800;
			} else if (size == 3) {
				showTime = 4000;
			} else if (size == 4) {
				showTime = 6000;
			}
		}
		handler.sendEmptyMessageDelayed(1, 10);
	}
}
