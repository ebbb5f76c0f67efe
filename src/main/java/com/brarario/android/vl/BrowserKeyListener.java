package com.brarario.android.vl;

import android.view.KeyEvent;
import android.view.View;

/**
 * The back key in VLBrowserActivity goes back a page while there is one.
 */
class BrowserKeyListener implements View.OnKeyListener {
    private final VLBrowserActivity activity;

    BrowserKeyListener(VLBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && activity.webView.canGoBack()) {
            activity.webView.goBack();
            return true;
        }
        return false;
    }
}
