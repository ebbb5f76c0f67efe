/*
 * Handles phone login with two tabs: tab 0 uses an SMS check code and tab 1 uses a password. Both
 * tabs share the phone and code field from the view. Requesting a code disables the get-code
 * button and re-enables it on every failure. On success the button either re-enables or a
 * countdown starts, depending on the server's answer. Submitting first validates the phone, then
 * the tab's secret, and then calls the matching login model method. Success finishes the view with
 * a result.
 */
package com.galnotec.live.mobilelogin.presenter;

import com.android.frame.VLAsyncHandler;
import com.android.frame.utils.VLResourceUtils;
import com.android.frame.utils.VLTextUtils;
import com.galnotec.live.app.presenter.Presenter;
import com.galnotec.live.login.bean.LoginBean;
import com.galnotec.live.login.model.ILoginModel;
import com.galnotec.live.login.model.LoginModel;
import com.galnotec.live.login.view.UserUtils;
import com.galnotec.live.mobilelogin.view.IMobileLoginView;
import com.rensano.android.activity.R;

public class MobileLoginPresenter extends Presenter {

	private IMobileLoginView view;
	private ILoginModel loginModel;

	public MobileLoginPresenter(IMobileLoginView view) {
		this.view = view;
		loginModel = LoginModel.getInstance();
	}

	/**
	 * 校验密码（tab 1）或验证码（tab 0）
	 */
	private boolean validateCheckCode(String checkCode) {
		// Tab 1 checks the field with the password rules, and tab 0 only requires it to be
		// non-empty.
		int tabId = view.getTabId();
		boolean isValidate = false;
		if (tabId == 1) {
			UserUtils.UserErrorMsg msg = UserUtils.checkPasswd(checkCode);
			if (msg != UserUtils.UserErrorMsg.CHCEK_USER_SECCESS) {
				view.showErrorMessage(0, 0, msg.toString());
				return isValidate;
			}
		} else if (tabId == 0) {
			if (VLTextUtils.isEmpty(checkCode)) {
				view.showErrorMessage(0, 0, VLResourceUtils.getString(R.string.mobile_checkcode_null));
				return isValidate;
			}
		}
		// Any tab id other than 0 or 1 passes without checks.
		return true;
	}

	/**
	 * 校验手机号
	 */
	public boolean validateMobile(String phoneNumber) {
		// An empty message means the number passed, so each check only sets the text and a single
		// block reports it.
		String message = "";
		if (VLTextUtils.isEmpty(phoneNumber)) {
			message = "请输入手机号码!";
		} else if (!VLTextUtils.isMobileNO(phoneNumber)) {
			message = "手机号格式错误!";
		}
		if (!VLTextUtils.isEmpty(message)) {
			// Re-enables the get-code button, which the caller disabled before validating.
			view.setGetCodeEnabled(true);
			view.showErrorMessage(0, -1, message);
			return false;
		}
		return true;
	}

	public void unregisterMessages() {
		// Disabled before validation and the request, to block repeat taps while the code is being
		// sent.
		view.setGetCodeEnabled(false);
		final String phoneNumber = view.getPhoneNumber();
		if (validateMobile(phoneNumber)) {
			loginModel.sendCheckCode(phoneNumber, new VLAsyncHandler<Integer>(this, 0) {
				@Override
				protected void onResult(boolean success) {
					if (success) {
						Integer since = getResult();
						// A missing or non-positive wait means there is nothing to count down, so
						// the button is usable again at once.
						if (since == null || since.intValue() <= 0) {
							view.setGetCodeEnabled(true);
						} else {
							view.startCountdown(since);
						}
					} else {
						view.setGetCodeEnabled(true);
						String msg = getErrorMessage();
						// An empty server message is not shown, but the button is still
						// re-enabled.
						if (!VLTextUtils.isEmpty(msg)) {
							view.showErrorMessage(0, getErrorCode(), msg);
						}
					}
				}
			});
		}
	}

	/**
	 * 提交登录
	 */
	public void submitLogin() {
		String phoneNumber = view.getPhoneNumber();
		String checkCode = view.getCheckCode();
		// The phone is checked first. If it fails, the code check never runs, so only one error is
		// shown.
		if (!validateMobile(phoneNumber) || !validateCheckCode(checkCode)) {
			return;
		}
		if (view.getTabId() == 0) {
			loginModel.submitWithCheckCode(phoneNumber, checkCode, new VLAsyncHandler<LoginBean>(this, 0) {
				@Override
				protected void onResult(boolean success) {
					if (success) {
						view.finishWithResult();
					} else {
						view.showErrorMessage(0, getErrorCode(), getErrorMessage());
					}
				}
			});
		} else if (view.getTabId() == 1) {
			// On tab 1 the same field holds the password.
			loginModel.submitWithPassword(phoneNumber, checkCode, new VLAsyncHandler<LoginBean>(this, 0) {

				@Override
				protected void onResult(boolean success) {
					if (success) {
						view.finishWithResult();
					} else {
						view.showErrorMessage(0, getErrorCode(), getErrorMessage());
					}
				}
			});
		}

	}

	@Override
	public void destroy() {
		super.destroy();
	}
}
