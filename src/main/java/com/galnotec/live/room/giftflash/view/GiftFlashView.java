/*
 * Overlay that plays gift animations from app messages, one at a time. Messages are reposted
 * through the scheduler to showGift, which plays a cached gift, downloads a missing one and plays
 * it on success, or ignores ids the model does not know. loadGift creates the web view lazily;
 * while it is loading, further gifts go into the model's pending queue, and the page's end event
 * clears the loading flag and pulls the next id. Detaching from the window unregisters from
 * messages and tears the web view down.
 */
package com.galnotec.live.room.giftflash.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.android.frame.VLAsyncHandler;
import com.android.frame.VLBlock;
import com.android.frame.VLMessageManager;
import com.android.frame.VLScheduler;
import com.android.frame.debug.VLDebug;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.galnotec.live.app.WboApplication;
import com.galnotec.live.room.chat.chatbean.GiftFlash;
import com.galnotec.live.room.giftflash.model.GiftFlashModel;

/**
 * 收到礼物消息后播放礼物动画：消息 8 携带 {@link GiftFlash}，消息 9 携带礼物 id
 */
public class GiftFlashView extends RelativeLayout implements VLMessageManager.VLMessageHandler, IGiftFlash {

    private FLashWebView webView;
    private RelativeLayout.LayoutParams layoutParams;
    private OnFlashShowListener showListener;

    public GiftFlashView(Context context) {
        // The two-argument constructor performs the message registration.
        this(context, null);

        if (!isInEditMode()) {
            layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        }
    }

    public GiftFlashView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (!isInEditMode()) {
            // Undone in onDetachedFromWindow.
            WboApplication.getInstance().getMessageManager().register(this, new int[]{8, 9});

            layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        }
    }


    public void showGiftFlash(GiftFlash giftFlash) {
        // Caps repeats at five: number 12 gives five showGift calls, and for a cached gift the
        // first starts playing while the next four queue because loading is then set. Zero or less
        // plays nothing.
        int showTime = giftFlash.number > 5 ? 5 : giftFlash.number;
        for (int i = 0; i < showTime; i++) {
            showGift(giftFlash.giftId);
        }
    }

    public void showGift(final long giftId) {
        if (GiftFlashModel.getInstance().hasGift(giftId)) {
            if (GiftFlashModel.getInstance().isGiftCached(giftId)) {
                loadGift(giftId);
            } else {
                // Only a successful download leads to playback; a failed one drops this gift and
                // does not pull the next queued id.
                GiftFlashModel.getInstance().downloadGift(giftId, new VLAsyncHandler<Boolean>(null, 0) {
                    @Override
                    protected void onResult(boolean succeed) {
                        if (succeed) {
                            loadGift(giftId);
                        }
                    }
                });
            }
        }
    }

    private void loadGift(final long giftId) {
        if (webView == null) {
            webView = new FLashWebView(getContext().getApplicationContext());
            webView.setBackgroundColor(Color.TRANSPARENT);//背景透明到底
            // Registered under "appAndroid", the name under which the page script reaches
            // pushClientEvent.
            webView.addJavascriptInterface(new FLashWebView.GiftFlashBridge(new FLashWebView.OnGiftFlashCompleteListener() {

                @Override
                public void onComplete(String event) {

                    VLScheduler.instance.schedule(0, 0, new VLBlock() {
                        @Override
                        protected void process(boolean get) {
                            VLDebug.logD("GiftFlash=", giftId + "complete");
                            // release may have destroyed the view before this block runs, so a
                            // null view stops here.
                            if (webView == null) {
                                return;
                            }

                            // Clearing loading first lets the load started by showNextPending go
                            // through instead of being queued again.
                            webView.setIsLoading(false);
                            webView.clearHistory();
                            webView.destroyDrawingCache();

                            showNextPending();
                        }

                    });
                }
            }), "appAndroid");

            webView.setWebViewClient(new WebViewClient(){//重写shouldOverrideUrlLoading方法，使点击链接后不使用其他的浏览器打开。
                @Override
                public void onPageFinished(WebView view, String url)
                {
                    super.onPageFinished(view, url);
                    // Runs for each finished page, telling the listener an animation is now
                    // showing.
                    if(showListener!=null){
                        showListener.onShow();
                    }

                }
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    //在当前 WebView 中打开链接并返回 true
                    view.loadUrl(url);
                    return true;
                }


            });

            addView(webView, layoutParams);
        } else if (webView.isLoading()) {
            GiftFlashModel.getInstance().enqueueGift(giftId);
            return;
        }
        // Reached both right after creating the view and when an existing view is idle.
        webView.loadUrl(GiftFlashModel.getInstance().getGiftUrl(giftId));

    }

    /**
     * Sends the oldest queued id back through showGift, so an uncached one is downloaded before
     * playing.
     */
    private void showNextPending() {
        if (GiftFlashModel.getInstance().hasPendingGifts()) {
            long giftId = GiftFlashModel.getInstance().pollGift();
            showGift(giftId);
        }
    }

    /**
     * Clears the shared queue first so a later end event plays no leftover gift, then detaches the
     * bridge and destroys the web view; nulling the field makes the next loadGift build a fresh
     * one.
     */
    public void release() {
        GiftFlashModel.getInstance().clearPending();
        if (webView != null) {
            webView.removeJavascriptInterface("appAndroid");
            removeView(webView);
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            webView.destroyDrawingCache();
            webView.destroy();
            webView = null;
            VLDebug.logD("ChildCount", "remove");

        }
    }

    @Override
    public void onMessage(int what, final Object data) {
        if (what == 8) {
            VLScheduler.instance.schedule(0, 0, new VLBlock() {
                @Override
                protected void process(boolean get) {
                    showGiftFlash((GiftFlash) data);
                }

            });

        } else if (what == 9) {
            VLScheduler.instance.schedule(0, 0, new VLBlock() {
                @Override
                protected void process(boolean get) {
                    // The data is read as an Integer and widened to the long gift id.
                    showGift(((Integer) data).intValue());
                }

            });

        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        WboApplication.getInstance().getMessageManager().unregister(this);
        release();
    }

        public void setOnFlashShowListener(OnFlashShowListener listener){
        showListener=listener;
    }
    public interface OnFlashShowListener{
        public void onShow();
    }
}
