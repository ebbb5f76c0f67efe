/*
 * Shows the help center in a WebView with JavaScript on, loading Xiu8Constants.HELP_URL and
 * preferring cached pages. The back key steps back through the WebView's history while it has any,
 * and only then falls through to the activity's default handling. The title bar's return button
 * instead closes the screen at once. Links clicked inside the pages load in the same view through
 * HelpWebViewClient.
 */
package com.rensano.android.setting;

import android.webkit.WebViewClient;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.brarario.android.vl.VLTitleBar;
import com.rensano.android.R;
import com.rensano.android.activity.Xiu8Activity;
import com.rensano.android.app.Xiu8Constants;
import com.rensano.android.app.Xiu8TitleBar;

/**
 * 帮助中心
 */
public class HelpActivity extends Xiu8Activity {
    WebView webView;

    private void initView() {
        webView = (WebView) findViewById(R.id.wv_help);
        VLTitleBar titleBar = (VLTitleBar) findViewById(R.id.help_titleBar);

        Xiu8TitleBar.init(titleBar, "帮助中心");
        Xiu8TitleBar.setLeftReturnAndWebviewBack(titleBar, backListener);
        initWebView();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        // LOAD_CACHE_ELSE_NETWORK uses a cached copy even when it is stale, and goes to the
        // network only when nothing is cached.
        webSetting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.setWebViewClient(new HelpWebViewClient(this));
        webView.loadUrl(Xiu8Constants.HELP_URL);
    }

    private View.OnClickListener backListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            HelpActivity.this.finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);

        initView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The null check guards key events that arrive before initView has set webView.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /** Links of the help pages open in this web view. */
    static class HelpWebViewClient extends WebViewClient {
        private final HelpActivity activity;

        HelpWebViewClient(HelpActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps every link inside this view rather
            // than handing it to another app.
            view.loadUrl(url);
            return true;
        }
    }
}
