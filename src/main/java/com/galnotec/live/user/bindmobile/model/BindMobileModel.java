/*
 * Sends the mobile-binding requests to the server: reading the bound number, asking for a code to
 * bind or to change the number, binding with a code, and checking a change code. Each method
 * builds an optional parameter map and wraps it with buildSecureParams. It then posts the map to a
 * fixed URL through WboHttpEngine and relays the outcome from an inner handler to the caller's
 * handler. Results go back as the raw response string, except in verifyCode, which only signals
 * completion. If the caller passes a null handler, the response is dropped.
 */
package com.galnotec.live.user.bindmobile.model;

import com.android.frame.VLAsyncHandler;
import com.galnotec.live.app.WboHttpEngine;
import com.galnotec.live.app.WboModel;
import com.galnotec.live.constants.UrlConstants;

import java.util.HashMap;

public class BindMobileModel extends WboModel {

	/* 查询已绑定的手机号 */
	public void queryBindMobile(final VLAsyncHandler<String> handler) {
		// No parameters are sent, so null is passed to buildSecureParams in place of a map.
		WboHttpEngine.createSchemeRegistry().post(UrlConstants.URL_QUERY_BIND_MOBILE, WboHttpEngine.createSchemeRegistry().buildSecureParams(null), new VLAsyncHandler<String>(null, 2) {
			@Override
			protected void onResult(boolean isSuccess) {
				if (isSuccess) {
					// The raw response body is forwarded unparsed, and each presenter reads its
					// own JSON fields from it.
					String jsonObject = getResult();
					if (handler != null) {
						handler.notifySuccess(jsonObject);
					}
				} else {
					if (handler != null) {
						// The error, message and code are passed on unchanged, so the presenter
						// can show the server's own message and code.
						handler.notifyFailure(getError(), getResultMessage(), getResultCode());
					}
				}
			}
		});
	}

	/* 获取绑定手机号的验证码，返回的validTime为验证码有效时间 */
	public void requestCheckCode(String mobile, final VLAsyncHandler<String> handler) {
		HashMap<String, String> params = new HashMap<String, String>();
		// Only the number is sent, and the presenter checks its format before calling.
		params.put("mobile", mobile);
		WboHttpEngine.createSchemeRegistry().post(UrlConstants.URL_BIND_MOBILE_CODE, WboHttpEngine.createSchemeRegistry().buildSecureParams(params), new VLAsyncHandler<String>(null, 2) {
			@Override
			protected void onResult(boolean isSuccess) {
				if (isSuccess) {
					String jsonObject = getResult();
					if (handler != null) {
						handler.notifySuccess(jsonObject);
					}
				} else {
					if (handler != null) {
						handler.notifyFailure(getError(), getResultMessage(), getResultCode());
					}
				}
			}
		});
	}

	/* 修改手机号时获取验证码 */
	public void requestModifyCode(final VLAsyncHandler<String> handler) {
		// Unlike requestCheckCode, no number is sent with this request.
		WboHttpEngine.createSchemeRegistry().post(UrlConstants.URL_MODIFY_MOBILE_CODE, WboHttpEngine.createSchemeRegistry().buildSecureParams(null), new VLAsyncHandler<String>(null, 2) {
			@Override
			protected void onResult(boolean isSuccess) {
				if (isSuccess) {
					String jsonObject = getResult();
					if (handler != null) {
						handler.notifySuccess(jsonObject);
					}
				} else {
					if (handler != null) {
						handler.notifyFailure(getError(), getResultMessage(), getResultCode());
					}
				}
			}
		});
	}

	/**
	 * Sends the number and the code in one request; BindMobileNumberPresenter reads mobileNum from
	 * the success string.
	 */
	public void bindMobile(String mobile, String vCode, final VLAsyncHandler<String> handler) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("mobile", mobile);
		params.put("vCode", vCode);
		WboHttpEngine.createSchemeRegistry().post(UrlConstants.URL_BIND_MOBILE, WboHttpEngine.createSchemeRegistry().buildSecureParams(params), new VLAsyncHandler<String>(null, 2) {
			@Override
			protected void onResult(boolean isSuccess) {
				if (isSuccess) {
					String jsonObject = getResult();
					if (handler != null) {
						handler.notifySuccess(jsonObject);
					}
				} else {
					if (handler != null) {
						handler.notifyFailure(getError(), getResultMessage(), getResultCode());
					}
				}
			}
		});
	}

	/* 检验验证码 */
	public void verifyCode(String vCode, final VLAsyncHandler<Integer> handler) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("vCode", vCode);
		// The inner handler is typed String while the caller's is Integer, so on success nothing
		// is passed on except the done signal.
		WboHttpEngine.createSchemeRegistry().post(UrlConstants.URL_VERIFY_MODIFY_CODE, WboHttpEngine.createSchemeRegistry().buildSecureParams(params), new VLAsyncHandler<String>(null, 2) {
			@Override
			protected void onResult(boolean isSuccess) {
				if (isSuccess) {
					if (handler != null) {
						handler.notifyDone();
					}
				} else {
					if (handler != null) {
						handler.notifyFailure(getError(), getResultMessage(), getResultCode());
					}
				}
			}
		});
	}
}
