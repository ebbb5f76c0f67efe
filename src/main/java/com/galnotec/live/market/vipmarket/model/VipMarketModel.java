/*
 * Implements the VIP market operations as HTTP calls through the shared engine. Most are POSTs
 * with secure-built parameters, and the goods list is a plain GET. Each call wraps the caller's
 * handler in an inner string handler. On failure, that inner handler forwards the status, message
 * and code unchanged. On success, it either parses the JSON into a bean or hands back the raw
 * response string. Buying and upgrading also copy the returned balance and beans into the user
 * held by the shared user model before the caller is notified.
 */
package com.galnotec.live.market.vipmarket.model;

import com.android.frame.VLAsyncHandler;
import com.android.frame.utils.VLJsonParseUtils;
import com.android.frame.utils.VLUtils;
import com.galnotec.live.app.WboHttpEngine;
import com.galnotec.live.constants.UrlConstants;
import com.galnotec.live.market.vipmarket.bean.VipBean;
import com.galnotec.live.market.vipmarket.bean.VipInfoBean;
import com.galnotec.live.user.commonmodel.UserModel;

import java.util.HashMap;

import org.json.JSONObject;

public class VipMarketModel implements IVipMarketModel {

	@Override
	public void getVipInfo(long userId, final VLAsyncHandler<VipInfoBean> handler) {
		// Every parameter value is sent as a string, so numeric ids are concatenated with an empty
		// string.
		HashMap<String, String> params = VLUtils.getParams("userId", userId + "");
		// The engine is fetched once to build the signed parameters and again to send the request.
		WboHttpEngine.createSchemeRegistry().post(UrlConstants.VIP_INFO,
				WboHttpEngine.createSchemeRegistry().buildSecureParams(params), new VLAsyncHandler<String>(null, 2) {

					@Override
					protected void onResult(boolean success) {
						// A null handler is allowed here and in every other method: the request
						// still runs, but no one is told the outcome.
						if (!success) {
							if (handler != null) {
								handler.notifyFailure(getStatus(), getErrorMessage(), getErrorCode());
							}
							return;
						}
						// The response body is mapped onto the bean class. The caller receives
						// whatever object the parser returns.
						VipInfoBean bean = VLJsonParseUtils.json2Obj(getResult(), VipInfoBean.class);
						if (handler != null) {
							handler.notifySuccess(bean);
						}
					}
				});
	}

	@Override
	public void getGiftPackage(long userId, String loginId, final VLAsyncHandler<String> handler) {
		HashMap<String, String> params = VLUtils.getParams("userId", userId + "", "loginId", loginId);
		WboHttpEngine.createSchemeRegistry().post(UrlConstants.VIP_GIFT_PACKAGE,
				WboHttpEngine.createSchemeRegistry().buildSecureParams(params), new VLAsyncHandler<String>(null, 2) {

					@Override
					protected void onResult(boolean success) {
						if (!success) {
							if (handler != null) {
								handler.notifyFailure(getStatus(), getErrorMessage(), getErrorCode());
							}
							return;
						}
						if (handler != null) {
							// The raw response text is passed through without parsing, so the
							// caller must read any fields itself.
							handler.notifySuccess(getResult());
						}
					}
				});

	}

	@Override
	public void getVipBean(final VLAsyncHandler<VipBean> handler) {
		// The goods list needs no user data, so it is a GET on a plain URL built with no
		// parameters.
		WboHttpEngine.createSchemeRegistry().get(
				WboHttpEngine.createSchemeRegistry().buildPlainUrl(UrlConstants.VIP_GOODS, null),
				new VLAsyncHandler<String>(null, 0) {
					@Override
					protected void onResult(boolean success) {
						if (!success) {
							if (handler != null) {
								handler.notifyFailure(getStatus(), getErrorMessage(), getErrorCode());
							}
							return;
						}
						VipBean bean = VLJsonParseUtils.json2Obj(getResult(), VipBean.class);
						if (handler != null) {
							handler.notifySuccess(bean);
						}
					}
				});
	}

	@Override
	public void openVip(long userId, String loginId, long goodsId, int typeCode, int isBeans,
			final VLAsyncHandler<String> handler) {
		// For example, userId 42, goodsId 7, typeCode 1 and isBeans 0 are sent as the strings
		// "42", "7", "1" and "0", along with the login id.
		HashMap<String, String> params = VLUtils.getParams("userId", userId + "", "loginId", loginId, "goodsId", goodsId
				+ "", "typeCode", typeCode + "", "isBeans", isBeans + "");
		WboHttpEngine.createSchemeRegistry().post(UrlConstants.VIP_BUY,
				WboHttpEngine.createSchemeRegistry().buildSecureParams(params), new VLAsyncHandler<String>(null, 0) {
					@Override
					protected void onResult(boolean success) {
						if (!success) {
							if (handler != null) {
								handler.notifyFailure(getStatus(), getErrorMessage(), getErrorCode());
							}
							return;
						}
						// The success body is expected to carry the user's new "balance" and
						// "beans" after the purchase.
						JSONObject jsonObject = VLJsonParseUtils.getJSONObject(getResult());
						long balance = VLJsonParseUtils.getLong(jsonObject, "balance");
						long beans = VLJsonParseUtils.getLong(jsonObject, "beans");
						// The cached user is updated before the handler runs, so code reacting to
						// success already sees the new amounts.
						UserModel.getInstance().getUser().setAmount(balance);
						UserModel.getInstance().getUser().setBeans(beans);
						if (handler != null) {
							handler.notifySuccess(getResult());
						}
					}
				});
	}

	@Override
	public void upgradeVip(long userId, String loginId, int isBeans, final VLAsyncHandler<String> handler) {
		HashMap<String, String> params = VLUtils.getParams("userId", userId + "", "loginId", loginId, "isBeans", isBeans
				+ "");
		WboHttpEngine.createSchemeRegistry().post(UrlConstants.VIP_UPGRADE,
				WboHttpEngine.createSchemeRegistry().buildSecureParams(params), new VLAsyncHandler<String>(null, 0) {
					@Override
					protected void onResult(boolean success) {
						if (!success) {
							if (handler != null) {
								handler.notifyFailure(getStatus(), getErrorMessage(), getErrorCode());
							}
							return;
						}
						// Same balance and beans refresh as a purchase, because an upgrade also
						// spends the user's funds.
						JSONObject jsonObject = VLJsonParseUtils.getJSONObject(getResult());
						long balance = VLJsonParseUtils.getLong(jsonObject, "balance");
						long beans = VLJsonParseUtils.getLong(jsonObject, "beans");
						UserModel.getInstance().getUser().setAmount(balance);
						UserModel.getInstance().getUser().setBeans(beans);
						if (handler != null) {
							handler.notifySuccess(getResult());
						}
					}
				});
	}

	@Override
	public void getUpgradeBalance(long userId, final VLAsyncHandler<String> handler) {
		HashMap<String, String> params = VLUtils.getParams("userId", userId + "");
		WboHttpEngine.createSchemeRegistry().post(UrlConstants.VIP_UPGRADE_BALANCE,
				WboHttpEngine.createSchemeRegistry().buildSecureParams(params), new VLAsyncHandler<String>(null, 0) {

					@Override
					protected void onResult(boolean success) {
						if (!success) {
							if (handler != null) {
								handler.notifyFailure(getStatus(), getErrorMessage(), getErrorCode());
							}
							return;
						}
						// The caller parses "upgradeBalance" out of this raw string.
						if (handler != null) {
							handler.notifySuccess(getResult());
						}
					}
				});

	}

}
