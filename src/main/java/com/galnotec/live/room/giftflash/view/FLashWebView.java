/*
 * Web view that plays one gift animation page and reports when it ends. loadUrl sets a loading
 * flag that the hosting view reads to decide whether to queue the next gift; the flag stays set
 * until setIsLoading(false) is called on the end event. GiftFlashBridge is exposed to the page's
 * script and turns its end events into a listener call.
 */
package com.galnotec.live.room.giftflash.view;

import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;
import android.webkit.JavascriptInterface;

import com.android.frame.utils.VLJsonParseUtils;
import com.tencent.smtt.sdk.WebSettings;
import com.galnotec.live.view.X5WebView;
import com.galnotec.live.web.AppAndroid;

public class FLashWebView extends X5WebView {
    /**
     * Set by loadUrl and cleared only through setIsLoading.
     */
    private boolean loading;

    public FLashWebView(Context context) {
        super(context);
        initSettings();
    }

    /**
     * Enables script and a wide viewport; on API 16 and above file pages may read other file URLs,
     * and on API 17 and above media plays without a user tap, so animation sound can start on its
     * own.
     */
    protected void initSettings(){

        setInitialScale(37);
        WebSettings webSettings = this.getSettings();
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(true);

        webSettings.setJavaScriptEnabled(true);

        if (Build.VERSION.SDK_INT >= 16) {
            webSettings.setPluginState(WebSettings.PluginState.ON);
            webSettings.setAllowUniversalAccessFromFileURLs(true);

            if (Build.VERSION.SDK_INT >= 17) {
                webSettings.setMediaPlaybackRequiresUserGesture(false);
            }
        }
    }

    @Override
    public void loadUrl(String url) {

        super.loadUrl(url);
        loading = true;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setIsLoading(boolean loading) {
        this.loading = loading;
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return false;
    }

    public interface OnGiftFlashCompleteListener {
        void onComplete(String giftIP);
    }

    public static class GiftFlashBridge extends AppAndroid {
        private OnGiftFlashCompleteListener listener;
        public GiftFlashBridge(OnGiftFlashCompleteListener listener) {
            this.listener = listener;
        }

        @JavascriptInterface
        public void pushClientEvent(String jsonstr) {

            String fc = VLJsonParseUtils.getString(VLJsonParseUtils.getJSONObject(jsonstr), "fc");
            if (fc.equals("shapePlayEnd") || fc.equals("giftPlayEnd")) {
                if (listener != null) {
                    listener.onComplete("giftPlayEnd");
                }
            }

        }

    }
}
