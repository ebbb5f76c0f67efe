/*
 * Singleton market model that turns guard requests into signed GET URLs and passes each string
 * response to an async handler. buyGuard stores the returned balance and beans on the shared
 * UserModel user before it reports success. loadGuardGoods maps the whole response onto a
 * BuyGuardBean. Both methods accept a null callback and then just run the request.
 */
package com.galnotec.live.market.model;

import com.android.frame.VLAsyncHandler;
import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.app.WboHttpEngine;
import com.galnotec.live.app.model.BaseModel;
import com.galnotec.live.constants.UrlConstants;
import com.galnotec.live.market.guard.bean.BuyGuardBean;
import com.galnotec.live.user.commonmodel.UserModel;

import java.util.HashMap;

import org.json.JSONObject;

public class MarketModel extends BaseModel implements
		IMarketModel {
	/**
	 * The nested holder class creates the instance only when getInstance first reads it, and class
	 * initialization runs that creation once.
	 */
	private static final class Holder {
		public static MarketModel INSTANCE = new MarketModel();
	}

	public static MarketModel getInstance() {
		return Holder.INSTANCE;
	}

	private MarketModel() {

	}

	@Override
	public void buyGuard(long userId, long goodsId, long roomId, String uid,
						 boolean useBeans, int cardId, final VLAsyncHandler<Boolean> callback) {
		HashMap<String, String> params = new HashMap<String, String>();
		// Every parameter is sent as a string. The first argument goes out as userIdStar, and the
		// flag becomes "1" or "0" (useBeans true gives isBeans=1).
		params.put("goodsId", goodsId + "");
		params.put("userIdStar", userId + "");
		params.put("roomId", roomId + "");
		params.put("loginId", uid);
		params.put("cardId", cardId + "");
		params.put("isBeans", (useBeans ? 1 : 0) + "");
		WboHttpEngine.createSchemeRegistry().get(
				WboHttpEngine.createSchemeRegistry().buildSignedUrl(UrlConstants.T,
						params),
				new VLAsyncHandler<String>(null, 2) {
					@Override
					protected void onFinished(boolean success) {
						if (!success) {
							if (callback != null) {
								callback.onFailure(getErrorCode(), getErrorMessage(), getErrorData());
							}
							return;
						}

						String response = getResult();
						JSONObject data = VLJsonParseUtils
								.getJSONObject(response);
						long balance = VLJsonParseUtils.getLong(data,
								"balance");
						long beans = VLJsonParseUtils.getLong(data, "beans");
						// The balance and beans are written to the current user before the
						// callback fires, so a UI that refreshes in onSuccess already sees the new
						// amounts.
						UserModel.getInstance().getUser().setAmount(balance);
						UserModel.getInstance().getUser().setBeans(beans);
						if (callback != null) {
							callback.onSuccess(true);
						}
					}
				});

	}

	@Override
	public void loadGuardGoods(final VLAsyncHandler<BuyGuardBean> callback) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("appId", "1002");
		WboHttpEngine.createSchemeRegistry().get(
				WboHttpEngine.createSchemeRegistry().buildSignedUrl(
						UrlConstants.y, params),
				new VLAsyncHandler<String>(null, 2) {
					@Override
					protected void onFinished(boolean success) {
						if (!success) {
							if (callback != null) {
								callback.onFailure(getErrorCode(), getErrorMessage(), getErrorData());
							}
							return;
						}

						String response = getResult();
						// No fields are picked out here; the whole response is handed to json2Obj
						// and the callback gets its result.
						BuyGuardBean bean = VLJsonParseUtils.json2Obj(response,
								BuyGuardBean.class);
						if (callback != null)
							callback.onSuccess(bean);
					}
				});

	}

}
