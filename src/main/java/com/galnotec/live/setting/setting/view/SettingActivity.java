/*
 * Builds three SettingItem rows plus back and logout views, and routes every click through the
 * single onClick by view id. The update row shows the installed version name and asks UpdateUtils
 * to check with the argument 1. Logout is shown only when LoginModel reports a logged-in user and
 * goes through a confirm dialog. Confirming clears the session, finishes the tracked activities
 * and opens login.
 */
package com.galnotec.live.setting.setting.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galnotec.live.app.WboActivity;
import com.galnotec.live.app.WboAppInfo;
import com.galnotec.live.customerservice.view.CustomerServiceActivity;
import com.galnotec.live.dialog.WBoDialog;
import com.galnotec.live.dialog.WboDialogUtils;
import com.galnotec.live.login.model.LoginModel;
import com.galnotec.live.login.presenter.LoginPresenter;
import com.galnotec.live.setting.SettingItem;
import com.galnotec.live.setting.pushsetting.presenter.PushSettingPresenter;
import com.galnotec.live.update.UpdateUtils;
import com.galnotec.live.utils.IntentUtils;
import com.rensano.android.activity.R;

/**
 * 设置: push settings, update check, customer service and logout.
 */
public class SettingActivity extends WboActivity implements View.OnClickListener {

    public static void startSelf(Activity activity) {
        IntentUtils.startActivityWithDefaultAnim(activity, new Intent(activity, SettingActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        SettingItem pushItem = findView(R.id.setting_push);
        pushItem.setItemName(R.string.setting_push);
        pushItem.setItemListener(this);
        SettingItem updateItem = findView(R.id.setting_update);
        updateItem.setItemName(R.string.setting_update);
        // The version shown is read once, when the page is created.
        updateItem.setItemValue(WboAppInfo.appVersionName());
        updateItem.setItemListener(this);
        SettingItem customerItem = findView(R.id.setting_customer);
        customerItem.setItemName(R.string.setting_customer);
        customerItem.setItemListener(this);
        findView(R.id.back_layout).setOnClickListener(this);
        View logout = findView(R.id.setting_logout);
        logout.setOnClickListener(this);
        // Visibility is decided only here; a login or logout while this page is open does not
        // change it.
        logout.setVisibility(LoginModel.getInstance().isLoggedIn() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.setting_push) {
            // Opening push settings goes through the presenter's static starter rather than an
            // intent built here.
            PushSettingPresenter.startSelf(this);
        } else if (id == R.id.setting_update) {
            UpdateUtils.checkUpdate(this, 1);
        } else if (id == R.id.setting_customer) {
            CustomerServiceActivity.start(this);
        } else if (id == R.id.setting_logout) {
            confirmLogout();
        } else if (id == R.id.back_layout) {
            finish();
        }
    }

    private void confirmLogout() {
        WboDialogUtils.showConfirmDialog(this, getString(R.string.tip), getString(R.string.setting_logout_tip),
                getString(R.string.setting_tips_confim), getString(R.string.setting_tips_cancel),
                new WBoDialog.OnConfirmClickListener() {
                    @Override
                    public void onSure(Dialog dialog, int which) {
                        // The order is fixed: the dialog closes, the session is cleared, the
                        // tracked activities are finished, and only then does login start, so the
                        // login page opens with no user session.
                        dialog.dismiss();
                        getWboApplication().clearUserSession();
                        getWboApplication().getActivityTracker().finishAll();
                        LoginPresenter.startLoginActivity(SettingActivity.this);
                    }

                    @Override
                    public void onCancel(Dialog dialog, int which) {
                        // Cancelling only closes the dialog; nothing else changes.
                        dialog.dismiss();
                    }
                }).show();
    }
}
