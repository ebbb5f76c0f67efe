/*
 * Builds a JavaScript-enabled WebView in code as the fragment's whole view, routes its links
 * through WebViewActivity.WebViewClientImpl, and loads Xiu8Constants.HELP_URL.
 */
package com.rensano.android.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.rensano.android.app.Xiu8Constants;

/**
 * 帮助中心的网页，HelpActivity 的返回键先在它的网页历史里后退。
 */
@SuppressLint("ValidFragment")
public class HelpFragment extends Fragment {

	WebView webView;

	public HelpFragment(Activity activity) {
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The field is only set here, so it stays null until the fragment's view has been created.
		webView = new WebView(getActivity());
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		// LOAD_CACHE_ELSE_NETWORK serves a cached copy even when it is stale, and goes to the
		// network only when there is none.
		settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		// 链接在本页打开
		webView.setWebViewClient(new WebViewActivity.WebViewClientImpl(getActivity()));
		webView.loadUrl(Xiu8Constants.HELP_URL);
		return webView;
	}
}
