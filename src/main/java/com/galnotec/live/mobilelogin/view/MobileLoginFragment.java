/*
 * Fragment for phone login with two modes chosen by the tab id from its arguments. Tab 0 shows a
 * get-code button and builds a looper used for the resend countdown; tab 1 hides that button and
 * turns the second field into a masked password of up to 32 characters. onActivityCreated reads
 * the tab id, looks up views and binds clicks, in that order. A commit click goes to the
 * presenter, which can read the phone number, code and tab id back through the view getters. The
 * countdown value lives in a field that the looper callback decrements, and onDestroy detaches and
 * stops that looper.
 */
package com.galnotec.live.mobilelogin.view;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.android.frame.ILooperListener;
import com.android.frame.LooperManager;
import com.android.frame.utils.VLResourceUtils;
import com.android.frame.utils.VLTextUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.galnotec.live.app.WboFragment;
import com.galnotec.live.login.presenter.LoginPresenter;
import com.galnotec.live.mobilelogin.presenter.MobileLoginPresenter;
import com.rensano.android.activity.R;

import java.util.concurrent.TimeUnit;

@NBSInstrumented
public class MobileLoginFragment extends WboFragment implements View.OnClickListener, IMobileLoginView {

    /**
     * 0 selects the code mode and 1 the password mode; any other value gets neither setup, so
     * looperManager stays null.
     */
    private int tabId = 0;
    private EditText phoneNumberInput;
    private EditText checkCodeInput;
    /**
     * Only created in tab 0; stays null otherwise, which is why onDestroy checks it.
     */
    private LooperManager looperManager;
    /**
     * Built at field initialisation, before any view exists, so the view getters only work once
     * initViews has run.
     */
    private MobileLoginPresenter presenter = new MobileLoginPresenter(this);
    private TextView getCodeButton;
    private TextView commitButton;
    /**
     * Seconds left in the resend countdown, set by startCountdown and lowered once per looper
     * tick.
     */
    private int countdown = 0;
    private View loginTermsView;

    /**
     * Stores the tab under "tabid", the key readArguments reads back; a fragment created without
     * this has no arguments to read.
     */
    public static MobileLoginFragment newInstance(int tabId) {
        MobileLoginFragment mlf = new MobileLoginFragment();
        Bundle args = new Bundle();
        args.putInt("tabid", tabId);
        mlf.setArguments(args);
        return mlf;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mobile_login, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // readArguments must come first because initViews branches on tabId, and bindListeners
        // needs the views initViews finds.
        readArguments();
        initViews();
        bindListeners();
    }

    private void readArguments() {
        Bundle args = getArguments();
        // The Object from the bundle is cast and unboxed, so a missing "tabid" entry yields null
        // and throws here.
        tabId = (int) args.get("tabid");
    }

    private void initViews() {
        phoneNumberInput = (EditText) findView(R.id.phonenumber);
        getCodeButton = (TextView) findView(R.id.getcodebtn);
        checkCodeInput = (EditText) findView(R.id.checkCode);
        commitButton = (TextView) findView(R.id.commit);
        loginTermsView = findView(R.id.loginTextTerms);
        getCodeButton.setEnabled(true);
        if (tabId == 0) {
            getCodeButton.setVisibility(View.VISIBLE);
            checkCodeInput.setHint(R.string.mobile_checkcode_null);
            looperManager = new LooperManager(0,
                    1, TimeUnit.SECONDS, true);
        } else if (tabId == 1) {
            // Password mode: the field is masked and limited to 32 characters, and no code button
            // is needed.
            checkCodeInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            checkCodeInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});
            getCodeButton.setVisibility(View.GONE);
            checkCodeInput.setHint(R.string.xiubapwd_hit);
        }
    }

    private void bindListeners() {
        VLTextUtils.setEditTextCursorLocation(phoneNumberInput, null);
        getCodeButton.setOnClickListener(this);
        commitButton.setOnClickListener(this);
        VLTextUtils.setEditTextCursorLocation(checkCodeInput, null);
        loginTermsView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v,this);
        // Ids other than these three are ignored; the trace enter/exit calls wrap every path.
        switch (v.getId()) {
            case R.id.commit:
                presenter.submitLogin();
                break;
            case R.id.getcodebtn:
                presenter.unregisterMessages();
                break;
            case R.id.loginTextTerms:
                LoginPresenter.openProtocolPage(getActivity());
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void showErrorMessage(int errorCode, int flag, String msg) {
        showToast(msg);
    }

    @Override
    public void setGetCodeEnabled(boolean enabled) {
        getCodeButton.setEnabled(enabled);
    }

    public void setGetCodeText(String text) {
        getCodeButton.setText(text);
    }

    @Override
    public String getPhoneNumber() {
        return phoneNumberInput.getText().toString();
    }

    @Override
    public String getCheckCode() {
        return checkCodeInput.getText().toString();
    }

    @Override
    public void startCountdown(Integer intervalSeconds) {
        // Uses the toast path of showErrorMessage to report that the code was sent.
        showErrorMessage(0,0,VLResourceUtils.getString(R.string.mobile_checkcode_sended));
        // Resetting the counter here means a new call restarts the count from intervalSeconds.
        this.countdown = intervalSeconds;
        looperManager.setDefaultListener(new ILooperListener(1) {
            @Override
            public void onTrigger(Message msg) {
                // Example with 60: the first tick shows "59S", and the tick that takes 1 to 0
                // detaches and stops the looper, re-enables the button and restores its label.
                MobileLoginFragment.this.countdown--;
                if (MobileLoginFragment.this.countdown < 1) {
                    looperManager.clearDefaultListener();
                    looperManager.stop();
                    setGetCodeEnabled(true);
                    setGetCodeText(VLResourceUtils.getString(R.string.getcheckcode));
                } else {
                    setGetCodeText(MobileLoginFragment.this.countdown + "S");
                }
            }
        });
        looperManager.start();
    }


    @Override
    public int getTabId() {
        return tabId;
    }

    @Override
    public void finishWithResult() {
        // Reports result code 1 to the host activity before closing it.
        FragmentActivity activity = getActivity();
        activity.setResult(1);
        activity.finish();
    }

    @Override
    public void showState(int state) {
        // nothing to do.
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching the listener and stopping the looper keeps countdown ticks from touching views
        // after destruction; both steps are skipped in tab 1, where no looper exists.
        if (looperManager != null) {
            looperManager.clearDefaultListener();
        }
        if (looperManager != null) {
            looperManager.stop();
        }
    }

    @Override
    public void dismissDialog() {
        //nothing to do.
    }

}
