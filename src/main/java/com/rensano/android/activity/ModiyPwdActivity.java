/*
 * Changes the logged-in user's password. The old-password field is prefilled from the saved
 * password. ModifyPwdClickListener validates a submit click, and pauseStatistics then sends the
 * user id, token, old and new passwords through ModitifyPwdEngine. On an answer, ModifyPwdCallback
 * saves the new password under the stored account name, shows a toast and closes the page.
 */
package com.rensano.android.activity;

import com.rensano.android.net.ScreenCallback;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rensano.android.R;
import com.rensano.android.bean.User_;
import com.rensano.android.engine.ModitifyPwdEngine;
import com.rensano.android.ui.base.BaseActivity;
import com.rensano.android.utils.SaveUserInfoUtils;

public class ModiyPwdActivity extends BaseActivity {
    public TextView tvTitle;
    private RelativeLayout backLayout;
    EditText oldPwdEdit, newPwdEdit, confirmPwdEdit;
    private Button submitButton;
    String savedPwd;
    private User_ user;
    private View.OnClickListener clickListener = new ModifyPwdClickListener(this);

    @Override
    protected void initUI() {
        // Read once when the UI is built. If no one is logged in it stays null, and a valid submit
        // then sends nothing.
        user = SaveUserInfoUtils.isUserLogin(this);
        tvTitle = (TextView) findViewById(R.id.tv_titlebar_title);//标题
        backLayout = (RelativeLayout) findViewById(R.id.iv_title_back);//返回键

        oldPwdEdit = (EditText) findViewById(R.id.original_pwd_edit);//原密码
        newPwdEdit = (EditText) findViewById(R.id.new_pwd_edit);//新密码
        confirmPwdEdit = (EditText) findViewById(R.id.confirm_pwd_edit);//确认新密码
        // The submit button uses the feed_back_submit id, which is the id the click listener tests
        // for.
        submitButton = (Button) findViewById(R.id.feed_back_submit);

        tvTitle.setText("修改密码");
        // Prefilling the saved password means users usually only type the new password twice.
        savedPwd = SaveUserInfoUtils.getUserAccountPwd(this);
        oldPwdEdit.setText(savedPwd);
    }

    @Override
    protected void addListener() {
        submitButton.setOnClickListener(clickListener);
        backLayout.setOnClickListener(clickListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_modify_pwd);
    }

    final void pauseStatistics() {
        ModifyPwdCallback call = new ModifyPwdCallback(this);
        ModitifyPwdEngine moditifyPwdEngine = new ModitifyPwdEngine(call);
        if (user != null) {
            moditifyPwdEngine.moditifyPwd(ModiyPwdActivity.this, user.getUser_id(), SaveUserInfoUtils.getToken(ModiyPwdActivity.this),
                    oldPwdEdit.getText().toString().trim(), newPwdEdit.getText().toString().trim());
        }
    }

    /** Back closes the page; submit checks the passwords, then sends the change. */
    static class ModifyPwdClickListener implements View.OnClickListener {
        private final ModiyPwdActivity activity;

        ModifyPwdClickListener(ModiyPwdActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Any other view, which here can only be backLayout, closes the page.
            if (v.getId() != R.id.feed_back_submit) {
                activity.finish();
                return;
            }
            String oldPwd = activity.oldPwdEdit.getText().toString().trim();
            String newPwd = activity.newPwdEdit.getText().toString().trim();
            // Checks run in order and the first failure wins: an empty old password, then a new
            // one outside 6 to 16 characters after trimming, then a confirmation that differs.
            // "abc12" fails on length, and "abc123" with confirmation "abc124" fails on mismatch.
            if (oldPwd.length() == 0) {
                activity.showToast("请输入原密码");
            } else if (newPwd.length() < 6 || newPwd.length() > 16) {
                activity.showToast("新密码必须六位以上");
            } else if (!newPwd.equals(activity.confirmPwdEdit.getText().toString().trim())) {
                activity.showToast("新密码不一致");
            } else {
                activity.pauseStatistics();
            }
        }
    }

    /** The password changed: the stored account keeps the new one and the page closes. */
    static class ModifyPwdCallback extends ScreenCallback<ModiyPwdActivity> {
        ModifyPwdCallback(ModiyPwdActivity activity) {
            super(activity, "正在修改...", "网络不给力，请稍后再试");
        }

        @Override
        protected void onResult(Object object) {
            // newPwdEdit is read again when the answer arrives. The account name kept is whatever
            // is already stored, so only the password changes.
            SaveUserInfoUtils.saveUserAccount(activity, SaveUserInfoUtils.getUserAccountName(activity),
                    activity.newPwdEdit.getText().toString().trim());
            activity.showToast("密码修改成功");
            activity.finish();
        }
    }
}
