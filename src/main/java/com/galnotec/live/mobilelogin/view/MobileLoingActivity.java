/*
 * Switches between two MobileLoginFragment tabs, marking the matching tab header as selected and
 * swapping the fragment in the container on each click.
 */
package com.galnotec.live.mobilelogin.view;

import android.os.Bundle;
import android.view.View;

import com.galnotec.live.app.WboActivity;
import com.rensano.android.activity.R;

/**
 * 手机登录: the SMS-code tab (0) and the password tab (1), each a MobileLoginFragment.
 */
public class MobileLoingActivity extends WboActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_login);
        findView(R.id.mobile_login_tab_code).setOnClickListener(this);
        findView(R.id.mobile_login_tab_password).setOnClickListener(this);
        // On recreation the fragment manager restores the last fragment itself, so tab 0 is added
        // only on a fresh start.
        if (savedInstanceState == null) {
            showTab(0);
        }
    }

    @Override
    public void onClick(View v) {
        // Any click other than the password tab, including one on the code tab, selects tab 0.
        showTab(v.getId() == R.id.mobile_login_tab_password ? 1 : 0);
    }

    private void showTab(int tabId) {
        findView(R.id.mobile_login_tab_code).setSelected(tabId == 0);
        findView(R.id.mobile_login_tab_password).setSelected(tabId == 1);
        // Puts in a new fragment even when that tab is already showing.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.mobile_login_container, MobileLoginFragment.newInstance(tabId))
                .commit();
    }
}
