/*
 * A runway entry for one gift message: the sender, receiver and gift names cut to six characters
 * each, the count, the gift image and the send time as HH:mm. setRunWayData takes a list where
 * index 0 is the message on show and index 1 a newcomer. Unlike the headline, a newcomer always
 * replaces the current message, with no timer or price check. replaceCur tells RunWayLayout
 * whether to drop its first child, and a click reuses the headline's jump to the receiver's room.
 */
package com.rensano.android.room.headlinearea;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.android.frame.utils.VLTextUtils;
import com.rensano.android.R;
import com.rensano.android.app.Xiu8ImageUrlUtils;
import com.rensano.android.room.ChatMessage;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * @Description: 跑道
 */
public class RunWayView extends RelativeLayout {

	/* 此标志位表示是否一个替换另外一个 */
	private boolean replaceCur;

	/* 布局 */
	private RelativeLayout clickLayout;

	/* 礼物信息，时间，礼物图标 */
	private TextView contentText;
	private TextView timeText;
	private ImageView giftImage;

	/* 加载礼物图片效果 */
	private DisplayImageOptions displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
			.resetViewBeforeLoading(true).delayBeforeLoading(150).imageScaleType(ImageScaleType.IN_SAMPLE_INT)
			.bitmapConfig(Bitmap.Config.RGB_565).build();

	public RunWayView(Context context) {
		this(context, null);
	}

	public RunWayView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.gift_runway_item, this, true);
		bindViews();
	}

	/* 绑定组件 */
	private void bindViews() {
		clickLayout = (RelativeLayout) findViewById(R.id.runway_layout);
		contentText = (TextView) findViewById(R.id.runway_content);
		giftImage = (ImageView) findViewById(R.id.runway_gift_img);
		timeText = (TextView) findViewById(R.id.runway_time);
	}

	/* 显示信息 */
	@SuppressLint("SimpleDateFormat")
	private void showMessage(ChatMessage message) {

		String str = "";
		/* 用户名 */
		String from = VLTextUtils.stringUnicodeEncode(message.fuo.unn);
		// Each name is cut the same way, so "abcdefgh" shows as "abcdef...".
		String temp_from = ControlStringLengthUtils.controlStringLength(from, ControlStringLengthUtils.SIX);
		String to = VLTextUtils.stringUnicodeEncode(message.ruo.unn);
		String temp_to = ControlStringLengthUtils.controlStringLength(to, ControlStringLengthUtils.SIX);
		String gift = VLTextUtils.stringUnicodeEncode(message.gn);
		String temp_gift = ControlStringLengthUtils.controlStringLength(gift, ControlStringLengthUtils.SIX);
		
		str = temp_from + " 给 " + temp_to + " 送了 " + message.n + "个" + temp_gift;
		contentText.setText(str);
		ImageLoader.getInstance().displayImage(Xiu8ImageUrlUtils.getGiftUrl(message.sUrl), giftImage, displayOptions);

		/* 将时间戳格式化为时:分 */
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
		// tk is parsed as milliseconds since the epoch and shown in the device's time zone; a
		// non-numeric tk throws here and is caught in setRunWayData.
		timeText.setText(sdf.format(new Date(Long.parseLong(message.tk))));

	}

	private void setOnClick(ChatMessage message) {
		clickLayout.setOnClickListener(new RunWayClickListener(this, message));
	}

	/**
	 * @return replaceCur
	 */
	public boolean isReplaceCur() {
		return replaceCur;
	}

	/**
	 * 
	 * @Title: setRunWayData
	 * @Description: 跑道消息处理
	 * @param messageArray
	 */
	public void setRunWayData(List<ChatMessage> messageArray) {
		try {
			if (messageArray.size() > 1) {
				// The click is bound to index 1 before index 0 is removed, so afterwards it is the
				// shown message at index 0.
				showMessage(messageArray.get(1));
				setOnClick(messageArray.get(1));
				messageArray.remove(0);
				replaceCur = true;
			} else {
				// With one message there is nothing to replace, so replaceCur is false.
				showMessage(messageArray.get(0));
				setOnClick(messageArray.get(0));
				replaceCur = false;
			}

		} catch (Exception e) {

			// An empty list or a bad timestamp ends here; text already set stays, while the click
			// listener and replaceCur are not updated.
			e.printStackTrace();
		}
	}

	/** 点击跑道：同点击头条 */
	static class RunWayClickListener extends HeadLineView.HeadLineClickListener {
		/**
		 * The runway view is passed only so the listener can take its context to start the
		 * activity.
		 */
		RunWayClickListener(RunWayView view, ChatMessage message) {
			super(view, message);
		}
	}
}
