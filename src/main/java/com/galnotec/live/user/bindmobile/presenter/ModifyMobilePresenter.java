/*
 * Drives the change-number screen in two steps. sendVerifyCode asks for a change code and shows
 * its validity countdown, and checkVerifyCode sends the typed code and calls onVerifySuccess once
 * the server accepts it. unregisterMessages only delegates to sendVerifyCode. startModifyActivity
 * opens MobileModifyActivity with the current number as an extra.
 */
package com.galnotec.live.user.bindmobile.presenter;

import android.app.Activity;
import android.content.Intent;

import com.android.frame.VLAsyncHandler;
import com.android.frame.utils.VLJsonParseUtils;
import com.android.frame.utils.VLResourceUtils;
import com.android.frame.utils.VLTextUtils;
import com.galnotec.live.app.presenter.Presenter;
import com.galnotec.live.user.bindmobile.model.BindMobileModel;
import com.galnotec.live.user.bindmobile.view.IModifyMobileView;
import com.galnotec.live.user.bindmobile.view.MobileModifyActivity;
import com.galnotec.live.utils.IntentUtils;
import com.rensano.android.activity.R;

/**
 * 修改手机号码
 */
public class ModifyMobilePresenter extends Presenter {

	private IModifyMobileView view;
	private BindMobileModel model;

	public ModifyMobilePresenter(IModifyMobileView view) {
		this.view = view;
		this.model = new BindMobileModel();
	}

	public static void startModifyActivity(Activity activity, String mobileNum) {
		Intent intent = new Intent(activity, MobileModifyActivity.class);
		// The key is lowercase "mobilenum", and the activity must read it under the same key.
		intent.putExtra("mobilenum", mobileNum);
		IntentUtils.startActivityWithDefaultAnim(activity, intent);
	}

	/**
	 * 获取验证码
	 */
	public void unregisterMessages() {
		sendVerifyCode();
	}

	public void sendVerifyCode() {
		this.view.setLoading(false);
		this.model.requestModifyCode(new VLAsyncHandler<String>(this, 0) {
			@Override
			protected void onResult(boolean isSuccess) {
				if (isSuccess) {
					int time = VLJsonParseUtils.getInt(VLJsonParseUtils.getJSONObject(getResult()), "validTime");
					// Unlike the bind presenter, which needs a value above zero, any non-zero
					// value goes to the countdown here; -1, for example, would reach
					// showValidTime.
					if (time != 0) {
						view.showValidTime(time);
					} else {
						view.showMessage(R.string.mobile_reget);
					}
				} else {
					// A failed request shows the request-again prompt and then the server's error.
					view.showMessage(R.string.mobile_reget);
					view.showErrorMessage(0, getResultCode(), getResultMessage());
				}
			}
		});
	}

	/**
	 * 校验验证码
	 */
	public void checkVerifyCode() {
		String vCode = this.view.getCheckCode();
		// An empty code is rejected locally, and no request is sent.
		if (VLTextUtils.isEmpty(vCode)) {
			this.view.showErrorMessage(0, 0, VLResourceUtils.getString(R.string.mobile_checkcode_null));
		} else {
			this.model.verifyCode(vCode, new VLAsyncHandler<Integer>(this, 0) {
				@Override
				protected void onResult(boolean isSuccess) {
					if (isSuccess) {
						// The Integer handler carries no result, so only success matters here.
						view.onVerifySuccess();
					} else {
						view.showErrorMessage(0, getResultCode(), getResultMessage());
					}
				}
			});
		}
	}


}
