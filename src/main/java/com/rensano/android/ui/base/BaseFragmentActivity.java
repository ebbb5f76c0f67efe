/*
 * Same base as BaseActivity but on the support FragmentActivity, so subclasses can host support
 * fragments. Each activity is registered in ActivityManager while alive, its layout, views and
 * listeners are set up in that order, and its resume, pause and custom events go to both analytics
 * libraries. It also holds one login dialog and one loading dialog, the latter dismissed before
 * destruction. Unlike BaseActivity, an empty loading text is replaced with a default.
 */
package com.rensano.android.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;

import com.baidu.mobstat.StatService;
import com.umeng.analytics.MobclickAgent;
import com.rensano.android.app.ActivityManager;
import com.rensano.android.ui.interfaces.Base4Action;
import com.rensano.android.ui.interfaces.Base4ErrorShow;
import com.rensano.android.ui.interfaces.Base4Loading;
import com.rensano.android.ui.interfaces.Base4Tj;
import com.rensano.android.utils.DialogUtils;
import com.rensano.android.utils.ToastUtils;

public abstract class BaseFragmentActivity extends FragmentActivity implements Base4Action, Base4ErrorShow, Base4Loading, Base4Tj {

    protected Dialog loginDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getInstance().addActivity(this);
        // The layout is set before initUI and addListener so they can reach its views.
        setContentView();
        initUI();
        addListener();
    }

    @Override
    protected void onDestroy() {
        // Dismisses the loading dialog while the window is still attached, before the base class
        // destroys the activity.
        dismissLoading();
        super.onDestroy();
        ActivityManager.getInstance().removeAcitivity(this);
    }

    /**
     * 开启百度，友盟统计
     */
    private void resumeStatistics() {
        MobclickAgent.onResume(this);
        StatService.onResume(this);
    }

    /**
     * 关闭百度，友盟统计
     */
    private void pauseStatistics() {
        MobclickAgent.onPause(this);
        StatService.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeStatistics();
    }

    @Override
    protected void onPause() {
        super.onPause();
        pauseStatistics();
    }

    @Override
    public void onEvent(Context context, String eventId, String evetName) {
        MobclickAgent.onEvent(context, eventId, evetName);
        StatService.onEvent(context, eventId, evetName);
    }

    protected boolean canAlertShow() {
        return !isFinishing();
    }

    /**
     * 设置view
     */
    protected abstract void setContentView();

    /**
     * 设置adapter , 设置view的初始状态
     */
    protected abstract void initUI();

    /**
     * 添加监听事件
     */
    protected abstract void addListener();

    protected void hideSoftInputFromWindow() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Without a focused view there is no window token, so the keyboard is left alone.
        if (getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void show2ChargeDialog() {

    }

    @Override
    public void handleErrorInfo(String errorCode, String errorMessage) {

    }

    @Override
    public void show2LoginDialog() {
        // Created on first use, then reused.
        if (loginDialog == null) {
            loginDialog = DialogUtils.createLoginDialog(this);
        }
        loginDialog.show();
    }

    Dialog loadingDialog;

    @Override
    public void showLoading(String loadingMsg) {
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            // A null or empty message falls back to the default loading text; a new dialog is only
            // built when none is showing.
            loadingDialog = DialogUtils.uploadingImg(this, TextUtils.isEmpty(loadingMsg) ? "加载中。。。" : loadingMsg);
            // A finishing activity gets the dialog built but not shown.
            if (canAlertShow()) {
                loadingDialog.show();
            }
        }
    }

    @Override
    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }


    @Override
    public void showToast(String msg) {
        ToastUtils.showToast(this, msg);
    }


}
