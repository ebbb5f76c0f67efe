/*
 * A settings hub: one onClick switch on the view id opens a sub-screen or runs an action for each
 * row. The rows cover the wallet, password, phone binding, push settings, store rating, feedback,
 * update check, about, help and cache clearing. onResume, not onCreate, shapes the screen by login
 * state, so it is current when the user comes back from logging in or out elsewhere. The bottom
 * button logs a census event and then either asks to confirm logout or opens the login screen. In
 * that confirm dialog the cancel callback performs the logout and closes settings, while the
 * confirm callback only dismisses the dialog.
 */
package com.rensano.android.setting;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.frame.VLApplication;
import com.brarario.android.vl.VLTitleBar;
import com.rensano.android.R;
import com.rensano.android.activity.Xiu8Activity;
import com.rensano.android.app.Xiu8Application;
import com.rensano.android.app.Xiu8TitleBar;
import com.rensano.android.app.Xiu8UpdateModel;
import com.rensano.android.census.Utils_CensusBAndU;
import com.rensano.android.dialog.DialogUtils;
import com.rensano.android.dialog.Xiu8Dialog.OnConfirmClickListener;
import com.rensano.android.reward.newtask.BindingMobileNumActivity;
import com.rensano.android.setting.push.PushSettingActivity;
import com.rensano.android.user.UserBean;
import com.rensano.android.user.UserLoginActivity;
import com.rensano.android.user.UserModel;

/**
 * <Pre>
 * 功 能 设置activity
 * 类 名 SettingActivity
 * </Pre>
 */
public class SettingActivity extends Xiu8Activity implements View.OnClickListener, OnConfirmClickListener {

    // UI Object
    private RelativeLayout myMoneyLayout;
    private RelativeLayout modifyPwdLayout;
    private RelativeLayout pushSettingLayout;
    private RelativeLayout rateLayout;
    private RelativeLayout feedbackLayout;
    private RelativeLayout updateLayout;
    private RelativeLayout aboutUsLayout;
    private RelativeLayout helpLayout;
    private RelativeLayout clearCacheLayout;
    private TextView versionText;
    private TextView loginButton;
    private LinearLayout accountLayout;
    private TextView bindPhoneText;

    private void initView() {
        VLTitleBar titleBar = (VLTitleBar) findViewById(R.id.setting_titleBar);

        Xiu8TitleBar.init(titleBar, "设置");
        Xiu8TitleBar.setLeftReturn(titleBar, SettingActivity.this);

        myMoneyLayout = (RelativeLayout) findViewById(R.id.myMoney_layout);
        modifyPwdLayout = (RelativeLayout) findViewById(R.id.modifyPwd_layout);
        pushSettingLayout = (RelativeLayout) findViewById(R.id.pushSetting_layout);
        rateLayout = (RelativeLayout) findViewById(R.id.rate_layout);
        feedbackLayout = (RelativeLayout) findViewById(R.id.feedback_layout);
        updateLayout = (RelativeLayout) findViewById(R.id.update_layout);
        aboutUsLayout = (RelativeLayout) findViewById(R.id.aboutUs_layout);
        helpLayout = (RelativeLayout) findViewById(R.id.help_layout);
        clearCacheLayout = (RelativeLayout) findViewById(R.id.clearCache_layout);
        accountLayout = (LinearLayout) findViewById(R.id.layout_account);
        versionText = (TextView) findViewById(R.id.text_version);
        versionText.setText(VLApplication.instance().appVersionName());
        loginButton = (TextView) findViewById(R.id.login_button);
        bindPhoneText = (TextView) findViewById(R.id.text_bind_phone);
        // The bind row gets its listener here rather than in bindListeners, and it has no field of
        // its own.
        findViewById(R.id.layout_bind).setOnClickListener(this);
    }

    private void bindListeners() {
        myMoneyLayout.setOnClickListener(this);
        modifyPwdLayout.setOnClickListener(this);
        pushSettingLayout.setOnClickListener(this);
        rateLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
        updateLayout.setOnClickListener(this);
        aboutUsLayout.setOnClickListener(this);
        helpLayout.setOnClickListener(this);
        clearCacheLayout.setOnClickListener(this);
        loginButton.setOnClickListener(this);
    }

    private void showClearCacheDialog() {
        DialogUtils.showClearCacheDialog(SettingActivity.this);
    }

    /**
     * 登出确认
     */
    private void showLogoutConfirm() {
        // The same button serves for both logout and login, so with no user it goes to the login
        // screen instead of showing the dialog.
        if (getModel(UserModel.class).getUserInfo() != null) {
            DialogUtils.createConfirmDialog(this, "秀吧提示", "好多美女MM正在直播哦，再逛逛吧！",
                    "继续逛逛", "无情离开", this).show();
        } else {
            startActivity(UserLoginActivity.class);
        }
    }
    
    /**
     * Static entry point for callers that only hold a Context; the intent carries no extras.
     */
    public static void startSelf(Context context) {
    	Intent intent = new Intent(context, SettingActivity.class);
    	context.startActivity(intent);
    }

    @Override
    public void cancel(Dialog dialog, int which) {
        // Cancel, not confirm, is the leave action: it logs the user out through the application's
        // UserModel and closes the settings screen as well as the dialog.
        Xiu8Application.instance().getModel(UserModel.class).userLogout();
        dialog.dismiss();
        finish();
    }

    @Override
    public void confirm(Dialog dialog, int which) {
        // Confirm keeps the user signed in and stays on the settings screen.
        dialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.myMoney_layout:
                // 我的钱包
                startActivity(MyMoneyActivity.class);
                break;
            case R.id.modifyPwd_layout:
                // 修改密码
                startActivity(ModifyPwdActivity.class);
                break;
            case R.id.layout_bind:
                // 绑定手机号码
                BindingMobileNumActivity.startSelf(this);
                break;
            case R.id.pushSetting_layout:
                // 推送设置
                startActivity(PushSettingActivity.class);
                break;
            case R.id.rate_layout:
                // 给个好评
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    String str = "market://details?id=" + getPackageName();
                    intent.setData(Uri.parse(str));
                    startActivity(intent);
                } catch (Exception e) {
                    showToast("抱歉,没有找到您手机上的应用市场");
                }
                break;
            case R.id.feedback_layout:
                // 意见反馈
                startActivity(FeedbackActivity.class);
                break;
            case R.id.update_layout:
                // 检测更新
                getModel(Xiu8UpdateModel.class).manualCheck();
                break;
            case R.id.aboutUs_layout:
                // 关于本软件
                startActivity(AboutUsActivity.class);
                break;
            case R.id.help_layout:
                // 帮助中心
                startActivity(HelpActivity.class);
                break;
            case R.id.clearCache_layout:
                // 清理缓存
                showClearCacheDialog();
                break;
            case R.id.login_button:
                // 退出登录
                Utils_CensusBAndU.censusBAndU(this, "logout");
                showLogoutConfirm();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        initView();
        bindListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        UserBean userInfo = getModel(UserModel.class).getUserInfo();
        if (userInfo != null) {
            // A bindPhone of "0" leaves the default text and colour; any other value is shown in
            // green.
            if (!"0".equals(userInfo.bindPhone)) {
                bindPhoneText.setText(userInfo.bindPhone);
                bindPhoneText.setTextColor(Color.GREEN);
            }
            // Visibility is set both ways on every resume, so these rows follow logins and logouts
            // made on other screens.
            myMoneyLayout.setVisibility(View.VISIBLE);
            modifyPwdLayout.setVisibility(View.VISIBLE);
            accountLayout.setVisibility(View.VISIBLE);
            loginButton.setText("退出登录");
        } else {
            myMoneyLayout.setVisibility(View.GONE);
            modifyPwdLayout.setVisibility(View.GONE);
            accountLayout.setVisibility(View.GONE);
            loginButton.setText("登录");
        }
    }
}
