/*
 * Entry screen for logging in, and the view half of LoginPresenter. Clicks start the account,
 * mobile and third-party login screens through static LoginPresenter helpers, all with the same
 * request code. A result code of 1 from those screens sets loginType to 2, which the presenter can
 * read through getLoginType. onLoginSuccess opens HomeActivity and closes this screen.
 */
package com.galnotec.live.login.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galnotec.live.app.WboActivity;
import com.galnotec.live.login.bean.AuthenticationInfoBean;
import com.galnotec.live.login.presenter.LoginPresenter;
import com.galnotec.live.main.HomeActivity;
import com.galnotec.live.utils.IntentUtils;
import com.rensano.android.activity.R;

/**
 * 登录首界面: account login, mobile login and the third-party sign-ins.
 */
public class LoginActivity extends WboActivity implements ILoginView, View.OnClickListener {
    /**
     * The single request code shared by every login screen started from here, so onActivityResult
     * handles them all alike.
     */
    private static final int REQUEST_LOGIN = 1;

    private LoginPresenter presenter;
    /** 0 nothing to do, 2 a login screen came back logged in. */
    private int loginType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        presenter = new LoginPresenter(this);
        findView(R.id.login_account_btn).setOnClickListener(this);
        findView(R.id.login_mobile_btn).setOnClickListener(this);
        findView(R.id.login_wechat_btn).setOnClickListener(this);
        findView(R.id.login_qq_btn).setOnClickListener(this);
        findView(R.id.login_weibo_btn).setOnClickListener(this);
        findView(R.id.login_protocol_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.login_account_btn) {
            // Each button maps to one presenter helper. WeChat and the protocol page are started
            // without a request code, so they return no result here.
            LoginPresenter.startXBLoginActivity(this, REQUEST_LOGIN);
        } else if (id == R.id.login_mobile_btn) {
            LoginPresenter.startMobileLoginActivity(this, REQUEST_LOGIN);
        } else if (id == R.id.login_wechat_btn) {
            LoginPresenter.loginWechat(this);
        } else if (id == R.id.login_qq_btn) {
            LoginPresenter.startThirdLoginActivity(this, AuthenticationInfoBean.TYPE_QQ, REQUEST_LOGIN);
        } else if (id == R.id.login_weibo_btn) {
            LoginPresenter.startThirdLoginActivity(this, AuthenticationInfoBean.TYPE_WEIBO, REQUEST_LOGIN);
        } else if (id == R.id.login_protocol_tv) {
            LoginPresenter.openProtocolPage(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The check is against 1, which is Activity.RESULT_FIRST_USER, not RESULT_OK (-1). Any
        // other result code leaves loginType unchanged.
        if (requestCode == REQUEST_LOGIN && resultCode == 1) {
            loginType = 2;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The presenter's unregisterMessages runs on every resume, not only the first.
        presenter.unregisterMessages();
    }

    @Override
    protected void onDestroy() {
        // The presenter is destroyed before the activity's own teardown.
        presenter.destroy();
        super.onDestroy();
    }

    @Override
    public int getLoginType() {
        return loginType;
    }

    @Override
    public void onLoginSuccess() {
        // Reset to 0 before leaving, so the state from a returned login screen does not outlive
        // this success.
        loginType = 0;
        Intent intent = new Intent(this, HomeActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing HomeActivity in the task and removes the
        // activities above it, instead of stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        IntentUtils.startActivityWithDefaultAnim(this, intent);
        finish();
    }

    @Override
    public void showLoginSuccess() {
        showToast(getString(R.string.login_success));
    }

    @Override
    public void showRegister() {
        // Registration goes to the mobile login screen under the same request code, so its result
        // is handled like a login.
        LoginPresenter.startMobileLoginActivity(this, REQUEST_LOGIN);
    }

    @Override
    public void showProgress() {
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
    public void showErrorMessage(int requestId, int error, String errorMessage) {
        // requestId and the numeric error are ignored, and only the message is shown.
        showToast(errorMessage);
    }

    @Override
    public void showState(int state) {
    }

    @Override
    public void dismissDialog() {
    }
}
