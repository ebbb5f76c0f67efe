/*
 * Shows the Yibao pay page in a WebView, loading the URL given in the "url" extra with JavaScript
 * on. A progress dialog opened in onCreate stays up until YiBaoChromeClient sees the page reach
 * 100 percent. YiBaoWebViewClient watches navigation, and when the page heads for the Yibao return
 * address it hands that URL back as result 100 under "yibaourl" and closes. PaymentSortActivity
 * reads that result to find the order id to check.
 */
package com.rensano.android.charge;

import android.content.Intent;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import com.rensano.android.app.Xiu8Constants;

import com.rensano.android.R;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.webkit.WebView;

import com.brarario.android.vl.VLDialog;
import com.rensano.android.activity.Xiu8Activity;

@SuppressLint("SetJavaScriptEnabled")
public class YiBaoPayActivity extends Xiu8Activity {
	/**
	 * Opened in onCreate before the WebView starts loading, and closed by YiBaoChromeClient.
	 */
	Dialog loadingDialog;
	private WebView webView;

	private void initWebView() {

		String url = getIntent().getStringExtra("url");

		webView = (WebView) findViewById(R.id.yibaopay_web_view);
		webView.loadUrl(url);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebChromeClient(new YiBaoChromeClient(this));
		webView.setWebViewClient(new YiBaoWebViewClient(this));
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yibao_pay_view);

		loadingDialog = VLDialog.showProgressDialog(this, null, "易宝支付页面加载中...", true);
		initWebView();
	}

	/** The page loaded: the loading dialog closes. */
	static class YiBaoChromeClient extends WebChromeClient {
		private final YiBaoPayActivity activity;

		YiBaoChromeClient(YiBaoPayActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			if (newProgress == 100 && activity.loadingDialog != null) {
				activity.loadingDialog.dismiss();
			}
		}
	}

	/** Yibao's return address ends the page: it goes back as result 100 ("yibaourl"). */
	static class YiBaoWebViewClient extends WebViewClient {
		private final YiBaoPayActivity activity;

		YiBaoWebViewClient(YiBaoPayActivity activity) {
			this.activity = activity;
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Both conditions matter: PaymentSortActivity cuts the order id after "data=", so a
			// return URL without it is left to load normally. Returning true stops the WebView
			// from loading the return address itself.
			if (url.startsWith(Xiu8Constants.YIBSATTERETURN) && url.contains("data=")) {
				activity.setResult(100, new Intent().putExtra("yibaourl", url));
				activity.finish();
				return true;
			}
			return false;
		}
	}
}
