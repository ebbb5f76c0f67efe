/*
 * Fetches the car store's category list over HTTP and parses it into CateGoryBean objects for the
 * caller's handler. loadCarList builds the query from a fixed app id and the current user id and
 * issues a GET. It converts the response's "list" array, and failures pass through the handler's
 * error path with their status, message and code.
 */
package com.galnotec.live.market.carmarket.model;

import com.android.frame.VLAsyncHandler;
import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.app.WboHttpEngine;
import com.galnotec.live.constants.UrlConstants;
import com.galnotec.live.market.carmarket.bean.CateGoryBean;
import com.galnotec.live.user.commonmodel.UserModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StoreCarModel   implements IStoreCarModel{

	/**
	 * Returns a fresh instance on each call; the model holds no fields, so separate instances
	 * behave alike.
	 */
	public static StoreCarModel getInstance() {
		return new StoreCarModel();
	}

	private StoreCarModel() {
		
	}
	
	@Override
	public void loadCarList(final VLAsyncHandler<List<CateGoryBean>> handler) {
		Map<String, Object> mapParams = new HashMap<String, Object>();
		mapParams.put("appId", "1002");
		mapParams.put("userId", UserModel.getInstance().getUserId() + "");
		WboHttpEngine.createSchemeRegistry().get(
				WboHttpEngine.createSchemeRegistry().buildUrl(
						UrlConstants.STORE_CAR_LIST,
						mapParams),
				new VLAsyncHandler<String>(null, 2) {

					@Override
					protected void onResult(boolean success) {
						// getParam holds the response string, read as a JSON object whose "list"
						// array maps to CateGoryBean entries.
						if (success) {
							List<CateGoryBean> cateGoryBean = VLJsonParseUtils
									.parseJsonArray2List(
											VLJsonParseUtils.getJSONArray(
													VLJsonParseUtils.getJSONObject(getParam()),
													"list"), CateGoryBean.class);
							// An empty or unparsable list is reported to callers as an empty
							// success result.
							if (cateGoryBean == null || cateGoryBean.size() < 1) {
								if (handler != null) {
									handler.handleSuccess(new ArrayList<CateGoryBean>());
								}
								return;
							}
							if (handler != null) {
								handler.handleSuccess(cateGoryBean);
							}
						} else {
							// A null handler makes the request fire-and-forget: both results and
							// errors are dropped.
							if (handler != null) {
								handler.handleError(getStatus(), getMessage(), getCode());
							}
						}

					}
				});
	}
}
