/*
 * Shows one banner's link in a WebView under a title bar. startSelf packs the "title" and "url"
 * extras. onCreate then runs initUI, which reads the intent, builds the WebView client and the
 * title bar and looks up the WebView. After that, setupWebView sets zoom, JavaScript and storage,
 * loads the url and attaches the back-key listener. setupWebView uses every field that initUI
 * assigns, so the two must run in that order.
 */
package com.rensano.android.main;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ZoomButtonsController;

import com.brarario.android.vl.BrowserKeyListener;
import com.brarario.android.vl.VLTitleBar;
import com.rensano.android.R;
import com.rensano.android.activity.WebViewActivity;
import com.rensano.android.activity.Xiu8Activity;
import com.rensano.android.app.Xiu8TitleBar;

import java.lang.reflect.Field;

public class BannerDetailActivity extends Xiu8Activity{

	WebView webView;

	private WebViewClient webViewClient;

	private WebSettings webSettings;

	private Intent intent;

	/**
	 * Needs initUI to have run first, since it reads webViewClient, webView and intent. From API
	 * 11 the built-in zoom buttons are hidden through the settings; on older versions
	 * setZoomControlGone does it instead.
	 */
	private void setupWebView() {
		webView.setWebViewClient(webViewClient);
		webSettings = webView.getSettings();
		webView.setInitialScale(37);
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);// 设置显示缩放按钮
		webSettings.setUseWideViewPort(true);
		webSettings.setJavaScriptEnabled(true);// 支持java和js交互
		webSettings.setBlockNetworkImage(false);
		webSettings.setLoadsImagesAutomatically(true);
		webSettings.setSupportMultipleWindows(false);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		webSettings.setDomStorageEnabled(true);// 开启 DOM storage API 功能
		webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			webSettings.setDisplayZoomControls(false);
		} else {
			setZoomControlGone(webView);
		}
		webView.setWebChromeClient(new WebChromeClient());
		// intent附加的URL
		String url = intent.getStringExtra("url");
		webView.loadUrl(url);
		// Created last because the listener's constructor captures the webView field at that
		// moment; built earlier it would hold null.
		webView.setOnKeyListener(new BannerDetailKeyListener(this));
	}

	/**
	 * 隐藏WebView中自带的放大缩小的按钮
	 */
	public void setZoomControlGone(View view) {
		Field field;
		try {
			// Replaces WebView's private zoom-buttons controller with one whose zoom controls are
			// already GONE. Any reflection failure is printed and ignored, which leaves the stock
			// buttons in place.
			field = WebView.class.getDeclaredField("mZoomButtonsController");
			field.setAccessible(true);
			ZoomButtonsController mZoomButtonsController = new ZoomButtonsController(
					view);
			mZoomButtonsController.getZoomControls().setVisibility(View.GONE);
			try {
				field.set(view, mZoomButtonsController);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The "title" and "url" keys must match the names initUI and setupWebView read back.
	 */
	public static void startSelf(Context context, String title, String url) {
		Intent intent = new Intent(context, BannerDetailActivity.class);
		intent.putExtra("title", title);
		intent.putExtra("url", url);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setWindowNoTitle();
		super.onCreate(savedInstanceState);
		setContentView(2130903042);
		initUI();
		setupWebView();
	}

	protected void initUI() {
		// Kept in a field because setupWebView reads the url extra from it later.
		intent = getIntent();
		webViewClient = new BannerDetailWebViewClient(this);
		VLTitleBar tb = (VLTitleBar) findViewById(R.id.top_bar);
		Xiu8TitleBar.init(tb, intent.getStringExtra("title"));
		Xiu8TitleBar.setLeftIcon(tb,2130837857,new BannerDetailBackListener(this));
		webView = (WebView) findViewById(R.id.webview);
	}

	/** 网页里按返回键先后退网页 */
	static final class BannerDetailKeyListener extends BrowserKeyListener {
		BannerDetailKeyListener(BannerDetailActivity activity) {
			super(activity.webView);
		}
	}

	/** 链接在本页打开 */
	static final class BannerDetailWebViewClient extends WebViewActivity.WebViewClientImpl {
		BannerDetailWebViewClient(BannerDetailActivity activity) {
			super(activity);
		}
	}

	/** 标题栏返回 */
	static final class BannerDetailBackListener implements View.OnClickListener {
		private final BannerDetailActivity activity;

		BannerDetailBackListener(BannerDetailActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			activity.finish();
		}
	}
}
