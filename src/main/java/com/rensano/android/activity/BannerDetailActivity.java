/*
 * Displays a banner's web page, with its URL and title taken from intent extras. initUI finds the
 * views, and onCreate then configures the WebView and loads the URL. Links tapped inside the page
 * load in the same WebView, and the back area closes the page.
 */
package com.rensano.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rensano.android.R;
import com.rensano.android.ui.base.BaseActivity;

public class BannerDetailActivity extends BaseActivity {
	private TextView titleView;
	private Intent intent;
	private WebView webView;
	private RelativeLayout backLayout;
	@Override
	protected void initUI() {
		intent=getIntent();
		titleView=(TextView)findViewById(R.id.tv_titlebar_title);
		// The extra key is spelled "tittle", and senders must use that spelling; a missing extra
		// gives null, which shows as an empty title.
		titleView.setText(intent.getStringExtra("tittle"));
		webView=(WebView)findViewById(R.id.wv_banner);
		backLayout=(RelativeLayout)findViewById(R.id.iv_title_back);
	}

	@Override
	protected void addListener() {
		backLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// pauseStatistics dereferences webView and intent, so initUI must already have run by the
		// time it is called here.
		pauseStatistics();
	}

	/**
	 * <p>加载指定的网页内容</p>
	 */
	private void pauseStatistics() {
		// 获取设置对象
		WebSettings settings = webView.getSettings();
		// 对页面JS交互支持
		settings.setJavaScriptEnabled(true);
		// A cached copy is used whenever one exists, even if it is stale; the network is used only
		// when nothing is cached.
		settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		// 不允许访问本地文件
		settings.setAllowFileAccess(false);
		// 链接在当前WebView中打开
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// 当点击WebView里的链接跳转的时候
				view.loadUrl(url);
				// Loading the URL into this same view and returning true keeps all link navigation
				// inside the WebView.
				return true;
			}
		});
		String url=intent.getStringExtra("url");
		webView.loadUrl(url);
	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_banner_detail);
	}

}
