/*
 * Sends the two bank-card requests through the shared HTTP engine and reports the outcome to the
 * caller's handler. loadBankNames posts empty plain params to the bank list URL and turns the
 * reply into a list of bank names. bindBankCard posts params built by the caller and reports only
 * success or failure. In both methods, a failed request passes on the engine's error code, message
 * and detail.
 */
package com.galnotec.live.user.bankcard.model;

import com.android.frame.VLAsyncHandler;
import com.android.frame.utils.VLJsonParseUtils;
import com.loopj.android.http.RequestParams;
import com.galnotec.live.app.WboHttpEngine;
import com.galnotec.live.constants.UrlConstants;
import com.galnotec.live.constants.UrlStaticResourceConstants;
import com.galnotec.live.user.bankcard.bean.BankNameInfoBean;

import java.util.ArrayList;
import java.util.List;

public class BindingBankCardModel {

	public void loadBankNames(final VLAsyncHandler<ArrayList<String>> handler) {
		WboHttpEngine.createSchemeRegistry().post(
				UrlStaticResourceConstants.bankListUrl,
				WboHttpEngine.createSchemeRegistry().buildPlainParams(null),
				new VLAsyncHandler<String>(this, 0) {
					@Override
					protected void onResult(boolean success) {
						if (success) {
							// Reads the bankList array from the JSON response, maps each entry to
							// a BankNameInfoBean and keeps only its bankName, in response order.
							List<BankNameInfoBean> result = VLJsonParseUtils
									.parseJsonArray2List(VLJsonParseUtils
											.getJSONArray(
													VLJsonParseUtils
															.getJSONObject(getData()),
													"bankList"),
											BankNameInfoBean.class);
							ArrayList<String> strList = new ArrayList<String>();
							int size = result.size();
							for (int i = 0; i < size; i++) {
								BankNameInfoBean bankInfo = result.get(i);
								strList.add(bankInfo.bankName);
							}

							handler.notifySuccess(strList);
						} else {
							if (handler != null) {
								handler.notifyFailure(getErrorCode(),
										getErrorMessage(), getErrorDetail());
							}
						}

					}

				});
	}

	public void bindBankCard(RequestParams params,
			final VLAsyncHandler<Boolean> handler) {
		WboHttpEngine.createSchemeRegistry().post(
				UrlConstants.bindBankCardUrl,
				params,
				new VLAsyncHandler<String>(this, 0) {
					@Override
					protected void onResult(boolean isSuccess) {
						// The response body is ignored: success carries no value, so the Boolean
						// handler gets notifySuccess with no argument.
						if(isSuccess) {
							if (handler != null) {
								handler.notifySuccess();
							}
						}else {
							if (handler != null) {
								handler.notifyFailure(getErrorCode(),
										getErrorMessage(), getErrorDetail());
							}
						}

					}
				});
	}

}
