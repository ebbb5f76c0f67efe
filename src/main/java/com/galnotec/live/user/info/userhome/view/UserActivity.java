/*
 * Hosts the user home page for UserPresenter, which calls back through IUserInfoView. Those calls
 * read the "userid" extra, swap the chosen page into R.id.user_home_container, show or hide the
 * explain view with a state, or pass server errors to handleServerError.
 */
package com.galnotec.live.user.info.userhome.view;

import android.os.Bundle;
import android.view.View;

import com.galnotec.live.app.WboActivity;
import com.galnotec.live.app.WboFragment;
import com.galnotec.live.user.info.userhome.presenter.UserPresenter;
import com.galnotec.live.view.DataExplaintionView;
import com.rensano.android.activity.R;

/**
 * 用户主页：host of UserPresenter, which loads the archives of "userid" and hands back the page to
 * show (UserCenterFragment, or OfficialCenterFragment for an official channel).
 */
public class UserActivity extends WboActivity implements IUserInfoView {
    private DataExplaintionView explainView;
    private UserPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_home);
        explainView = (DataExplaintionView) findViewById(R.id.user_home_explain);
        presenter = new UserPresenter(this);
        presenter.unregisterMessages();
    }

    @Override
    public long getHomeUserId() {
        // Without a "userid" extra this returns 0.
        return getIntent().getLongExtra("userid", 0);
    }

    @Override
    public void attachFragment(WboFragment frg) {
        // Each call replaces the container's current fragment. commitAllowingStateLoss lets the
        // swap go through even after the activity's state has been saved, where a plain commit
        // would throw.
        getSupportFragmentManager().beginTransaction().replace(R.id.user_home_container, frg).commitAllowingStateLoss();
    }

    @Override
    public void showErrorMessage(int requestId, int error, String errorMessage) {
        handleServerError(error, errorMessage);
    }

    @Override
    public void showState(int state) {
        explainView.setShowType(state);
        explainView.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissDialog() {
        explainView.setVisibility(View.GONE);
    }
}
