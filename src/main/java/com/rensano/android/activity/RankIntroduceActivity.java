/*
 * Shows a ranking introduction page in a WebView, and the title bar's back button closes the
 * activity. JavaScript is enabled, caching is off so each visit loads fresh, and links are handled
 * by a client that reuses WebViewActivity's.
 */
package com.rensano.android.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rensano.android.R;
import com.rensano.android.ui.base.BaseActivity;

public class RankIntroduceActivity extends BaseActivity {

	private RelativeLayout backLayout;
	private TextView titleText;
	private WebView webView;

	@Override
	protected void addListener() {
		backLayout.setOnClickListener(new BackClickListener(this));
	}

	@Override
	protected void initUI() {
		backLayout = (RelativeLayout) findViewById(R.id.back_layout);
		titleText = (TextView) findViewById(R.id.text_title);
		webView = (WebView) findViewById(R.id.xiubai_webview);
		
		titleText.setText("排行榜介绍");
		
		// Enabled before loading so scripts on the page run from the first load.
		webView.getSettings().setJavaScriptEnabled(true);

		webView.setWebViewClient(new RankWebViewClient(this));
		// LOAD_NO_CACHE makes every visit fetch the page from the network instead of the cache.
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		// Loaded last, after the client and cache mode are set, so the first load already uses
		// them.
		webView.loadUrl("http://m.showhost.example/charts/charts.html");
	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.rank_intro_activity);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}


	/** 标题栏返回 */
	static final class BackClickListener implements View.OnClickListener {
		private final RankIntroduceActivity activity;

		BackClickListener(RankIntroduceActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			activity.finish();
		}
	}

	/** 链接在本页打开 */
	static final class RankWebViewClient extends WebViewActivity.WebViewClientImpl {
		RankWebViewClient(RankIntroduceActivity activity) {
			super(activity);
		}
	}
}
