/*
 * Opens the page given in the "url" extra inside a WebView, under a title bar showing the "title"
 * extra. onCreate must call initUI before initWebView, because initWebView reads the intent,
 * client and webView fields that initUI fills. Links clicked in the page load in the same WebView.
 * The title-bar back button walks back through page history before closing the screen.
 */
package com.rensano.android.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ZoomButtonsController;

import com.brarario.android.vl.VLTitleBar;
import com.rensano.android.R;
import com.rensano.android.app.Xiu8TitleBar;

import java.lang.reflect.Field;

public class WebViewActivity extends Xiu8Activity {
    private WebView webView;
    private WebSettings webSettings;
    private Intent intent;
    private WebViewClient webViewClient;

    @SuppressLint({"SetJavaScriptEnabled", "NewApi"})
    private void initWebView() {
        // webViewClient must already be set by initUI; otherwise a null client is installed and
        // links would not be kept in this view.
        webView.setWebViewClient(webViewClient);

        webSettings = webView.getSettings();
        webView.setInitialScale(37);

        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        // Wide viewport together with overview mode lays the page out at its full width and fits
        // it to the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        // setDisplayZoomControls exists only from API 11. Older platforms hide the on-screen zoom
        // buttons through reflection instead, while pinch zoom stays available.
        if (Build.VERSION.SDK_INT >= 11) {
            webSettings.setDisplayZoomControls(false);
        } else {
            this.setZoomControlGone(webView);
        }

        webView.setWebChromeClient(new WebChromeClient());
        // The URL comes only from the extra that startSelf puts in.
        String url = intent.getStringExtra("url");
        webView.loadUrl(url);
    }

    /**
     * Builds the intent with exactly the "title" and "url" extras that initUI and initWebView
     * read.
     */
    public static void startSelf(Context context, String title, String url) {
        Intent startIntent = new Intent(context, WebViewActivity.class);
        startIntent.putExtra("title", title);
        startIntent.putExtra("url", url);
        context.startActivity(startIntent);
    }

    /**
     * Must run after setContentView, because the findViewById calls need the web_view layout
     * inflated.
     */
    protected void initUI() {
        intent = getIntent();
        webViewClient = new WebViewClientImpl(this);
        // title bar
        VLTitleBar titleBar = (VLTitleBar) findViewById(R.id.web_viewlayout_titlebar);
        Xiu8TitleBar.init(titleBar, intent.getStringExtra("title"));
        Xiu8TitleBar.setLeftIcon(titleBar, R.drawable.title_usual_back, new TitleBarBackListener(this));

        webView = (WebView) findViewById(R.id.viewlayout_webview_txt);
    }

    protected void onCreate(Bundle savedInstanceState) {
        setWindowNoTitle();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_view);
        initUI();

        initWebView();
    }

    /**
     * Hides the zoom buttons on older platforms by replacing WebView's private zoom controller.
     */
    public void setZoomControlGone(View view) {
        Class classType;
        Field field;
        try {
            classType = WebView.class;
            // Looks up WebView's private controller field. If the field does not exist on this
            // platform, the outer catch prints the error and the zoom buttons are left as they
            // were.
            field = classType.getDeclaredField("mZoomButtonsController");
            field.setAccessible(true);
            ZoomButtonsController mZoomButtonsController = new ZoomButtonsController(view);
            mZoomButtonsController.getZoomControls().setVisibility(View.GONE);
            try {
                // Puts in a controller whose zoom controls are already GONE, so the view never
                // shows its own buttons.
                field.set(view, mZoomButtonsController);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /** 网页里的链接在本页打开（旧版的各个网页页面共用） */
    public static class WebViewClientImpl extends WebViewClient {
        public WebViewClientImpl(Activity activity) {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps navigation inside this WebView rather
            // than handing it to another app.
            view.loadUrl(url);
            return true;
        }
    }

    /** 标题栏返回：网页能后退时先后退 */
    static final class TitleBarBackListener implements View.OnClickListener {
        private final WebViewActivity activity;

        TitleBarBackListener(WebViewActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Steps back through the page history first, and closes the activity only once there
            // is nothing left to go back to.
            if (activity.webView.canGoBack()) {
                activity.webView.goBack();
            } else {
                activity.finish();
            }
        }
    }
}
