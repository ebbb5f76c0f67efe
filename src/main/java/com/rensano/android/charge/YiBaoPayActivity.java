package com.rensano.android.charge;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.webkit.WebView;

import com.brarario.android.vl.VLDialog;
import com.rensano.android.activity.Xiu8Activity;

/**
 * Shows a payment page in a WebView with JavaScript enabled; the page address comes from the "url"
 * extra.
 */
@SuppressLint("SetJavaScriptEnabled")
public class YiBaoPayActivity extends Xiu8Activity {
	/**
	 * Package-visible, so other classes in this package can reach it.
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

		// Shown before the WebView is set up, so it is already visible when loading starts.
		loadingDialog = VLDialog.showProgressDialog(this, null, "易宝支付页面加载中...", true);
		initWebView();
	}
}
