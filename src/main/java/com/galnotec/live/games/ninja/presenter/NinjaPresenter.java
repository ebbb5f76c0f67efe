/*
 * Drives a web-based game screen. Once the chat model reports a successful game status, it loads a
 * signed game URL into the view's web view and relays messages between the page script and a game
 * chat model. The page script calls the FruitNinja bridge to send messages or connect. Chat model
 * callbacks are scheduled as blocks that call onConnect, onMessage or onError in the page. Calls
 * run in order: unregisterMessages creates the model, registers the listener and loads the page;
 * the page then calls connect; destroy removes the listener. The static openGame and
 * showLevelDialog gate entry on the user's level and set the URL the next screen loads.
 */
package com.galnotec.live.games.ninja.presenter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.android.frame.VLAsyncHandler;
import com.android.frame.VLBlock;
import com.android.frame.VLScheduler;
import com.android.frame.utils.VLResourceUtils;
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient;
import com.galnotec.live.app.WboHttpEngine;
import com.galnotec.live.app.presenter.Presenter;
import com.galnotec.live.constants.UrlHtmlConstants;
import com.galnotec.live.dialog.WBoDialog;
import com.galnotec.live.dialog.WboDialogUtils;
import com.galnotec.live.games.ninja.model.GameChatModel;
import com.galnotec.live.games.ninja.model.IGameChatModel;
import com.galnotec.live.games.ninja.view.INinjaView;
import com.galnotec.live.games.ninja.view.NinjaActivity;
import com.galnotec.live.user.commonmodel.UserModel;
import com.galnotec.live.utils.IntentUtils;
import com.galnotec.live.utils.WboToastUtils;
import com.galnotec.live.web.AppAndroid;
import com.rensano.android.activity.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class NinjaPresenter extends Presenter {

    /**
     * Static and shared across instances: openGame overwrites it before starting the activity and
     * loadGamePage reads it later, so the last URL opened wins; it starts as
     * UrlHtmlConstants.mobileGameUrl.
     */
    private static String gameUrl = UrlHtmlConstants.mobileGameUrl;

    private IGameChatModel chatModel;
    /**
     * Package-visible so NinjaDisconnectBlock can reach the web view through the presenter.
     */
    INinjaView ninjaView;
    /**
     * Holds what connectGameChat returned when the page called connect; destroy passes it to
     * setGameType, and it stays 0 if the page never connects.
     */
    private int chatIndex;
    //  自定义Android接口
    private class FruitNinja extends AppAndroid {
        /**
         * Reachable from page script once loadGamePage binds the bridge; WebView calls interface
         * methods on a background thread, and the text goes unchanged to the chat model.
         */
        @JavascriptInterface
        public void send(String msg){
            sendMessage(msg);
        }
        /**
         * Called by the page to open the chat connection; the index the model returns is kept in
         * chatIndex.
         */
        @JavascriptInterface
        public void connect(){
            recordChatIndex();
        }
    }
    /**
     * Registered on the model in unregisterMessages and removed in destroy; each callback wraps
     * its page call in a zero-delay VLBlock instead of touching the web view inside the callback.
     */
    private IGameChatModel.OnGameChatListener chatListener = new IGameChatModel.OnGameChatListener() {
        @Override
        public void onConnect() {
            VLScheduler.instance.schedule(0, 0, new VLBlock() {
                @Override
                protected void process(boolean asyncExecuted) {
                    ninjaView.getWebView().callJsMethod("onConnect");
                }
            });
        }

        @Override
        public void onGameMessage(final String msg) {
            VLScheduler.instance.schedule(0, 0, new VLBlock() {
                @Override
                protected void process(boolean asyncExecuted) {
                    ninjaView.getWebView().callJsMethod("onMessage", msg);
                }
            });
        }

        @Override
        public void onMessage(JSONObject jsonObject) {

        }

        @Override
        public void onError(final int errorCode, final String errorMessage) {
            VLScheduler.instance.schedule(0, 0, new VLBlock() {
                @Override
                protected void process(boolean asyncExecuted) {
                    // The payload is a HashMap's toString wrapped in double quotes, so errorCode 5
                    // with message x reaches the page as the quoted text "{errCode=5, errMsg=x}"
                    // (key order not fixed), not as a JSON object.
                    Map<String, String> reson = new HashMap<String, String>();
                    reson.put("errCode", "" + errorCode);
                    reson.put("errMsg", errorMessage);
                    ninjaView.getWebView().callJsMethod("onError", "\"" + reson.toString() + "\"");
                }
            });
        }
    };

    /**
     * Every path later calls ninjaView.getWebView(), so the view must have its web view ready
     * before the model or page calls back.
     */
    public NinjaPresenter(INinjaView view) {
        ninjaView = view;
    }

    /**
     * Must run before loadGamePage, sendMessage, recordChatIndex or destroy, because it is the
     * only place chatModel is created.
     */
    public void unregisterMessages() {
        chatModel = new GameChatModel();
        chatModel.setGameChatListener(chatListener);

        loadGamePage();
    }

    public void loadGamePage() {
        // The bridge, client and URL are set only when the status request succeeds; on failure the
        // handler's message is shown as a toast and nothing is loaded.
        chatModel.requestGameStatus(new VLAsyncHandler<Integer>(this, 0) {
            @Override
            protected void onComplete(boolean success) {
                if (success) {
                    //  成功后加载游戏地址
                    ninjaView.getWebView().bindAppInterface(new FruitNinja());
                    // Returning false from shouldOverrideUrlLoading lets the WebView load every
                    // navigation itself; the page-start and page-finish overrides only defer to
                    // the superclass.
                    ninjaView.getWebView().setWebViewClient(new NBSWebViewClient() {
                        @Override
                        public void onPageStarted(WebView view, String url, Bitmap favicon) {
                            super.onPageStarted(view, url, favicon);
                        }

                        @Override
                        public void onPageFinished(WebView view, String url) {
                            super.onPageFinished(view, url);
                        }

                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                            return false;
                        }
                    });

                    // Loads the current static gameUrl after the HTTP engine signs it with no
                    // extra parameters.
                    ninjaView.getWebView().loadUrl(WboHttpEngine.createSchemeRegistry().buildSignedUrl(gameUrl, null));
                } else {
                    WboToastUtils.show(getMessage());
                }
            }
        });
    }

    /**
     * Needs unregisterMessages to have run, or chatModel is null here; removes the listener so
     * late model callbacks stop reaching the page, then hands chatIndex to setGameType.
     */
    @Override
    public void destroy() {
        super.destroy();

        chatModel.removeGameChatListener(chatListener);
        chatModel.setGameType(chatIndex);
    }

    /**
     * Used by the page bridge; requires chatModel to exist.
     */
    public void sendMessage(String message) {
        chatModel.sendGameMessage(message);
    }

    public void recordChatIndex() {
        chatIndex = chatModel.connectGameChat();
    }

    /**
     * Users failing isLevelAboveTwo get the level dialog and no navigation; otherwise the URL is
     * stored in the static field before the activity starts, because the new screen's presenter
     * reads it from there.
     */
    public static void openGame(String url, final Context context){
        if (!UserModel.getInstance().isLevelAboveTwo()) {
            showLevelDialog(context);
            return;
        }
        gameUrl = url;

        //  前往游戏界面
        Intent intent= new Intent(context, NinjaActivity.class);
        IntentUtils.startActivityWithDefaultAnim(context, intent);
    }

    /**
     * Single-button notice built from string resources; the confirm and cancel callbacks both just
     * dismiss it.
     */
    public static void showLevelDialog(final Context context) {
        String titleText = VLResourceUtils.getString(R.string.game_level_title);
        String messageText = VLResourceUtils.getString(R.string.game_level_hint_content);
        String posotiveText = VLResourceUtils.getString(R.string.game_close);
        String negativeText = "";
        WBoDialog dialog = WboDialogUtils.showConfirmDialog(context, titleText, messageText, posotiveText, negativeText,
                new WBoDialog.OnConfirmClickListener() {
                    @Override
                    public void onSure(Dialog dialog, int which) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel(Dialog dialog, int which) {
                        dialog.dismiss();
                    }
                });

        dialog.show();
    }
}
