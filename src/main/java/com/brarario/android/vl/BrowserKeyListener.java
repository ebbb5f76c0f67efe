package com.brarario.android.vl;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

/**
 * The back key in a web view (VLBrowserActivity's, or another page's) goes back a page while
 * there is one.
 */
public class BrowserKeyListener implements View.OnKeyListener {
    private final WebView webView;

    BrowserKeyListener(VLBrowserActivity activity) {
        this(activity.webView);
    }

    public BrowserKeyListener(WebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }
}
