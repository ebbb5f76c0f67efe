/*
 * A screen with no layout of its own: onCreate builds a LoginPresenter and starts its third-party
 * login at once, and the presenter then reports back through the ILoginView callbacks. Only
 * showProgress ends the screen, with result 1. The error callbacks show a toast and leave the
 * activity open, and most other callbacks do nothing.
 */
package com.galnotec.live.login.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galnotec.live.app.WboActivity;
import com.galnotec.live.login.presenter.LoginPresenter;
import com.galnotec.live.share.presenter.ShareUtils;

/**
 * Runs the third-party sign-in named by the LOGIN_TYPE extra, then logs in with its result;
 * returns result code 1 when logged in.
 */
public class LoginThridActivity extends WboActivity implements ILoginView {
    private LoginPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must exist before loginThirdParty runs, because it answers through this
        // view's callbacks.
        presenter = new LoginPresenter(this);
        presenter.loginThirdParty(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result that comes back to this activity on to ShareUtils; the activity
        // itself does nothing else with it.
        ShareUtils.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // The presenter is destroyed before super, so it is released while the activity is still
        // being torn down.
        presenter.destroy();
        super.onDestroy();
    }

    /** Called once the server accepted the sign-in. */
    @Override
    public void showProgress() {
        setResult(1);
        finish();
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public Context getActivityContext() {
        return this;
    }

    @Override
    public void showToast2(String content) {
        showToast(content);
    }

    @Override
    public void showError(String errStr) {
        showToast(errStr);
    }

    @Override
    public void showLoginSuccess() {
    }

    @Override
    public void showRegister() {
    }

    @Override
    public void onLoginSuccess() {
    }

    @Override
    public int getLoginType() {
        return 0;
    }

    @Override
    public void showErrorMessage(int requestId, int error, String errorMessage) {
        showToast(errorMessage);
    }

    @Override
    public void showState(int state) {
    }

    @Override
    public void dismissDialog() {
    }
}
