/*
 * Sets the sign centre layout and adds one SignCenterFragment into its container.
 */
package com.galnotec.live.sign.view;

import android.os.Bundle;

import com.galnotec.live.app.WboActivity;
import com.rensano.android.activity.R;

/**
 * 签到中心：host of SignCenterFragment, which holds the presenter and the views.
 */
public class SignCenterActivity extends WboActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_center);
        // On recreation the fragment manager restores the fragment it already had, so adding
        // another here would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.sign_center_container, new SignCenterFragment()).commit();
        }
    }
}
