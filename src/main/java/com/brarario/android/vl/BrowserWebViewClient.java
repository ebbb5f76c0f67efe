package com.brarario.android.vl;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the pages that VLBrowserActivity's page opens inside its web view.
 */
class BrowserWebViewClient extends WebViewClient {
    BrowserWebViewClient(VLBrowserActivity activity) {
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
