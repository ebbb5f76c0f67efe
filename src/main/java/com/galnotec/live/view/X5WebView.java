/*
 * Web view built on the Tencent X5 SDK WebView. It sets a fixed background color when constructed
 * and declares a client that loads each requested URL in the same view.
 */
package com.galnotec.live.view;

import android.content.Context;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class X5WebView extends WebView {

  public X5WebView(Context context) {
    super(context);
    this.setBackgroundColor(85621);
  }

  private WebViewClient webViewClient = new WebViewClient() {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
      view.loadUrl(url);// 使用当前WebView处理跳转
      return true;// true表示此事件在此处被处理，不需要再广播
    }

  };

}
