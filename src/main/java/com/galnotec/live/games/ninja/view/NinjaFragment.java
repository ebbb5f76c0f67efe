/*
 * Hosts the game web view. It inflates the layout, sets up storage and caching, and hands itself
 * to a NinjaPresenter as the view so the presenter can load the page and relay chat events.
 * onActivityCreated finds the views first and then calls unregisterMessages; onDestroyView and
 * onDestroy both call the presenter's destroy, the latter after tearing down the web view. Back
 * presses step through the web view's history before falling back to the fragment.
 */
package com.galnotec.live.games.ninja.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;

import com.android.frame.utils.VLResourceUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.galnotec.live.app.WboFragment;
import com.galnotec.live.constants.FilePathConstants;
import com.galnotec.live.games.ninja.presenter.NinjaPresenter;
import com.galnotec.live.view.CommonTitleView;
import com.galnotec.live.view.CustomWebView;
import com.galnotec.live.view.DataExplaintionView;
import com.rensano.android.activity.R;

public class NinjaFragment extends WboFragment implements INinjaView {

    /**
     * Created along with the fragment, before any view exists; the presenter only reaches
     * getWebView after initViews has assigned it.
     */
    private NinjaPresenter presenter = new NinjaPresenter(this);

    private CommonTitleView titleView;
    private CustomWebView webView;
    private DataExplaintionView loadView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the root's XML layout params are not resolved against
        // container.
        return inflater.inflate(R.layout.fragment_ninja, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views must be found before the presenter starts, since its success callback binds to and
        // loads into webView.
        initViews();

        presenter.unregisterMessages();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.destroy();
    }

    private void initViews() {
        titleView = (CommonTitleView) findView(R.id.titleView);
        titleView.setTitle(VLResourceUtils.getString(R.string.game_fruitninja));
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trace engine's enter and exit calls bracket the click handling.
                NBSEventTraceEngine.onClickEventEnter(v, this);

                getActivity().finish();

                NBSEventTraceEngine.onClickEventExit();
            }
        });

        webView = (CustomWebView) findView(R.id.ningaview);
        loadView = (DataExplaintionView) findView(R.id.load_view);
        initWebSettings();
    }

    private void initWebSettings() {
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);

        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // One directory from FilePathConstants serves as both the database path and the app-cache
        // path, alongside enabled DOM storage and database.
        String dbPath = FilePathConstants.ninjaGameDir;
        webView.getSettings().setDatabasePath(dbPath);
        webView.getSettings().setAppCachePath(dbPath);
        webView.getSettings().setAppCacheEnabled(true);
    }

    /**
     * Ignores state and only shows the loading overlay.
     */
    @Override
    public void showState(int state) {
        //  显示加载页面
        loadView.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissDialog() {
        loadView.setVisibility(View.GONE);
    }

    @Override
    public void showErrorMessage(int code, int subCode, String extraMsg) {

    }

    @Override
    public CustomWebView getWebView() {
        return webView;
    }

    /**
     * Returns true when the press was used to go back in web history; otherwise the fragment's
     * default result is returned.
     */
    @Override
    public boolean onBackPressed() {
        boolean touch = false;
        if (webView.canGoBack()) {
            webView.goBack();
            touch = true;
        } else {
            touch = super.onBackPressed();
        }
        return touch;
    }

    // 释放webvew资源，避免内存泄漏
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The web view is released after the superclass callback and before the presenter's
        // destroy.
        releaseWebView();
        presenter.destroy();
    }

    /**
     * The null check covers teardown before initViews ran; the view is detached from its parent
     * before it is stopped and destroyed, and any Throwable from destroy is swallowed so teardown
     * finishes.
     */
    public void releaseWebView() {
        if (webView != null) {
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ViewGroup viewGroup = (ViewGroup) parent;
                viewGroup.removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            webView.destroyDrawingCache();

            try {
                webView.destroy();
            } catch (Throwable ex) {
            }
        }
    }
}
