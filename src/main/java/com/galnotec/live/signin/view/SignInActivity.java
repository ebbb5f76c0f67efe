/*
 * Builds the title, the sign-centre link, the reward view and the sign button, then creates a
 * SignInPresenter with this activity as its ISignInView. At the end of onCreate it asks the
 * presenter for the week's info. The presenter reports back through showSignInInfo, showSuccess
 * and showErrorMessage.
 */
package com.galnotec.live.signin.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galnotec.live.app.WboActivity;
import com.galnotec.live.sign.presenter.SignPresenter;
import com.galnotec.live.signin.bean.SignInInfoBean;
import com.galnotec.live.signin.presenter.SignInPresenter;
import com.galnotec.live.utils.IntentUtils;
import com.galnotec.live.utils.WboToastUtils;
import com.galnotec.live.view.CommonTitleView;
import com.rensano.android.activity.R;

/**
 * 每日签到：host of SignInPresenter. Shows the week's rewards and signs in on the button; the
 * rewards won show in SignInSuccessDialog. The sign centre (calendar) opens from here.
 */
public class SignInActivity extends WboActivity implements ISignInView {
    private CommonTitleView titleView;
    private SignInRewardView rewardView;
    private View signButton;
    private SignInPresenter presenter;

    public static void start(Activity activity) {
        IntentUtils.startActivityWithDefaultAnim(activity, new Intent(activity, SignInActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        // These casts assume the layout uses these view types; any other type throws
        // ClassCastException.
        titleView = (CommonTitleView) findViewById(R.id.sign_in_title);
        titleView.setTitle(R.string.sign_in_title);
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.sign_in_center).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SignPresenter.openSignCenter(SignInActivity.this);
            }
        });
        rewardView = (SignInRewardView) findViewById(R.id.sign_in_reward);
        signButton = findViewById(R.id.sign_in_btn);
        presenter = new SignInPresenter(this);
        signButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.unregisterMessages();
            }
        });
        // Runs last, so rewardView and signButton are already assigned when a reply reaches the
        // show methods.
        presenter.loadSignInInfo();
    }

    @Override
    public void showSignInInfo(SignInInfoBean bean) {
        // Only the reward view is updated; the sign button's enabled state is left alone.
        rewardView.setSignInInfo(bean);
    }

    @Override
    public void showSuccess(String success) {
        // Today is marked and the button disabled before the dialog opens, so a second press
        // cannot be sent; only a success here disables the button.
        rewardView.markTodaySigned();
        signButton.setEnabled(false);
        new SignInSuccessDialog(this).showReward(success);
    }

    @Override
    public void showErrorMessage(int requestId, int error, String errorMessage) {
        // Only the message text is shown; requestId and the error code are dropped.
        WboToastUtils.show(errorMessage);
    }

    @Override
    public void showState(int state) {
    }

    @Override
    public void dismissDialog() {
    }
}
