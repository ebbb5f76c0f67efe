/*
 * Hosts the phone binding form and hands the work to BindMobileNumberPresenter. The presenter
 * reads the number and code through getMobile and getCheckCode and answers through the view
 * callbacks. Two layouts share the screen: the form, and the bound number with a link to change
 * it. showBoundMobile switches from the form to the bound layout. The callbacks enable and disable
 * the code button to follow the code request and its countdown.
 */
package com.galnotec.live.user.bindmobile.view;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galnotec.live.app.WboActivity;
import com.galnotec.live.user.bindmobile.presenter.BindMobileNumberPresenter;
import com.galnotec.live.user.bindmobile.presenter.ModifyMobilePresenter;
import com.galnotec.live.utils.WboToastUtils;
import com.galnotec.live.view.CommonTitleView;
import com.rensano.android.activity.R;

/**
 * 绑定手机：host of BindMobileNumberPresenter. Get a code for the number typed, enter it and bind.
 * Once bound the number shows, with a way to change it (MobileModifyActivity).
 */
public class BindMobileActivity extends WboActivity implements IBindMobileView {
    private CommonTitleView titleView;
    private EditText mobileEdit;
    private EditText codeEdit;
    private Button codeButton;
    private View bindLayout;
    private View boundLayout;
    private TextView boundMobileView;
    private BindMobileNumberPresenter presenter;
    /**
     * Set by showBoundMobile and passed to the change screen; it is null until then.
     */
    private String boundMobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bindmobile);
        presenter = new BindMobileNumberPresenter(this);
        titleView = (CommonTitleView) findViewById(R.id.bindmobile_title);
        titleView.setTitle(R.string.bindmobile_title);
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        bindLayout = findViewById(R.id.bindmobile_form);
        boundLayout = findViewById(R.id.bindmobile_bound);
        boundMobileView = (TextView) findViewById(R.id.bindmobile_bound_mobile);
        mobileEdit = (EditText) findViewById(R.id.bindmobile_mobile);
        codeEdit = (EditText) findViewById(R.id.bindmobile_code);
        codeButton = (Button) findViewById(R.id.bindmobile_get_code);
        codeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.unregisterMessages();
            }
        });
        findViewById(R.id.bindmobile_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.submitBindMobile();
            }
        });
        findViewById(R.id.bindmobile_modify).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ModifyMobilePresenter.startModifyActivity(BindMobileActivity.this, boundMobile);
            }
        });
    }

    @Override
    public void showValidTime(Integer time) {
        // The button stays disabled while the countdown text shows; showMessage or an error
        // enables it again.
        codeButton.setEnabled(false);
        codeButton.setText(getString(R.string.mobile_code_valid_time, time));
    }

    @Override
    public void showBoundMobile(String mobile) {
        boundMobile = mobile;
        // Reports RESULT_OK to the calling screen once a number is bound, even if the user then
        // backs out.
        setResult(RESULT_OK);
        bindLayout.setVisibility(View.GONE);
        boundLayout.setVisibility(View.VISIBLE);
        boundMobileView.setText(mobile);
    }

    @Override
    public void showMessage(int resid) {
        codeButton.setEnabled(true);
        codeButton.setText(resid);
    }

    @Override
    public void showLoading() {
        codeButton.setEnabled(false);
    }

    @Override
    public String getMobile() {
        // Trimmed, so spaces around the number are dropped; an empty field gives an empty string.
        return mobileEdit.getText().toString().trim();
    }

    @Override
    public String getCheckCode() {
        return codeEdit.getText().toString().trim();
    }

    @Override
    public void showErrorMessage(int requestId, int error, String errorMessage) {
        // The button is enabled first, so the user can ask for a new code after any error.
        codeButton.setEnabled(true);
        // Error 0 shows the message as a toast; any other code goes to the shared server error
        // handling.
        if (error == 0) {
            WboToastUtils.show(errorMessage);
        } else {
            handleServerError(error, errorMessage);
        }
    }

    /**
     * This screen draws no state or dialog, so both callbacks are empty.
     */
    @Override
    public void showState(int state) {
    }

    @Override
    public void dismissDialog() {
    }
}
