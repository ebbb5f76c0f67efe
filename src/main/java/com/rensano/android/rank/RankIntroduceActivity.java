/*
 * Shows a ranking introduction page. onCreate sets the layout, then initWebView sets up the title
 * bar with a back action, enables JavaScript, installs RankWebViewClient, turns off caching and
 * loads a fixed page.
 */
package com.rensano.android.rank;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.brarario.android.vl.VLTitleBar;
import com.rensano.android.R;
import com.rensano.android.activity.WebViewActivity;
import com.rensano.android.activity.Xiu8Activity;
import com.rensano.android.app.Xiu8TitleBar;

/**
 * 排行榜介绍页面，内置一个WebView加载介绍网页
 *
 */
public class RankIntroduceActivity extends Xiu8Activity {
    
    private WebView webView;
    
    /**
     * 初始化标题栏和WebView
     */
    private void initWebView(){
        VLTitleBar titleBar = (VLTitleBar) this.findViewById(R.id.titlebar);
        Xiu8TitleBar.init(titleBar, "排行榜介绍");
        Xiu8TitleBar.setLeftReturn(titleBar, this);

        webView = (WebView) this.findViewById(R.id.webview);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new RankWebViewClient(this));
        // LOAD_NO_CACHE makes the WebView skip its cache and fetch the page from the network each
        // time.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.loadUrl("http://m.liveshow.example/charts/charts.html");
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.xiu8tv_ranking_introduce_layout);
        // Must follow setContentView, since initWebView looks up views in that layout.
        initWebView();
    }

    /** 链接在本页打开 */
    static final class RankWebViewClient extends WebViewActivity.WebViewClientImpl {
        /**
         * Adds nothing to WebViewClientImpl apart from passing this activity to its constructor.
         */
        RankWebViewClient(RankIntroduceActivity activity) {
            super(activity);
        }
    }
}
