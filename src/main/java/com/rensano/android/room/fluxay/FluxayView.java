/*
 * Shows one gift banner: a level-based background, sender name, count, gift image and a
 * multi-digit combo number, followed by a progress bar sweep. setFluxayData fills all of these and
 * sets showTime, which FluxayLayout reads to schedule removal. It also starts a message loop on
 * the handler that advances seekBar until the bar is full.
 */
package com.rensano.android.room.fluxay;

import android.annotation.SuppressLint;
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
import com.rensano.android.app.Xiu8ImageUrlUtils;
import com.rensano.android.room.DrawableResourceUtils;
import com.rensano.android.utils.JsonParseUtils;

import org.json.JSONObject;
import android.os.Message;

@SuppressLint("HandlerLeak")
public class FluxayView extends RelativeLayout {

	private DisplayImageOptions imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
			.resetViewBeforeLoading(true).delayBeforeLoading(150)
			.imageScaleType(ImageScaleType.IN_SAMPLE_INT).bitmapConfig(Bitmap.Config.RGB_565).build();

	private ImageView giftImage, hundredsDigit, tensDigit, unitsDigit;
	private TextView nameText, countText;
	private RelativeLayout backgroundLayout;
	private LinearLayout groupNumLayout;
	/**
	 * Used as the removal delay when setFluxayData has not set another value.
	 */
	private int showTime = 5000;
	SeekBar seekBar;
	/**
	 * Progress added on each 10 ms tick; with a max of 100 the sweep takes 25 ticks, about 250 ms.
	 */
	int defaultLevel = 4;
	Handler handler = new FluxayViewHandler(this);

	public FluxayView(Context context) {
		this(context, null);
	}

	public FluxayView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.room_liuxayview_layout, this, true);
		initViews();
	}

	private void initViews() {
		backgroundLayout = (RelativeLayout) findViewById(R.id.room_fluxayview_background_layout);
		groupNumLayout = (LinearLayout) findViewById(R.id.room_fluxayview_grounum_layout);
		hundredsDigit = (ImageView) findViewById(R.id.room_fluxayview_hundredsImageView);
		tensDigit = (ImageView) findViewById(R.id.room_fluxayview_tensImageView);
		unitsDigit = (ImageView) findViewById(R.id.room_fluxayview_unitsImageView);

		giftImage = (ImageView) findViewById(R.id.room_fluixay_imageview);
		nameText = (TextView) findViewById(R.id.room_fluxayview_nameTextView);
		countText = (TextView) findViewById(R.id.room_fluxayview_numTextView);

		seekBar = (SeekBar) findViewById(R.id.room_fluxayview_flashimageview);
	}

	public int getShowTime() {
		return showTime;
	}

	public void setContinuty(int groupNum) {
		groupNumLayout.setVisibility(View.VISIBLE);
		// Only tens and units are set: 147 shows 4 and 7, and the hundreds image keeps whatever it
		// had.
		tensDigit.setImageResource(DrawableResourceUtils.getFluxayContinuty((groupNum / 10) % 10));
		unitsDigit.setImageResource(DrawableResourceUtils.getFluxayContinuty(groupNum % 10));
	}

	public void setFluxayData(JSONObject fluxayData) {
		// sg selects the background here and, further down, the fallback show time.
		int level = JsonParseUtils.getInt(fluxayData, "sg");
		backgroundLayout.setBackgroundResource(DrawableResourceUtils.getFluxayBg(level));
		nameText.setText(JsonParseUtils.getString(fluxayData, "uname"));
		countText.setText(JsonParseUtils.getString(fluxayData, "n"));
		ImageLoader.getInstance().displayImage(
				Xiu8ImageUrlUtils.getGiftUrl(JsonParseUtils.getString(fluxayData, "bUrl")), giftImage, imageOptions);

		int groupNum = JsonParseUtils.getInt(fluxayData, "groupNum");

		// 连送数量按个、十、百位分别显示
		if (groupNum > 1) {
			groupNumLayout.setVisibility(View.VISIBLE);
			int temp = groupNum % 10;
			unitsDigit.setImageResource(DrawableResourceUtils.getFluxayContinuty(temp));
			unitsDigit.setVisibility(View.VISIBLE);
			if (groupNum > 9) {
				temp = (groupNum / 10) % 10;
				tensDigit.setImageResource(DrawableResourceUtils.getFluxayContinuty(temp));
				tensDigit.setVisibility(View.VISIBLE);
			}
			if (groupNum > 99) {
				temp = (groupNum / 100) % 10;
				hundredsDigit.setImageResource(DrawableResourceUtils.getFluxayContinuty(temp));
				hundredsDigit.setVisibility(View.VISIBLE);
			}
		}

		showTime = JsonParseUtils.getInt(fluxayData, "showTime");
		// A non-positive showTime from the data falls back to a duration chosen by level; for
		// levels outside 1 to 4 the value from the data is kept.
		if (showTime <= 0) {
			if (level == 1) {
				showTime = 1700;
			} else if (level == 2) {
				showTime = 2800;
			} else if (level == 3) {
				showTime = 4000;
			} else if (level == 4) {
				showTime = 6000;
			}

		}
		// Starts the sweep after 10 ms; the handler then reposts itself until the bar reaches its
		// max.
		handler.sendEmptyMessageDelayed(1, 10);

	}

	/** 消息 1：流光扫过，每 10 毫秒把进度推进 defaultLevel，直到满格 */
	static class FluxayViewHandler extends Handler {
		private final FluxayView view;

		FluxayViewHandler(FluxayView view) {
			this.view = view;
		}

		@Override
		public void handleMessage(Message msg) {
			if (msg.what != 1 || view.seekBar == null)
				return;
			view.seekBar.setProgress(view.seekBar.getProgress() + view.defaultLevel);
			// SeekBar clamps progress to its max, so a step that overshoots still ends the loop.
			if (view.seekBar.getProgress() < view.seekBar.getMax())
				sendEmptyMessageDelayed(1, 10);
		}
	}
}
