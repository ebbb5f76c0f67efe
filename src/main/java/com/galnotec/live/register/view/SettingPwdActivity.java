/*
 * Collects a new password and its confirmation, which SetPasswordPresenter reads back through
 * getPassword and getConfirmPassword, validates and submits. The presenter reports back through
 * finishPage, which closes the page with RESULT_OK, through showSetSuccessTip, and through
 * showErrorMessage. The presenter is destroyed with the activity.
 */
package com.galnotec.live.register.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.galnotec.live.app.WboActivity;
import com.rensano.android.activity.R;

/**
 * 设置密码: sets the password of the account verified by the "guid" extra.
 */
public class SettingPwdActivity extends WboActivity implements ISettingPwdView, View.OnClickListener {
    private SetPasswordPresenter presenter;
    private EditText passwordInput;
    private EditText confirmInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_pwd);
        passwordInput = findView(R.id.setting_pwd_password);
        confirmInput = findView(R.id.setting_pwd_confirm);
        findView(R.id.setting_pwd_submit).setOnClickListener(this);
        presenter = new SetPasswordPresenter(this);
    }

    @Override
    public void onClick(View v) {
        // Only the submit button is registered, so any click validates; the password is sent only
        // when validation passes, together with the "guid" extra, which is null if absent.
        if (presenter.validatePasswords()) {
            presenter.submitPassword(getIntent().getStringExtra("guid"));
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before the activity's own teardown.
        presenter.destroy();
        super.onDestroy();
    }

    @Override
    public String getPassword() {
        return passwordInput.getText().toString();
    }

    @Override
    public String getConfirmPassword() {
        return confirmInput.getText().toString();
    }

    @Override
    public void finishPage() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showSetSuccessTip() {
        showToast(getString(R.string.setting_pwd_success));
    }

    @Override
    public void showErrorMessage(int requestId, int error, String errorMessage) {
        // An empty or null message shows no toast.
        if (!TextUtils.isEmpty(errorMessage)) {
            showToast(errorMessage);
        }
    }

    @Override
    public void showState(int state) {
    }

    @Override
    public void dismissDialog() {
    }
}
