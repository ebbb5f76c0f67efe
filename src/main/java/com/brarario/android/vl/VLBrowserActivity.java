/*
 * Shows a URL in a full-screen WebView that is built in code. startActivity puts the URL into an
 * intent extra, and onCreate reads it back. onCreate then sets up zoom, JavaScript, image loading,
 * caching and DOM storage, loads the page and sets the WebView as the content view. On API 11 and
 * later the zoom buttons are hidden through WebSettings. Older versions go through
 * setZoomControlGone, which swaps in a zoom controller with hidden controls by reflection. The web
 * view client and key listener both receive this activity.
 */
package com.brarario.android.vl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ZoomButtonsController;

import com.android.frame.VLActivity;

import java.lang.reflect.Field;

@SuppressLint("SetJavaScriptEnabled")
public class VLBrowserActivity extends VLActivity {

    /**
     * Shared key that links the extra written by startActivity to the one read in onCreate.
     */
    private static final String KEY_URL = "key_url";
    private String url;

    private WebViewClient webViewClient;

    //////////////////////////////////////////////////////////////////////////////////////

    static public void startActivity(Context context, String url) {
        Intent intent = new Intent(context, VLBrowserActivity.class);
        intent.putExtra(KEY_URL, url);
        context.startActivity(intent);
    }

    //////////////////////////////////////////////////////////////////////////////////////

    // 层次结构
    WebView webView;

    private WebSettings webSettings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent(); //获取启动时含有的intent数据
        url = intent.getStringExtra(KEY_URL);
        // No layout resource is used; the WebView fills its parent and becomes the whole content
        // view.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webViewClient = new BrowserWebViewClient(this);
        webView = new WebView(this);
        webView.setLayoutParams(layoutParams);
        webView.setWebViewClient(webViewClient);

        webSettings = webView.getSettings();
        // This fixed initial scale works together with the wide-viewport and overview-mode
        // settings below to decide how the page first fits the screen.
        webView.setInitialScale(37);
        webSettings.setSupportZoom(true);// 设置是否支持缩放
        webSettings.setBuiltInZoomControls(true);// 设置显示缩放按钮
        webSettings.setUseWideViewPort(true);// 设置此属性，可任意比例缩放,设置webview推荐使用的窗口。使用html的viewport标签或者使用wideviewport
        //js
        webSettings.setJavaScriptEnabled(true);
        // 图片
        webSettings.setBlockNetworkImage(false);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // 存储
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true);

        // setDisplayZoomControls exists only from API 11, so older platforms hide the buttons
        // through reflection instead, while pinch zoom stays on in both cases.
        if (Build.VERSION.SDK_INT >= 11) {
            webSettings.setDisplayZoomControls(false);
        } else {
            setZoomControlGone(webView);
        }
        webView.setWebChromeClient(new WebChromeClient());
        // Loading starts before setContentView, and the view is attached to the window afterwards
        // in the same onCreate call.
        webView.loadUrl(url);

        webView.setOnKeyListener(new BrowserKeyListener(this));
       setContentView(webView);
    }

    /**
     * Replaces WebView's non-public mZoomButtonsController field with a new controller whose zoom
     * controls are GONE. If the field is absent or access is refused, the exception is printed and
     * the default controls remain.
     */
    public void setZoomControlGone(View view) {
        Field field;
        try {
            field = WebView.class.getDeclaredField("mZoomButtonsController");
            field.setAccessible(true);
            ZoomButtonsController zoomButtonsController = new ZoomButtonsController(view);
            zoomButtonsController.getZoomControls().setVisibility(View.GONE);
            try {
                // view must be a WebView for this set to succeed; any other View throws
                // IllegalArgumentException, which is caught and printed.
                field.set(view, zoomButtonsController);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
    }
}
