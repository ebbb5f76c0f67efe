/*
 * Shows the first five awards of a FirstRechargeReward, each as an icon and a caption, inside a
 * LinearLayout that inflates its own five-slot layout. Both constructors inflate the layout and
 * then have bindViews cache the ten child views. setData is called after construction and reads
 * awards 0 to 4 by index, so a list with fewer than five entries throws. All icons load through
 * the shared ImageLoader with one options object.
 */
package com.rensano.android.main.event;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.rensano.android.R;

public class GoldAndDiamondLayout extends LinearLayout {

	private ImageView icon1;
	private ImageView icon2;
	private ImageView icon3;
	private ImageView icon4;
	private ImageView icon5;
	private TextView name1;
	private TextView name2;
	private TextView name3;
	private TextView name4;
	private TextView name5;

	/**
	 * Shared by all five icon loads. Images are cached in memory and on disk, the view is cleared
	 * before each load so a stale icon is not shown, loading starts after 150 ms, and RGB_565 uses
	 * 2 bytes per pixel instead of 4.
	 */
	private DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
	.cacheInMemory(true)
	.cacheOnDisk(true)
	.resetViewBeforeLoading(true) 
	.delayBeforeLoading(150)
	.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
	.bitmapConfig(Bitmap.Config.RGB_565)
	.build();
	
	public GoldAndDiamondLayout(Context context) {
		// Delegates so that both constructors run the same inflate-then-bind sequence.
		this(context, null);
	}

	public GoldAndDiamondLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

		// With attachToRoot set to true, the children go directly under this layout, which lets
		// bindViews find them with findViewById. This is why bindViews must run after this line.
		LayoutInflater.from(context).inflate(R.layout.view_gold_diamond_layout, this, true);
		bindViews();
	}

	private void bindViews() {
		icon1 = (ImageView) findViewById(R.id.first_recharge_gift_first_image);
		icon2 = (ImageView) findViewById(R.id.first_recharge_gift_second_image);
		icon3 = (ImageView) findViewById(R.id.first_recharge_gift_third_image);
		icon4 = (ImageView) findViewById(R.id.first_recharge_gift_fourth_image);
		icon5 = (ImageView) findViewById(R.id.first_recharge_gift_fifth_image);
		
		name1 = (TextView) findViewById(R.id.first_recharge_gift_first_textview);
		name2 = (TextView) findViewById(R.id.first_recharge_gift_second_textview);
		name3 = (TextView) findViewById(R.id.first_recharge_gift_third_textview);
		name4 = (TextView) findViewById(R.id.first_recharge_gift_fourth_textview);
		name5 = (TextView) findViewById(R.id.first_recharge_gift_fifth_textview);
		
	}
	
	public void setData(FirstRechargeReward reward) {
		ImageLoader.getInstance().displayImage(reward.awards.get(0).icon, icon1, displayOptions);
		ImageLoader.getInstance().displayImage(reward.awards.get(1).icon, icon2, displayOptions);
		ImageLoader.getInstance().displayImage(reward.awards.get(2).icon, icon3, displayOptions);
		ImageLoader.getInstance().displayImage(reward.awards.get(3).icon, icon4, displayOptions);
		ImageLoader.getInstance().displayImage(reward.awards.get(4).icon, icon5, displayOptions);
		
		// The caption is the name, a line break, then "×" with the count and unit; e.g. name
		// "Gold", count 100 and unit "g" give "Gold\n×100g".
		name1.setText(reward.awards.get(0).name+"\n×"+reward.awards.get(0).count+reward.awards.get(0).unit);
		name2.setText(reward.awards.get(1).name+"\n×"+reward.awards.get(1).count+reward.awards.get(1).unit);
		name3.setText(reward.awards.get(2).name+"\n×"+reward.awards.get(2).count+reward.awards.get(2).unit);
		
		// The fourth award is the only one that drops the count line. When its count is 0, it
		// shows just the name joined to the unit.
		if (reward.awards.get(3).count == 0) {
			name4.setText(reward.awards.get(3).name+reward.awards.get(3).unit);
		}
		else {
			name4.setText(reward.awards.get(3).name+"\n×"+reward.awards.get(3).count+reward.awards.get(3).unit);
		}
		
		name5.setText(reward.awards.get(4).name+"\n×"+reward.awards.get(4).count+reward.awards.get(4).unit);
	}
	
}
