/*
 * Custom layout holding a dismissible tip bar whose state is kept in shared preferences under one
 * group key. Each constructor inflates the layout into itself and calls initView, which wires the
 * close button and makes the bar visible when shouldShow allows. shouldShow records the first
 * check time and permanently stops the tip once more than three days have passed. It also hides
 * the tip for the rest of any day on which close was tapped, a day the close handler saves as a
 * formatted date string.
 */
package com.galnotec.live.gift.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.android.frame.utils.VLSharePreferenceUtils;
import com.android.frame.utils.VLTimeUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.rensano.android.activity.R;

public class GiftXzTips extends RelativeLayout {

	public GiftXzTips(Context context) {
		super(context);
		initView();
	}

	public GiftXzTips(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public GiftXzTips(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

	private void initView() {
		// attachToRoot true adds the inflated children to this layout, which is why findViewById
		// on this layout finds the close button.
		LayoutInflater.from(getContext()).inflate(R.layout.view_giftxztips, this, true);
		findViewById(R.id.close).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				NBSEventTraceEngine.onClickEventEnter(view, this);
				// Hides the bar immediately and saves today's date string in the same format
				// shouldShow compares against, so the bar stays hidden until the date string
				// changes.
				setVisibility(GONE);
				VLSharePreferenceUtils.saveString(getContext(), "xiu8xztips", "close_click", VLTimeUtils.formatLongToDateString(System.currentTimeMillis()), 0);
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		// This only ever turns the bar visible; when shouldShow returns false, the visibility
		// stays as the layout set it.
		if(shouldShow()) {
			setVisibility(VISIBLE);
		}
	}

	/**
	 * 第一次显示的时间戳保存本地，三日后就不再显示此提示条；
	 * 三日内点击关闭按钮，当天不再显示，次日依然显示，直到三日过期
	 */
	private boolean shouldShow() {
		final String TAG = "xiu8xztips";
		final String CANSHOW = "canshow";
		final String INSTALLTIME = "installtime";
		final String CLOSE_CLICK = "close_click";
		boolean canshow = VLSharePreferenceUtils.getBoolean(getContext(), TAG, CANSHOW, true, 0);
		if (canshow) {
			// -1 means no time has been recorded yet. In that case the else branch saves the
			// current time and the method still returns true.
			long installTime = VLSharePreferenceUtils.getLong(getContext(), TAG, INSTALLTIME, -1, 0);
			if (installTime > 0) {
				// 3*24*3600*1000 = 259,200,000 ms, which fits in an int, so the product does not
				// overflow before it is compared as a long.
				if (System.currentTimeMillis() - installTime > 3 * 24 * 3600 * 1000) {
					// installed for 3 days
					VLSharePreferenceUtils.saveBoolean(getContext(), TAG, CANSHOW, false, 0);
					canshow = false;
				} else {
					// check close btn clicked
					String closeClickDate = VLSharePreferenceUtils.getString(getContext(), TAG, CLOSE_CLICK, "", 0);
					// This matches only on the same formatted day, so a close tapped yesterday no
					// longer hides the bar today.
					if (closeClickDate.equals(VLTimeUtils.formatLongToDateString(System.currentTimeMillis()))) {
						canshow = false;
					}
				}
			} else {
				VLSharePreferenceUtils.saveLong(getContext(), TAG, INSTALLTIME, System.currentTimeMillis(), 0);
			}
		}
		return canshow;
	}
}
