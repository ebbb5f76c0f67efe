/*
 * Pull-to-refresh wrapper around a WebView that judges readiness from the page's scroll offset
 * against its scaled content height.
 */
package com.rensano.android.lib.pulltorefresh;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.webkit.WebView;

public class PullToRefreshWebView extends PullToRefreshBase<WebView> {

	public PullToRefreshWebView(Context context) {
		this(context, null);
	}

	public PullToRefreshWebView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PullToRefreshWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected WebView createRefreshableView(Context context, AttributeSet attrs) {
		WebView webview = new WebView(context);
		return webview;
	}

	@Override
	protected boolean isReadyForPullDown() {
		// Pull down is allowed only when the page is scrolled fully to the top.
		return refreshableView.getScrollY() == 0;
	}

	@SuppressLint("FloatMath")
	@Override
	protected boolean isReadyForPullUp() {
		float exactContentHeight = refreshableView.getContentHeight();
		// Content height comes in unscaled page units and is multiplied by the zoom scale: 1000 at
		// scale 1.5 gives 1500, and with an 800-pixel view pull up is ready from scrollY 700.
		float contentHeight = FloatMath.floor(exactContentHeight * refreshableView.getScale());
		return refreshableView.getScrollY() >= contentHeight - refreshableView.getHeight();
	}

}
