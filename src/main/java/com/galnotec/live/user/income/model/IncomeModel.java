/*
 * Fetches income data and the verification and bank-card status with secure POST requests, and
 * hands the parsed beans back through the caller's handler. Both methods follow the same path.
 * Each builds secure params with no extra fields and posts them to its endpoint. On success it
 * parses the string response into a bean; on failure it forwards the code, error and message.
 */
package com.galnotec.live.user.income.model;

import com.android.frame.VLAsyncHandler;
import com.loopj.android.http.RequestParams;
import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.app.WboHttpEngine;
import com.galnotec.live.app.WboModel;
import com.galnotec.live.constants.UrlConstants;
import com.galnotec.live.user.income.bean.AuthORBankStatus;
import com.galnotec.live.user.income.bean.IncomeBean;

import java.util.HashMap;

public class IncomeModel extends WboModel {

	/** 主播收入 */
	public void loadIncome(final VLAsyncHandler<IncomeBean> handler) {
		// Null is passed, so this code adds no request-specific fields to the params.
		RequestParams paramsMap = WboHttpEngine.createSchemeRegistry()
				.buildSecureParams(null);
		WboHttpEngine.createSchemeRegistry().requestPost(UrlConstants.X, paramsMap, false,
				false, true, new VLAsyncHandler<String>(null, 2) {
					@Override
					protected void onResult(boolean isSuccessful) {
						if (isSuccessful) {
							IncomeBean bean = VLJsonParseUtils.json2Obj(
									getResult(), IncomeBean.class);
							// The success branch calls the handler without a null check, so
							// callers must pass a non-null handler.
							handler.notifySuccess(bean);
						} else {
							if (handler != null) {
								handler.notifyFailure(getCode(),
										getError(), getMessage());
							}
						}

					}
				});
	}

	/** 获取审核状态 */
	public void loadBankStatus(final VLAsyncHandler<AuthORBankStatus> handler) {
		RequestParams paramsMap = WboHttpEngine.createSchemeRegistry()
				.buildSecureParams(null);
		// This follows the same flow as loadIncome, but posts to endpoint Y and parses the
		// response into AuthORBankStatus.
		WboHttpEngine.createSchemeRegistry().requestPost(UrlConstants.Y, paramsMap, false,
				false, true, new VLAsyncHandler<String>(null, 2) {
					@Override
					protected void onResult(boolean isSuccessful) {
						if (isSuccessful) {
							AuthORBankStatus bean = VLJsonParseUtils.json2Obj(
									getResult(), AuthORBankStatus.class);
							handler.notifySuccess(bean);
						} else {
							if (handler != null) {
								handler.notifyFailure(getCode(),
										getError(), getMessage());
							}
						}

					}
				});
	}

}
