package com.galnotec.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galnotec.live.web.AppAndroid;

/**
 * A web view that opens the links of its page in itself, with the app's bridge ("appAndroid") and
 * calls into the page's script.
 */
public class CustomWebView extends WebView {

    public CustomWebView(Context context) {
        this(context, null);
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient());
    }

    public void bindAppInterface(AppAndroid appInterface) {
        addJavascriptInterface(appInterface, "appAndroid");
    }

    /** Calls the page's function method with the given arguments (already written as script). */
    public void callJsMethod(String method, String... args) {
        StringBuilder script = new StringBuilder("javascript:").append(method).append('(');
        for (int i = 0; i < args.length; i++) {
            script.append(i > 0 ? "," : "").append(args[i]);
        }
        loadUrl(script.append(')').toString());
    }
}
