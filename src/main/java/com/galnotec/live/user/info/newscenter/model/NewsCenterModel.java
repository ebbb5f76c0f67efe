/*
 * Loads one page of news-center entries and marks a tip as read, both through signed GET URLs
 * built from a parameter map. On success each string response is parsed and passed to the caller's
 * handler. On failure the code, error and message go to the handler instead.
 */
package com.galnotec.live.user.info.newscenter.model;

import com.android.frame.VLAsyncHandler;
import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.app.WboHttpEngine;
import com.galnotec.live.app.WboModel;
import com.galnotec.live.constants.UrlConstants;
import com.galnotec.live.user.info.newscenter.bean.NewsCenterBean;

import org.json.JSONObject;

import java.util.HashMap;

public class NewsCenterModel extends WboModel {

	public void loadNewsCenter(int pageIndex, final VLAsyncHandler<NewsCenterBean> handler) {
		HashMap<String, String> params = new HashMap<String, String>();
		// The page index goes into the signed URL as its decimal string.
		params.put("pageIndex", String.valueOf(pageIndex));
		String url = WboHttpEngine.createSchemeRegistry().buildSignedUrl(UrlConstants.av, params);
		WboHttpEngine.createSchemeRegistry().get(url,
				new VLAsyncHandler<String>(null, 2) {
					@Override
					protected void onResult(boolean isSuccessful) {
						if (isSuccessful) {
							NewsCenterBean bean = VLJsonParseUtils.json2Obj(getResult(),
									NewsCenterBean.class);
							handler.notifySuccess(bean);
						} else {
							// Both branches call the handler with no null check, so a non-null
							// handler is required in this class.
							handler.notifyFailure(getCode(),
									getError(), getMessage());
						}
					}
				});
	}

	public void markTipsRead(String tipsId, final VLAsyncHandler<Integer> handler) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("tipsId", tipsId);
		String url = WboHttpEngine.createSchemeRegistry().buildSignedUrl(UrlConstants.aw, params);
		WboHttpEngine.createSchemeRegistry().get(url, new VLAsyncHandler<String>(null, 2) {
			@Override
			protected void onResult(boolean isSuccess) {
				if (isSuccess) {
					JSONObject json = VLJsonParseUtils.getJSONObject(getResult());
					// Only the status field of the response reaches the handler; the rest of the
					// JSON is discarded.
					int status = VLJsonParseUtils.getInt(json, "status");
					handler.notifySuccess(status);
				} else {
					handler.notifyFailure(getCode(), getError(), getMessage());
				}
			}
		});

	}

}
