/*
 * Opened through start with the default transition from IntentUtils; the activity has no layout of
 * its own and fills its content area with one BillListFragment.
 */
package com.galnotec.live.activities.chargeback.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galnotec.live.activities.chargeback.billlist.view.BillListFragment;
import com.galnotec.live.app.WboActivity;
import com.galnotec.live.utils.IntentUtils;

/**
 * 充值返利：承载账单列表 BillListFragment
 */
public class ChargeBackActivity extends WboActivity {

    public static void start(Context context) {
        IntentUtils.startActivityWithDefaultAnim(context, new Intent(context, ChargeBackActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only on a fresh start: after recreation the fragment manager restores the earlier
        // fragment itself, and replacing it again would throw away its restored state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new BillListFragment()).commit();
        }
    }
}
