/*
 * start builds an intent with the two extras, and startWebActivity and launch call it unchanged.
 * onCreate reads the extras back, binds a new AppAndroid bridge and loads the url. The back key
 * walks the page's history before closing, and onDestroy frees the web view.
 */
package com.galnotec.live.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.galnotec.live.app.WboActivity;
import com.galnotec.live.utils.IntentUtils;
import com.galnotec.live.view.CustomWebView;
import com.rensano.android.activity.R;

/**
 * 网页: shows the page of the "url" extra under the "title" extra, with the app's bridge.
 */
public class WebActivity extends WboActivity {
    private CustomWebView webView;

    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        IntentUtils.startActivityWithDefaultAnim(context, intent);
    }

    public static void startWebActivity(Context context, String title, String url) {
        start(context, title, url);
    }

    public static void launch(Context context, String title, String url) {
        start(context, title, url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        TextView titleView = findView(R.id.title_tv);
        String title = getIntent().getStringExtra("title");
        // A missing or empty title shows as empty text.
        titleView.setText(TextUtils.isEmpty(title) ? "" : title);
        findView(R.id.back_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webView = findView(R.id.webView);
        webView.bindAppInterface(new AppAndroid());
        String url = getIntent().getStringExtra("url");
        // With no url the web view stays blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back moves one page back in the web history while there is one; only at the first page
        // does it fall through and close the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Destroyed before super.onDestroy so the web view's resources are released along with the
        // activity.
        webView.destroy();
        super.onDestroy();
    }
}
