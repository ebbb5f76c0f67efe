/*
 * Username-and-password login screen. onCreate binds the inputs and the captcha image and creates
 * an XBLoginPresenter. The presenter reads the inputs through the IXiubaLoginView getters and
 * drives the screen back through its callbacks. The login button calls presenter.login, tapping
 * the captcha image reloads it, and submitLogin ends the screen with result 1. One ProgressDialog
 * is made by showState on first use and then reused; onDestroy dismisses it before the presenter
 * is destroyed.
 */
package com.galnotec.live.login.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.galnotec.live.app.WboActivity;
import com.galnotec.live.login.presenter.XBLoginPresenter;
import com.rensano.android.activity.R;

/**
 * 账号密码登录; returns result code 1 when logged in.
 */
public class XBLoginActivity extends WboActivity implements IXiubaLoginView, View.OnClickListener {
    private XBLoginPresenter presenter;
    private EditText userNameInput;
    private EditText passwordInput;
    private ImageView captchaImage;
    /**
     * Stays null until the first showState; dismissDialog checks for that.
     */
    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xb_login);
        userNameInput = findView(R.id.xb_login_username);
        passwordInput = findView(R.id.xb_login_password);
        captchaImage = findView(R.id.xb_login_captcha);
        findView(R.id.xb_login_btn).setOnClickListener(this);
        captchaImage.setOnClickListener(this);
        presenter = new XBLoginPresenter(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.xb_login_btn) {
            presenter.login();
        } else if (v.getId() == R.id.xb_login_captcha) {
            refreshCaptcha();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing the dialog before the activity goes keeps its window from outliving the
        // activity.
        dismissDialog();
        presenter.destroy();
        super.onDestroy();
    }

    /**
     * The input check the presenter runs before a login: a failed check shows its message.
     */
    @Override
    public boolean isRememberPassword() {
        // Any result other than CHCEK_USER_SECCESS blocks the login, and the enum value's toString
        // is shown as the message.
        UserUtils.UserErrorMsg msg = UserUtils.checkUserAndPasswd(getUserName(), getPassword());
        if (msg != UserUtils.UserErrorMsg.CHCEK_USER_SECCESS) {
            showToast(msg.toString());
            return false;
        }
        return true;
    }

    @Override
    public String getUserName() {
        // The username is trimmed, but the password below is not, so spaces in a password are sent
        // as typed.
        return userNameInput.getText().toString().trim();
    }

    @Override
    public void setUserName(String username) {
        userNameInput.setText(username);
    }

    @Override
    public String getPassword() {
        return passwordInput.getText().toString();
    }

    @Override
    public Context getActivityContext() {
        return this;
    }

    @Override
    public ImageView getCaptchaImage() {
        return captchaImage;
    }

    @Override
    public void refreshCaptcha() {
        // The image is made visible first, then the presenter's storage permission request handles
        // the reload.
        captchaImage.setVisibility(View.VISIBLE);
        presenter.requestStoragePermission();
    }

    @Override
    public WboActivity getHostActivity() {
        return this;
    }

    @Override
    public void submitLogin() {
        setResult(1);
        finish();
    }

    @Override
    public void clearInput() {
        // Only the password is cleared; the username stays for the next try.
        passwordInput.setText("");
    }

    @Override
    public String getCountryCode() {
        // Every login from this screen sends the same country code, "86".
        return "86";
    }

    @Override
    public void showErrorMessage(int requestId, int error, String errorMessage) {
        // A null or empty message shows nothing.
        if (!TextUtils.isEmpty(errorMessage)) {
            showToast(errorMessage);
        }
    }

    @Override
    public void showState(int state) {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage(getString(R.string.login_loading));
        }
        loadingDialog.show();
    }

    @Override
    public void dismissDialog() {
        // Works whether or not showState ever ran, so onDestroy can call it unconditionally.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
