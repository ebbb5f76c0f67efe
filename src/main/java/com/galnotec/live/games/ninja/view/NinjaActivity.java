/*
 * Hosts a NinjaFragment as the activity's whole content and routes the back key through it first.
 * The activity keeps the fragment in a field so that onBackPressed can ask it whether it handled
 * the key.
 */
package com.galnotec.live.games.ninja.view;

import android.os.Bundle;

import com.galnotec.live.app.WboActivity;

/**
 * 水果忍者游戏页：承载 NinjaFragment，返回键先交给网页后退
 */
public class NinjaActivity extends WboActivity {

    private NinjaFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = new NinjaFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, fragment).commit();
    }

    @Override
    public void onBackPressed() {
        // The fragment returns true when it consumed the key; only when it returns false does the
        // default behaviour run and close the activity.
        if (!fragment.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
