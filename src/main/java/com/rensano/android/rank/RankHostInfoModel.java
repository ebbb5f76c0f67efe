/*
 * Fetches one host's details by broadcast id and hands them on as a HostBean. getHostInfo builds
 * the GET URL and wraps the caller's handler in HostInfoHandler, which decodes the bytes as UTF-8
 * JSON and reports either failure or a parsed bean.
 */
package com.rensano.android.rank;

import com.android.frame.VLAsyncHandler;
import com.android.frame.VLHttpEngine;
import com.android.frame.VLModel;
import com.android.frame.utils.VLTextUtils;
import com.rensano.android.app.Xiu8Constants;
import com.rensano.android.attention.HostBean;
import com.rensano.android.utils.JsonParseUtils;

import org.json.JSONObject;

public class RankHostInfoModel extends VLModel {

	public void getHostInfo(String broadId,VLAsyncHandler<HostBean> handler) {
		StringBuffer sb = new StringBuffer(Xiu8Constants.GETHOSTINFO);
		VLHttpEngine.urlAddParam(sb, "broadId", broadId);
		getConcretApplication().getHttpEngine()
				.httpGet(sb.toString(), false, false, true, new HostInfoHandler(this, null, 2, handler));
		
	}
	

	/** 主播信息的 HTTP 回调：取 result（没有时取整个对象）解析成 HostBean */
	static final class HostInfoHandler extends VLAsyncHandler<byte[]> {
		private final VLAsyncHandler<HostBean> handler;

		HostInfoHandler(RankHostInfoModel model, Object holder, int schedulerType, VLAsyncHandler<HostBean> handler) {
			super(holder, schedulerType);
			this.handler = handler;
		}

		@Override
		protected void handle(boolean success) {
			if (handler == null) {
				return;
			}
			// A failed request and unparsable text both end in notifyFailure with the HTTP
			// handler's own result, message and code.
			JSONObject json = success ? JsonParseUtils.getJSONObject(VLTextUtils.bytesToString(getParam(), "UTF-8")) : null;
			if (json == null) {
				handler.notifyFailure(getRes(), getErrorMessage(), getErrorCode());
				return;
			}
			// Accepts both a wrapped answer like {"result":{...}} and a bare object; when "result"
			// is absent the whole object is parsed.
			JSONObject result = json.optJSONObject("result");
			handler.notifySuccess(JsonParseUtils.json2Obj((result == null ? json : result).toString(), HostBean.class));
		}
	}
}
