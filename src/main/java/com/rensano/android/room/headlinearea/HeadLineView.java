/*
 * A headline banner for one gift message: sender and receiver names cut to six characters, the
 * gift count, the gift image and a countdown built from the message's rTime. setHeadLineData takes
 * the caller's list, where index 0 is the message on show and index 1 a newcomer, and decides
 * whether the newcomer replaces it. It trims the list to match and sets replaceCur, which
 * HeadLineLayout reads when the view is added. A click opens the room of the receiving host.
 */
package com.rensano.android.room.headlinearea;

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
import com.rensano.android.app.Xiu8Application;
import com.rensano.android.app.Xiu8ImageUrlUtils;
import com.rensano.android.room.ChatMessage;

import java.util.List;
import com.rensano.android.attention.HostBean;
import com.rensano.android.room.RoomActivity;
import com.rensano.android.room.RoomModel;

/**
 * @Description: 头条横幅
 */
public class HeadLineView extends RelativeLayout {

	/* 此标志位表示是否一个替换另外一个 */
	private boolean replaceCur = false;
	
	/* 布局 */
	private RelativeLayout clickLayout;

	/* 礼物信息，礼物图标，倒计时器 */
	private TextView contentText;
	private ImageView giftImage;
	private TimerTextView timerView;
	
	/* 加载礼物图片效果 */
	private DisplayImageOptions displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
			.resetViewBeforeLoading(true).delayBeforeLoading(150).imageScaleType(ImageScaleType.IN_SAMPLE_INT)
			.bitmapConfig(Bitmap.Config.RGB_565).build();

	public HeadLineView(Context context) {
		this(context, null);
	}

	public HeadLineView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Inflating with attachToRoot true places the layout inside this view, so the lookups in
		// bindViews find its ids; it must run first.
		LayoutInflater.from(context).inflate(R.layout.gift_headline_item, this, true);
		bindViews();
	}

	/* 绑定组件 */
	private void bindViews() {
		clickLayout = (RelativeLayout) findViewById(R.id.headline_layout);
		contentText = (TextView) findViewById(R.id.headline_content);
		giftImage = (ImageView) findViewById(R.id.headline_gift_img);
		timerView = (TimerTextView) findViewById(R.id.headline_time);
	}

	/* 显示信息 */
	private void showMessage(ChatMessage message) {
		
		String str = "";
		/* 用户名 */
		String from = VLTextUtils.stringUnicodeEncode(message.fuo.unn);
		// Example: "abcdefgh" becomes "abcdef...", while names of six characters or fewer are
		// unchanged.
		String temp_from = ControlStringLengthUtils.controlStringLength(from, ControlStringLengthUtils.SIX);
		String to =  VLTextUtils.stringUnicodeEncode(message.ruo.unn);
		String temp_to = ControlStringLengthUtils.controlStringLength(to, ControlStringLengthUtils.SIX);
		str = temp_from + " 给 " + temp_to + " 送了 " + message.n + "个";
		contentText.setText(str);
		

		/* 礼物图标 */
		ImageLoader.getInstance().displayImage(Xiu8ImageUrlUtils.getGiftUrl(message.sUrl), giftImage, displayOptions);
		// The countdown restarts from this message's rTime each time a message is shown.
		setData(message.rTime);
	}

	/* 设置时间 */
	private void setData(int time) {
		timerView.setTimes(CountDownTimeUtils.setTime(time));
		timerView.beginRun();
		// With rTime 0, the first tick inside beginRun already passes 0:00 and stops the timer, so
		// isRun is false and the timer is hidden.
		if (!timerView.isRun()) {
			timerView.setVisibility(View.INVISIBLE);
		}
	}

	private void setOnClick(ChatMessage message) {
		clickLayout.setOnClickListener(new HeadLineClickListener(this,message));
	}

	/**
	 * @return replaceCur
	 */
	public boolean isReplaceCur() {
		return replaceCur;
	}

	/**
	 * 
	 * @Title: setHeadLineData 
	 * @Description: 头条消息处理
	 * @param messageArray
	 */
	public void setHeadLineData(List<ChatMessage> messageArray) {
		try {
			if (messageArray.size() > 1) {
				/* 当前头条的倒计时是否已结束 */
				if (!timerView.isRun()) {
					timerView.setVisibility(View.VISIBLE);
					showMessage(messageArray.get(1));
					// Index 1 is shown before index 0 is removed, so afterwards index 0 is the
					// message on screen and the click is bound to it.
					messageArray.remove(0);
					setOnClick(messageArray.get(0));
					replaceCur = true;
					// The banner slides in from the screen's width to its own place.
					HeadLineAnimationUtils.headLineAnimation(getContext(), clickLayout, 0);
				} else {
					// While the countdown runs, a newcomer replaces the current message only at an
					// equal or higher price; a tie goes to the newcomer.
					if (messageArray.get(1).price >= messageArray.get(0).price) {
						// Removing the pending tick first means the countdown that showMessage
						// restarts runs as a single chain.
						timerView.stopRun();
						showMessage(messageArray.get(1));
						messageArray.remove(0);
						setOnClick(messageArray.get(0));
						replaceCur = true;
						HeadLineAnimationUtils.headLineAnimation(getContext(), clickLayout, 0);
					} else {
						// A lower-priced newcomer is passed on through broadcastMessage and
						// dropped, leaving the shown message at index 0 and the banner as it was.
						Xiu8Application.instance().broadcastMessage(983097,
								messageArray.get(1),null);
						messageArray.remove(1);
						replaceCur = false;
					}
				}
			} else {
				// A single message is shown as the first banner, so nothing is replaced.
				showMessage(messageArray.get(0));
				setOnClick(messageArray.get(0));
				replaceCur = false;
				HeadLineAnimationUtils.headLineAnimation(getContext(), clickLayout, 0);
			}

		} catch (Exception e) {
			// An empty list fails at get(0) and ends here, with nothing shown and replaceCur
			// unchanged.
			e.printStackTrace();
		}
	}

	/** 点击头条：进入收礼主播的直播间（已在该直播间时不动） */
	static class HeadLineClickListener implements View.OnClickListener {
		private final View view;
		private final ChatMessage message;

		HeadLineClickListener(View view, ChatMessage message) {
			this.view = view;
			this.message = message;
		}

		@Override
		public void onClick(View v) {
			HostBean host = new HostBean();
			// The target is the receiver of the gift, looked up by user id.
			host.userId = String.valueOf(message.ruo.uid);
			// Clicking while already in that host's room does nothing.
			if (host.userId.equals(Xiu8Application.instance().getModel(RoomModel.class).getHostUserId()))
				return;
			view.getContext().startActivity(RoomActivity.getStartIntent(view.getContext(), host));
		}
	}
}
