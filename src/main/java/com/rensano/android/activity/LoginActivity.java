/*
 * Signs a user in with an account and password, or through QQ or Baidu, and closes once signed in.
 * Saved credentials prefill the fields. A login click reads and trims them, checks them with
 * canRegOrLogin and sends them through LoginEngine, whose LoginCallback stores the returned user,
 * the login state and the credentials before finishing. Registration opens with request code 501,
 * and a result of 502 on that code also closes this page. A "vid" extra holding one of the sign-in
 * image ids starts that sign-in at once.
 */
package com.rensano.android.activity;

import com.rensano.android.net.ScreenCallback;
import com.rensano.android.bean.User_;
import com.rensano.android.utils.BaiduLoginUtils;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.api.Baidu;
import com.rensano.android.R;
import com.rensano.android.engine.LoginEngine;
import com.rensano.android.ui.base.BaseActivity;
import com.rensano.android.utils.AppInfoUtils;
import com.rensano.android.utils.NumberFormatUtils;
import com.rensano.android.utils.QQLoginUtils;
import com.rensano.android.utils.SaveUserInfoUtils;

/**
 * Class LoginActivity is used for user login
 */
public class LoginActivity extends BaseActivity {

    /**
     * 标题
     */
    private TextView titleView;

    /**
     * 返回按钮
     */
    private RelativeLayout backLayout;

    /**
     * 账号编辑框
     */
    private EditText accountEdit;

    /**
     * 密码编辑框
     */
    private EditText passwordEdit;

    /**
     * 登录按钮
     */
    private Button loginButton;

    private Button registerButton;

    private Button forgetPwdButton;

    private LinearLayout thirdPartyLayout1;

    private LinearLayout thirdPartyLayout2;


    /**
     * onTouchEvent uses this to hide the soft keyboard when the page background is touched.
     */
    private InputMethodManager inputMethodManager;

    /**
     * 百度第三方登录
     */
    Baidu baiduApi;

    /**
     * QQ第三方登录
     */
    QQLoginUtils qqLogin;

    boolean rememberAccount = false;

    boolean autoLogin = false;

    private boolean loginInProgress = false;

    private boolean loginFlag = false;

    /**
     * 账号
     */
    private String account = "";

    /**
     * 密码
     */
    private String password = "";

    private final int waitDelay = 300;

    /**
     * The account is always set, even to an empty value. The password is set only when a non-empty
     * one is saved; otherwise the field keeps its layout state.
     */
    private void pauseStatistics() {
        accountEdit.setText(SaveUserInfoUtils.getUserAccountName(this));
        String pwd = SaveUserInfoUtils.getUserAccountPwd(this);
        if (!TextUtils.isEmpty(pwd)) {
            passwordEdit.setText(pwd);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void initUI() {
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        titleView = (TextView) findViewById(R.id.tv_titlebar_title);
        accountEdit = (EditText) findViewById(R.id.et_login_account);
        passwordEdit = (EditText) findViewById(R.id.et_login_password);
        loginButton = (Button) findViewById(R.id.btn_login);
        backLayout = (RelativeLayout) findViewById(R.id.iv_title_back);
        registerButton = (Button) findViewById(R.id.btn_register_new_account);
        forgetPwdButton = (Button) findViewById(R.id.btn_forget_password);
        thirdPartyLayout1 = (LinearLayout) findViewById(R.id.layout_login_type1);
        thirdPartyLayout2 = (LinearLayout) findViewById(R.id.layout_login_type2);

        titleView.setText("登陆");


        // Built once per page. BaiduLoginUtils receives it when the Baidu option is tapped, and
        // onDestroy clears its access token.
        baiduApi = new Baidu("YOUR_BAIDU_API_KEY",LoginActivity.this
                );
        pauseStatistics();
    }

    /**
     * 保存用户登录信息
     */
    protected void SaveUserLoginInfo() {

        // 保存登录状态
        SaveUserInfoUtils.setLoginState(LoginActivity.this, true);

        // 保存用户账户名和密码
        SaveUserInfoUtils.saveUserAccount(LoginActivity.this, account, password);

        // Runs after storing the login state plus the account and password last read by
        // resumeStatistics, which is the only place those two fields are filled.
        finish();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void addListener() {
        loginButton.setOnClickListener(clickListener);
        backLayout.setOnClickListener(clickListener);
        registerButton.setOnClickListener(clickListener);
        forgetPwdButton.setOnClickListener(clickListener);
        thirdPartyLayout1.setOnClickListener(clickListener);
        thirdPartyLayout2.setOnClickListener(clickListener);

    }

    /**
     * Input is trimmed, so " abc " is sent as "abc"; if canRegOrLogin rejects the pair, no request
     * is sent.
     */
    final void resumeStatistics() {
        account = accountEdit.getText().toString().trim();
        password = passwordEdit.getText().toString().trim();
        LoginCallback call = new LoginCallback(this);

        if (SaveUserInfoUtils.canRegOrLogin(LoginActivity.this, account, password)) {
            LoginEngine loginEngine = new LoginEngine(call);
            loginEngine.doLoginTask(this, account, password, "webBase",
                    "1000", "192.168.1.70", "0", AppInfoUtils.getUUID(this));
        }
    }

    private void onThirdPartyClick(int id) {
        // The QQ image id becomes a click on layout_login_type1 and the Baidu image id a click on
        // layout_login_type2; any other id does nothing.
        if (id == R.id.iv_baidu_login) {
            clickListener.onClick(thirdPartyLayout2);
        } else if (id == R.id.iv_qq_login) {
            clickListener.onClick(thirdPartyLayout1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // qqLogin exists only after the QQ option has been tapped; from then on, every result is
        // forwarded to it before the other checks.
        if (qqLogin != null) {
            qqLogin.onActivityResult(requestCode, resultCode, data);
        }

        // 第三方登录成功返回标
        if (requestCode == 501 && resultCode == 502) {
            // 501 is the request code registerButton uses, so a registration that ends with 502
            // closes the login page too.
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 按钮点击事件
     */
    private View.OnClickListener clickListener = new LoginClickListener(this);

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String vid = getIntent().getStringExtra("vid");
        if (!TextUtils.isEmpty(vid)) {
            // The extra is parsed as a number and compared with the image ids, so it must carry an
            // id's numeric value as text.
            onThirdPartyClick(NumberFormatUtils.valueOf2Integer(vid));
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_login);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onDestroy() {
        // Clears the Baidu token on every exit from the page, whether or not Baidu sign-in was
        // used.
        baiduApi.clearAccessToken();

        super.onDestroy();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only an ACTION_DOWN that reaches the activity, meaning a touch no view consumed, hides
        // the keyboard. The event is still passed on to super.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 隐藏键盘
                if (getCurrentFocus() != null) {
                    inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                }
                break;
        }

        return super.onTouchEvent(event);
    }

    /** The login's answer: the user is kept and the page closes; else why not. */
    static class LoginCallback extends ScreenCallback<LoginActivity> {
        LoginCallback(LoginActivity activity) {
            super(activity, "正在登录...", "网络不给力，请稍后再试");
        }

        @Override
        protected void onResult(Object object) {
            // The user is saved only for a User_ answer, but SaveUserLoginInfo runs for any
            // answer, marking the user as logged in and closing the page.
            if (object instanceof User_) {
                SaveUserInfoUtils.saveUser(activity, (User_) object);
            }
            activity.SaveUserLoginInfo();
        }
    }

    /** The page's buttons: log in, back, register, forgotten password, QQ and Baidu sign-in. */
    static class LoginClickListener implements View.OnClickListener {
        private final LoginActivity activity;

        LoginClickListener(LoginActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.btn_login) {
                activity.resumeStatistics();
            } else if (id == R.id.iv_title_back) {
                activity.finish();
            } else if (id == R.id.btn_register_new_account) {
                // Request 501 pairs with the 502 check in onActivityResult.
                activity.startActivityForResult(new Intent(activity, RegisterUserNameActivity.class), 501);
            } else if (id == R.id.btn_forget_password) {
                activity.startActivity(new Intent(activity, ForgetPasswordActivity.class));
            } else if (id == R.id.layout_login_type1) {
                // Each tap keeps a new QQLoginUtils here, so onActivityResult forwards results to
                // the latest one.
                activity.qqLogin = new QQLoginUtils(activity);
                activity.qqLogin.login();
            } else if (id == R.id.layout_login_type2) {
                new BaiduLoginUtils().baiduLogin(activity, activity.baiduApi);
            }
        }
    }
}
