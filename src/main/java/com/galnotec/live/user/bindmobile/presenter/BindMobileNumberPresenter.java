/*
 * Drives the bind-number screen: it reads the number and the code from IBindMobileView, checks
 * them locally, and calls BindMobileModel only when they pass. unregisterMessages asks for a code
 * for the typed number and starts the countdown from validTime. submitBindMobile binds the number
 * and shows the one the server returns. Local check failures show a resource string with zero for
 * both leading arguments, while server failures pass the server's code and message.
 */
package com.galnotec.live.user.bindmobile.presenter;

import com.android.frame.VLAsyncHandler;
import com.android.frame.utils.VLJsonParseUtils;
import com.android.frame.utils.VLResourceUtils;
import com.android.frame.utils.VLTextUtils;
import com.galnotec.live.app.presenter.Presenter;
import com.galnotec.live.user.bindmobile.model.BindMobileModel;
import com.galnotec.live.user.bindmobile.view.IBindMobileView;
import com.rensano.android.activity.R;

/**
 * 绑定手机号
 */
public class BindMobileNumberPresenter extends Presenter {

	private BindMobileModel model;
	private IBindMobileView view;

	public BindMobileNumberPresenter(IBindMobileView view) {
		this.view = view;
		this.model = new BindMobileModel();
	}

	/**
	 * 获取验证码
	 */
	public void unregisterMessages() {
		final String mobile = view.getMobile();
		// The empty check comes before the format check, so blank input gets its own message.
		if (VLTextUtils.isEmpty(mobile)) {
			view.showErrorMessage(0, 0, VLResourceUtils.getString(R.string.mobile_hint_mobile_null));
		} else if (!VLTextUtils.isMobileNO(mobile)) {
			view.showErrorMessage(0, 0, VLResourceUtils.getString(R.string.mobile_hint_mobile));
		} else {
			view.showLoading();
			this.model.requestCheckCode(mobile, new VLAsyncHandler<String>(this, 0) {
				@Override
				protected void onResult(boolean isSuccess) {
					if (isSuccess) {
						// Only a positive validTime starts the countdown; for example, 60 calls
						// showValidTime(60), while 0 or a negative value shows the request-again
						// prompt.
						int time = VLJsonParseUtils.getInt(VLJsonParseUtils.getJSONObject(getResult()), "validTime");
						if (time > 0) {
							view.showValidTime(time);
						} else {
							view.showMessage(R.string.mobile_reget);
						}
					} else {
						// On failure the user sees both the request-again prompt and the server's
						// error.
						view.showMessage(R.string.mobile_reget);
						view.showErrorMessage(0, getResultCode(), getResultMessage());
					}
				}
			});
		}
	}

	public void submitBindMobile() {
		final String mobile = view.getMobile();
		if (VLTextUtils.isEmpty(mobile)) {
			view.showErrorMessage(0, 0, VLResourceUtils.getString(R.string.mobile_hint_mobile_null));
		} else if (!VLTextUtils.isMobileNO(mobile)) {
			view.showErrorMessage(0, 0, VLResourceUtils.getString(R.string.mobile_hint_mobile));
		} else {
			// The code is read only after the number passes both checks.
			String vCode = view.getCheckCode();
			if (VLTextUtils.isEmpty(vCode)) {
				view.showErrorMessage(0, 0, VLResourceUtils.getString(R.string.mobile_checkcode_null));
			} else {
				this.model.bindMobile(mobile, vCode, new VLAsyncHandler<String>(this, 0) {
					@Override
					protected void onResult(boolean isSuccess) {
						if (isSuccess) {
							// This local mobile hides the outer one; the screen shows the
							// mobileNum sent back by the server, not the typed text.
							String mobile = VLJsonParseUtils.getString(VLJsonParseUtils.getJSONObject(getResult()), "mobileNum");
							view.showBoundMobile(mobile);
						} else {
							view.showErrorMessage(0, getResultCode(), getResultMessage());
						}
					}
				});
			}
		}
	}


}
