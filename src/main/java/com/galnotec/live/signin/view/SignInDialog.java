/*
 * Shows the daily sign-in reward dialog and reacts to presenter callbacks. A SignInPresenter is
 * created with this dialog as its view. showSignInInfo passes the reward data to the
 * SignInRewardView and shows the dialog, and showSuccess swaps it for a SignInSuccessDialog.
 * showErrorMessage handles the already-signed case by updating the reward grid in place. Both
 * success and the already-signed error also hide the sign-in entry on the owning HomeActivity.
 */
package com.galnotec.live.signin.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.android.frame.utils.VLResourceUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.galnotec.live.dialog.WboDialogParent;
import com.galnotec.live.main.HomeActivity;
import com.galnotec.live.signin.bean.SignInInfoBean;
import com.galnotec.live.signin.presenter.SignInPresenter;
import com.galnotec.live.utils.WboToastUtils;
import com.rensano.android.activity.R;

/**
 * 签到选择gift
 */
@NBSInstrumented
public class SignInDialog extends WboDialogParent implements View.OnClickListener, ISignInDialog {
    private SignInPresenter presenter;
    private SignInRewardView rewardView;
    private ImageView getButton;

    public SignInDialog(Context context) {
        super(context);
        presenter = new SignInPresenter(this);
        initView(context);
    }

    @Override
    public void applyWindowStyle(WindowManager.LayoutParams lp, Window window, boolean positionNotSet) {
        // The incoming positionNotSet flag is ignored and true is always passed up; the dialog is
        // then centred and sized from two dimension resources.
        super.applyWindowStyle(lp, window, true);
        lp.gravity = Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL;
        window.setLayout(VLResourceUtils.getDimen(R.dimen.dp657), VLResourceUtils.getDimen(R.dimen.dp639));
    }

    private void initView(Context context) {
        // The layout is inflated without a parent and then set as content, so the close and get
        // buttons are wired before the dialog is first shown.
        View rootView = LayoutInflater.from(context).inflate(R.layout.sign_in_dialog, null);
        rootView.findViewById(R.id.sign_in_dialog_finish).setOnClickListener(this);
        rewardView = (SignInRewardView) rootView.findViewById(R.id.sign_in_dialog_reward);
        getButton = (ImageView) rootView.findViewById(R.id.sign_in_dialog_get);
        getButton.setOnClickListener(this);
        setContentView(rootView);
    }

    @Override
    public void showState(int markId) {

    }

    @Override
    public void dismissDialog() {

    }

    @Override
    public void showErrorMessage(int mark, int errorCode, String msg) {
        switch (errorCode) {
            // already signed in today
            case 552187:
                WboToastUtils.show(msg);
                // markTodaySigned reads the bean cached by an earlier showSignInInfo call, so this
                // branch assumes reward info was shown first.
                rewardView.markTodaySigned();
                getButton.setImageResource(R.drawable.sign_in_dialog_get);
                // Clearing the listener stops further taps on the get button once the day is
                // recorded as signed.
                getButton.setOnClickListener(null);
                dismiss2();
                break;
            default:
                WboToastUtils.show(msg);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.sign_in_dialog_finish:
                if (isShowing()) {
                    dismiss();
                }
                break;
            case R.id.sign_in_dialog_get:
                presenter.unregisterMessages();
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void showSuccess(String success) {
        SignInSuccessDialog successDialog = new SignInSuccessDialog(getContext());
        // The success dialog shows itself inside showReward, so no separate show call is needed
        // here.
        successDialog.showReward(success);
        dismiss();
        dismiss2();
    }

    public void showSignInInfo(SignInInfoBean bean) {
        rewardView.setSignInInfo(bean);
        if (!isShowing()) {
            show();
        }
    }

    private void dismiss2() {
        HomeActivity activity = (HomeActivity) getOwnerActivity();
        // getOwnerActivity returns null when no owner activity has been set, and in that case the
        // entry visibility is left unchanged.
        if (activity != null) {
            activity.setSignInVisibility(View.GONE);
        }
    }
}
