/*
 * Hosts the phone change check for the number passed in the intent. ModifyMobilePresenter sends a
 * code to that number and reads the typed code through getCheckCode. On success it calls
 * onVerifySuccess, which opens the binding screen for the new number and closes this one. The code
 * button shows the countdown, and setLoading and showMessage drive whether it is enabled.
 */
package com.galnotec.live.user.bindmobile.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galnotec.live.app.WboActivity;
import com.galnotec.live.user.bindmobile.presenter.ModifyMobilePresenter;
import com.galnotec.live.utils.IntentUtils;
import com.galnotec.live.utils.WboToastUtils;
import com.galnotec.live.view.CommonTitleView;
import com.rensano.android.activity.R;

/**
 * 更换手机：host of ModifyMobilePresenter. A code goes to the bound number ("mobilenum"); once it is
 * verified the new number is bound in BindMobileActivity.
 */
public class MobileModifyActivity extends WboActivity implements IModifyMobileView {
    private CommonTitleView titleView;
    private EditText codeEdit;
    private Button codeButton;
    private ModifyMobilePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modifynumber);
        presenter = new ModifyMobilePresenter(this);
        titleView = (CommonTitleView) findViewById(R.id.modifymobile_title);
        titleView.setTitle(R.string.modifymobile_title);
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.modifymobile_mobile)).setText(getIntent().getStringExtra("mobilenum"));
        codeEdit = (EditText) findViewById(R.id.modifymobile_code);
        codeButton = (Button) findViewById(R.id.modifymobile_get_code);
        codeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.sendVerifyCode();
            }
        });
        findViewById(R.id.modifymobile_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.checkVerifyCode();
            }
        });
        presenter.unregisterMessages();
    }

    @Override
    public String getCheckCode() {
        // Trimmed; an empty field gives an empty string.
        return codeEdit.getText().toString().trim();
    }

    @Override
    public void showValidTime(Integer time) {
        // Unlike the binding screen, the countdown does not disable the button here; setLoading
        // controls that.
        codeButton.setText(getString(R.string.mobile_code_valid_time, time));
    }

    /**
     * false while the code request runs.
     */
    @Override
    public void setLoading(boolean isLoading) {
        codeButton.setEnabled(isLoading);
    }

    @Override
    public void showMessage(int resid) {
        // Enables the button again along with the new text.
        codeButton.setEnabled(true);
        codeButton.setText(resid);
    }

    @Override
    public void onVerifySuccess() {
        // Opened without extras, and finish takes this screen off the back stack so back from
        // binding does not return here.
        IntentUtils.startActivityWithDefaultAnim(this, new Intent(this, BindMobileActivity.class));
        finish();
    }

    @Override
    public void showErrorMessage(int requestId, int error, String errorMessage) {
        // Error 0 shows the message as a toast, and other codes use the shared handler. Unlike the
        // binding screen, the button's state is left as it is.
        if (error == 0) {
            WboToastUtils.show(errorMessage);
        } else {
            handleServerError(error, errorMessage);
        }
    }

    @Override
    public void showState(int state) {
    }

    @Override
    public void dismissDialog() {
    }
}
