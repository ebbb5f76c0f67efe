/*
 * Drives phone registration for an IRegisterView: it validates the number, requests a verification
 * code through the login model, runs a once-a-second countdown that keeps the send control
 * disabled, then checks the entered code and passes the returned guid to the view. countdownTimer
 * and countdownSeconds are shared by the request callback, each timer tick, resetCountdown and
 * destroy. sendVerifyCode does not check the number itself, so validatePhone is meant to run
 * first.
 */
package com.galnotec.live.register.presenter;

import android.app.Activity;
import android.content.Intent;

import com.android.frame.VLAsyncHandler;
import com.android.frame.VLBlock;
import com.android.frame.VLScheduler;
import com.android.frame.utils.VLResourceUtils;
import com.android.frame.utils.VLTextUtils;
import com.galnotec.live.app.presenter.Presenter;
import com.galnotec.live.login.model.ILoginModel;
import com.galnotec.live.login.model.LoginModel;
import com.galnotec.live.login.presenter.XBLoginPresenter;
import com.galnotec.live.register.view.IRegisterView;
import com.galnotec.live.register.view.SettingPwdActivity;
import com.galnotec.live.utils.IntentUtils;
import com.rensano.android.activity.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * <p/>   手机注册---presenter
 */
public class RegisterPresenter extends Presenter {
    private IRegisterView view;
    private ILoginModel model;
    /**
     * 定时器
     */
    private Timer countdownTimer;
    /**
     * 倒计时秒
     */
    int countdownSeconds = 60;

    public RegisterPresenter(IRegisterView view) {
        this.view = view;
        this.model = LoginModel.getInstance();
    }

    /**
     * Returns false for an empty or non-mobile number and true otherwise. The error is shown only
     * when showToast is true, but the return value is the same either way, and the send control
     * ends up enabled in every case.
     */
    public boolean validatePhone(boolean showToast) {
        view.setSendEnabled(false);

        boolean isVaild = true;
        String errorMessage = "";
        String phone = view.getPhone();
        // Emptiness is tested first, so an empty number gets the missing-number message and never
        // the format one.
        if (VLTextUtils.isEmpty(phone)) {
            isVaild = false;
            errorMessage = "请输入手机号码";
        } else if (!VLTextUtils.isMobileNO(phone)) {
            isVaild = false;
            errorMessage = "手机格式错误";
        }

        view.setSendEnabled(true);
        if (!isVaild && !VLTextUtils.isEmpty(errorMessage) && showToast) {
            view.showErrorMessage(0, -1, errorMessage);
            return false;
        }
        return isVaild;
    }

    /**
     * 发送验证码
     */
    public void sendVerifyCode(String phoneNum) {
        view.setSendEnabled(false);

        model.requestVerifyCode(phoneNum, new VLAsyncHandler<Integer>(this,
                0) {
            @Override
            protected void onResult(boolean success) {
                if (success) {
                    // Any earlier countdown is cancelled first, so two timers never decrement the
                    // same counter.
                    if (countdownTimer != null) {
                        countdownTimer.cancel();
                    }
                    // Only a positive result from the server replaces countdownSeconds. A null or
                    // non-positive result restores the initial value of 60.
                    Integer seconds = getResult();
                    if (seconds != null && seconds > 0) {
                        countdownSeconds = seconds;
                    } else {
                        countdownSeconds = 60;
                    }

                    // The first tick fires after one second and then every second. With 60
                    // seconds, ticks 1 to 60 show 60 down to 1, and the 61st tick finds 0, cancels
                    // the timer and re-enables sending.
                    countdownTimer = new Timer();
                    countdownTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // A Timer runs its task on its own background thread, so each tick is
                            // handed to VLScheduler, and the counter and view change happen inside
                            // the scheduled block.
                            VLScheduler.instance.schedule(0,
                                    0, new VLBlock() {

                                        @Override
                                        protected void process(boolean flag) {
                                            if (countdownSeconds <= 0) {
                                                if (countdownTimer != null) {
                                                    countdownTimer.cancel();
                                                }
                                                view.setSendEnabled(true);
                                                view.showTipRes(R.string.regetvcode);
                                            } else {
                                                // The post-decrement shows the current value and
                                                // only then lowers it by one.
                                                view.showCountdownText(VLResourceUtils.getString(R.string.regetvcode) +
                                                        "(" + countdownSeconds-- + ")");
                                                view
                                                        .setSendEnabled(false);
                                            }
                                        }
                                    });
                        }
                    }, 1000, 1000);
                } else {
                    // On failure the control is re-enabled at once, and the server message, if
                    // any, is shown with the handler's code.
                    view.setSendEnabled(true);
                    String errorMessage = getMessage();
                    if (!VLTextUtils.isEmpty(errorMessage)) {
                        view.showErrorMessage(0, getCode(),
                                errorMessage);
                    }
                }
            }
        });
    }

    /**
     * A local failure (empty code or fewer than six characters) produces only a toast, and no
     * request is sent. A successful server check stops the countdown and hands the result guid to
     * the view.
     */
    public void submitVerifyCode() {
        boolean isVaild = true;
        String message = "";
        String phoneNum = view.getPhone();
        String verifyCode = view.getVerifyCode();
        if (VLTextUtils.isEmpty(verifyCode)) {
            isVaild = false;
            message = "请输入验证码";
        } else if (verifyCode.length() < 6) {
            isVaild = false;
            message = "验证码错误";
        }

        if (isVaild) {
            model.checkVerifyCode(phoneNum, verifyCode, new VLAsyncHandler<String>(
                    this, 0) {
                @Override
                protected void onResult(boolean success) {
                    if (success) {
                        String guid = getResult();
                        resetCountdown();
                        view.onVerifySuccess(guid);
                    } else {
                        // Failure code 552165 also stops the countdown and re-enables sending,
                        // while every other failure leaves the countdown running.
                        if (getCode() == 552165) {
                            view.showErrorMessage(1, getCode(),
                                    getMessage());
                            resetCountdown();
                        } else {
                            view.showErrorMessage(1, getCode(),
                                    getMessage());
                        }
                    }
                }
            });
        }

        // This is also reached right after a request starts. In that case message is empty, so
        // only a local validation error gives a toast.
        if (!VLTextUtils.isEmpty(message)) {
            view.showToast(message);
        }
    }

    /**
     * Cancels the countdown so no further timer tasks run once the presenter is destroyed.
     */
    @Override
    public void destroy() {
        super.destroy();
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }

    /**
     * Restores the initial send prompt. countdownSeconds is left as it is, because the next
     * successful send overwrites it.
     */
    private void resetCountdown() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        view.setSendEnabled(true);
        view.showTipRes(R.string.getcheckcode);
    }

    /**
     * 跳转到设置密码界面
     */
    public void openSettingPwd(Activity activity, int requestCode,
                               String guid) {
        // The verification guid travels as the "guid" extra, and the result comes back to activity
        // under requestCode.
        Intent intent = new Intent(activity, SettingPwdActivity.class);
        intent.putExtra("guid", guid);
        IntentUtils.startActivityForResultWithAnim(activity, intent, true,
                requestCode);
    }

    public void openLogin(Activity activity) {
        XBLoginPresenter.startLogin(activity);
    }
}
