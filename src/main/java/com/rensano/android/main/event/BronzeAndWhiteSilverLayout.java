/*
 * Compound view that inflates its own layout and shows four items of one reward tier, each as an
 * icon loaded through Universal Image Loader and a caption. FirstRechargeActivity fills it with
 * setData after the reward tiers arrive.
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

public class BronzeAndWhiteSilverLayout extends LinearLayout
{
	private ImageView iconView1,iconView2,iconView3,iconView4;
	private TextView titleText1,titleText2,titleText3,titleText4;
	/**
	 * Icons are cached in memory and on disk, the view is cleared before each load so the previous
	 * icon isn't left showing, loading waits 150 ms, images are downsampled by a whole-number
	 * factor, and RGB_565 uses two bytes per pixel.
	 */
	private DisplayImageOptions displayOptions = new DisplayImageOptions.Builder() 
	.cacheInMemory(true)
	.cacheOnDisk(true) 
	.resetViewBeforeLoading(true) 
	.delayBeforeLoading(150) 
	.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
	.bitmapConfig(Bitmap.Config.RGB_565).build(); 
	
	public BronzeAndWhiteSilverLayout(Context context)
	{
		this(context, null);
	}

	public BronzeAndWhiteSilverLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.bronzewhitesilver, this, true);
		bindViews();
	}
	
	private void bindViews()
	{
		iconView1 = (ImageView)findViewById(R.id.firstrecharge_icon_1);
		iconView2 = (ImageView)findViewById(R.id.firstrecharge_icon_2);
		iconView3 = (ImageView)findViewById(R.id.firstrecharge_icon_3);
		iconView4 = (ImageView)findViewById(R.id.firstrecharge_icon_4);
		titleText1 = (TextView)findViewById(R.id.firstrecharge_text_1);
		titleText2 = (TextView)findViewById(R.id.firstrecharge_text_2);
		titleText3 = (TextView)findViewById(R.id.firstrecharge_text_3);
		titleText4 = (TextView)findViewById(R.id.firstrecharge_text_4);
	}
	
	/**
	 * Needs item.awards to hold at least four items, and only the first four are shown. Each
	 * caption is the name, a line break, then × with count and unit; for example name "Rose",
	 * count 10 and unit "pcs" give "Rose" over "×10pcs".
	 */
	public void setData(FirstRechargeReward item)
	{
		ImageLoader.getInstance().displayImage(item.awards.get(0).icon, iconView1, displayOptions);
		ImageLoader.getInstance().displayImage(item.awards.get(1).icon, iconView2, displayOptions);
		ImageLoader.getInstance().displayImage(item.awards.get(2).icon, iconView3, displayOptions);
		ImageLoader.getInstance().displayImage(item.awards.get(3).icon, iconView4, displayOptions);	
		titleText1.setText(item.awards.get(0).name + "\n×" + item.awards.get(0).count + item.awards.get(0).unit);
		titleText2.setText(item.awards.get(1).name + "\n×" + item.awards.get(1).count + item.awards.get(1).unit);
		titleText3.setText(item.awards.get(2).name + "\n×" + item.awards.get(2).count + item.awards.get(2).unit);
		titleText4.setText(item.awards.get(3).name + "\n×" + item.awards.get(3).count + item.awards.get(3).unit);
	}
}
