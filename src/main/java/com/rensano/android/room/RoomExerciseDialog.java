/*
 * Shows a web page full-screen in a transparent, undimmed dialog and links it with native code
 * both ways. When Xiu8Dialog asks for content, the delegate wires the WebView's settings, a client
 * that keeps navigation on the host of the page passed to loadBaseUrl, a back-key listener and the
 * appAndroid bridge. The page calls appAndroid.xiu8JSAction and ActionFactory handles it; a
 * successful result returns to the page as the argument to window.xiu8ClientProxy through
 * loadJSUrl. webView stays null until the layout is added, and the load methods do nothing before
 * then.
 */
package com.rensano.android.room;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.ZoomButtonsController;

import com.android.frame.debug.VLDebug;
import com.rensano.android.R;
import com.rensano.android.components.Xiu8Dialog;
import com.rensano.android.components.Xiu8Dialog.DialogDisplayMetrics;
import com.rensano.android.components.Xiu8Dialog.Xiu8DialogDelegate;

import java.lang.reflect.Field;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import com.android.frame.VLAsyncHandler;
import com.rensano.android.communication.js.ActionFactory;

/**
 * 房间健身功能的全屏对话框（包含webview）
 */
@SuppressLint("SetJavaScriptEnabled")
public class RoomExerciseDialog extends Xiu8Dialog implements View.OnClickListener {


    /**
     * Set by the delegate's initView; null before the content is added.
     */
    WebView webView;
    /*
      * 暴露给javascript 对象的别名
      */
    private static final String PROXY_NAME = "xiu8ClientProxy";

    /**
     * Told by RoomWebViewClient each time a page finishes loading; null means nobody listens.
     */
    WebLoadFinishListener webLoadFinishListener;

    /** The host of the page given to loadBaseUrl: only its pages load here, since each can reach the bridge. */
    String baseHost;



    public RoomExerciseDialog(Context context) {
        super(context);
        // The delegate supplies both the content view and the window size and gravity.
        this.setXiu8DialogDelegate(new RoomExercisedDelegate(this));
        // 背景不变暗
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = 0f;
        window.setAttributes(params);
    }

    /**
     * 加载传进来的URL对应的页面
     */
    public void loadBaseUrl(String url) {
        if (webView != null) {
            // The host is recorded before loading, so shouldOverrideUrlLoading compares against it
            // for this page's own links; a URL without a host gives null.
            baseHost = Uri.parse(url).getHost();
            webView.loadUrl(url);
        }
    }

    public void loadJSUrl(String args) {
        loadProxyUrl(PROXY_NAME, args);
    }

    /**
     * args goes into the script unquoted, so it must already be a JavaScript expression: args
     * {"ok":1} runs window.xiu8ClientProxy({"ok":1}), while a plain word would be read as a
     * variable name.
     */
    public void loadProxyUrl(String proxyName, String args) {
        if (webView != null) {
            webView.loadUrl("javascript:window." + proxyName + "(" + args + ")");
        }
    }

    @Override
    public void onClick(View v) {
        // Both buttons in the layout close the dialog.
        this.dismiss();
    }


    public void setWebLoadFinishListener(WebLoadFinishListener webLoadFinishListener) {
        this.webLoadFinishListener = webLoadFinishListener;

    }

    /**
     * 监听网页是否加载加载完毕
     */
    public interface WebLoadFinishListener {
        void onWebFinish();
    }

    /**
     * 房间健身 代理处理
     */
    @SuppressLint("NewApi")
    public static class RoomExercisedDelegate implements Xiu8DialogDelegate {

        private WebSettings webSettings;
        private WebViewClient webViewClient;

        final RoomExerciseDialog dialog;

        public RoomExercisedDelegate(RoomExerciseDialog dialog) {
            this.dialog = dialog;
        }

        private void initView(View rootView) {

            // Settings are applied here, before loadBaseUrl can load anything, since webView is
            // only set in this method.
            webViewClient = new RoomWebViewClient(this);
            dialog.webView = (WebView) rootView.findViewById(R.id.web_main);
            webSettings = dialog.webView.getSettings();
            dialog.webView.setWebViewClient(webViewClient);
            dialog.webView.setInitialScale(37);

            // 设置可以支持缩放
            webSettings.setSupportZoom(true);
            // 设置出现缩放工具
            webSettings.setBuiltInZoomControls(true);
            // 扩大比例的缩放
            webSettings.setUseWideViewPort(true);
            //支持js
            webSettings.setJavaScriptEnabled(true);
            webSettings.setBlockNetworkImage(false);
            webSettings.setLoadsImagesAutomatically(true);
            webSettings.setSupportMultipleWindows(false);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
            //开启 DOM storage API 功能
            webSettings.setDomStorageEnabled(true);
            webSettings.setLoadWithOverviewMode(true);
            // The user agent is replaced with the plain string android, so the page sees that
            // instead of the WebView default.
            webSettings.setUserAgentString("android");
            // appAndroid is the name the page uses to reach AppJsInterface; on newer Android
            // versions, only methods marked @JavascriptInterface are exposed.
            dialog.webView.addJavascriptInterface(new AppJsInterface(dialog), "appAndroid");
            dialog.webView.setWebChromeClient(new RoomWebChromeClient(this));

            // setDisplayZoomControls exists from API 11, so older devices hide the zoom buttons
            // through reflection instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                // api 11以上
                webSettings.setDisplayZoomControls(false);
            } else {
                // api 11以下
                setZoomControlGone(dialog.webView);
            }
            dialog.webView.setOnKeyListener(new WebKeyListener(this));// 按键监听
            VLDebug.logI("RoomExerciseDialog", "initView");

            View btnExercized = rootView.findViewById(R.id.btn_exercized);
            View btnUpdateData = rootView.findViewById(R.id.btn_update_data);

            btnExercized.setOnClickListener(dialog);
            btnUpdateData.setOnClickListener(dialog);
        }

        @Override
        public void onXiu8DialogAddView(LayoutInflater inflater) {
            View rootView = inflater.inflate(R.layout.dialog_exercized, null);
            RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            this.dialog.setContentView(rootView, layoutParam);
            this.initView(rootView);
        }

        /**
         * Replaces WebView's private mZoomButtonsController with one whose controls are GONE; any
         * failure is printed and the default controls stay.
         */
        public void setZoomControlGone(View view) {
            Field field;
            try {
                field = WebView.class.getDeclaredField("mZoomButtonsController");
                field.setAccessible(true);
                // 创建对象
                ZoomButtonsController zbc = null;
                try {
                    zbc = new ZoomButtonsController(view);
                    zbc.getZoomControls().setVisibility(View.GONE);
                    try {
                        // 设置隐藏缩放视图
                        field.set(view, zbc);
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        }

        @Override
        public void onXiu8DialogWindowParamsCreated(DialogDisplayMetrics params) {
            // Fills the whole screen, anchored to the bottom, with a transparent background so
            // only the layout shows.
            params.dialogWidth = RelativeLayout.LayoutParams.MATCH_PARENT;//窗口项大小
            params.dialogHeight = RelativeLayout.LayoutParams.MATCH_PARENT;//窗口项大小
            params.dialogBgColor = Color.TRANSPARENT;//窗口背景色
            params.dialogGravity = Gravity.BOTTOM;
        }
    }

    /** 页面加载完：告诉直播间 */
    static class RoomWebViewClient extends WebViewClient {
        private final RoomExercisedDelegate delegate;

        RoomWebViewClient(RoomExercisedDelegate delegate) {
            this.delegate = delegate;
        }

        /**
         * Runs for every finished page, including same-host pages reached by links.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (delegate.dialog.webLoadFinishListener != null)
                delegate.dialog.webLoadFinishListener.onWebFinish();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true stops the WebView from loading the URL, so only URLs whose host
            // equals baseHost load in place; nothing here opens the others.
            return !TextUtils.equals(Uri.parse(url).getHost(), delegate.dialog.baseHost);
        }
    }

    /** 页面里的弹框、进度照 WebView 默认的办 */
    static class RoomWebChromeClient extends WebChromeClient {
        RoomWebChromeClient(RoomExercisedDelegate delegate) {
        }
    }

    /** 返回键先让网页后退，退到头才交给对话框 */
    static class WebKeyListener implements View.OnKeyListener {
        private final RoomExercisedDelegate delegate;

        WebKeyListener(RoomExercisedDelegate delegate) {
            this.delegate = delegate;
        }

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Back goes through the page history first; once there is none, returning false leaves
            // the key to the dialog. Only the key-up is consumed.
            WebView webView = delegate.dialog.webView;
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && webView.canGoBack()) {
                webView.goBack();
                return true;
            }
            return false;
        }
    }

    /** 网页经 appAndroid 调进来的动作：交给 ActionFactory，结果经 xiu8ClientProxy 送回网页 */
    static class AppJsInterface {
        private final RoomExerciseDialog dialog;

        AppJsInterface(RoomExerciseDialog dialog) {
            this.dialog = dialog;
        }

        /**
         * Called from the page's script. The json goes to ActionFactory unchanged, and only a
         * successful result is sent back, as the argument of window.xiu8ClientProxy, so it must be
         * a JavaScript expression as loadProxyUrl requires.
         */
        @JavascriptInterface
        public void xiu8JSAction(String json) {
            ActionFactory.xiu8JSAction(dialog.getContext(), json, new VLAsyncHandler<String>(null, 0) {
                @Override
                protected void handle(boolean success) {
                    if (success)
                        dialog.loadJSUrl(getResult());
                }
            });
        }
    }
}
