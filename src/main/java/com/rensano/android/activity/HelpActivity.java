/*
 * Shows help content in a HelpFragment, which is placed into help_fragment on creation. The back
 * key first steps back through that fragment's WebView history and only then closes the page.
 */
package com.rensano.android.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.rensano.android.R;
import com.rensano.android.ui.base.BaseFragmentActivity;

public class HelpActivity extends BaseFragmentActivity {
    private FragmentManager fragmentManager;
    /**
     * One instance is kept for the activity's life, so onKeyDown reaches the same WebView that
     * onCreate added.
     */
    HelpFragment helpFragment = new HelpFragment(this);

    @Override
    protected void initUI() {

    }

    @Override
    protected void addListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.help_fragment,helpFragment).commit();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_help);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK ) {
            // webView can be null before the fragment builds its view. After visiting two pages,
            // back returns to the first; on the first page, the normal back closes the activity.
            if (helpFragment.webView != null && helpFragment.webView.canGoBack()) {
                helpFragment.webView.goBack();
                return true;
            }else {
                return super.onKeyDown(keyCode,event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
