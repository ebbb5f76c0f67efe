/*
 * Hosts one MarketFragment in its own screen, added to the container in onCreate. start launches
 * it with the app's default transition.
 */
package com.galnotec.live.market;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galnotec.live.app.WboActivity;
import com.galnotec.live.utils.IntentUtils;
import com.rensano.android.activity.R;

/**
 * 商城：host of MarketFragment outside the home tabs (opened from the room). The fragment's back
 * button closes it.
 */
public class MarketActivity extends WboActivity {
    private MarketFragment fragment;

    public static void start(Context context) {
        IntentUtils.startActivityWithDefaultAnim(context, new Intent(context, MarketActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_market);
        fragment = MarketFragment.newInstance();
        getSupportFragmentManager().beginTransaction().add(R.id.activity_market_container, fragment).commit();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Read in onStart rather than onCreate because a committed transaction does not build the
        // fragment's view at once. If the fragment has no title view, the back button is left
        // unwired.
        if (fragment.getTitleView() != null) {
            fragment.getTitleView().setBackListener(new BackClickListener(this));
        }
    }
}
