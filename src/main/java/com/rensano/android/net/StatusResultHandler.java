package com.rensano.android.net;

import android.text.TextUtils;

import org.json.JSONObject;

import com.android.frame.VLAsyncHandler;
import com.rensano.android.utils.JsonParseUtils;

/**
 * Reads an answer {"status":1,"result":…}: onResult makes the caller's result of it; any other
 * status, or no answer, fails with the server's errorMsg.
 */
public abstract class StatusResultHandler<T> extends VLAsyncHandler<byte[]> {
	protected final VLAsyncHandler<T> handler;

	public StatusResultHandler(Object holder, int schedulerType, VLAsyncHandler<T> handler) {
		super(holder, schedulerType);
		this.handler = handler;
	}

	@Override
	protected void handler(boolean succeed) {
		JSONObject json = succeed ? JsonParseUtils.getJSONObject(getResult()) : null;
		if (json != null && JsonParseUtils.getInt(json, "status") == 1) {
			handler.notifySuccess(onResult(json));
		} else {
			String error = json == null ? null : JsonParseUtils.getString(json, "errorMsg");
			handler.notifyFailure(VLAsyncRes.VLAsyncResFailed, TextUtils.isEmpty(error) ? "网络不给力，请稍后再试" : error);
		}
	}

	protected abstract T onResult(JSONObject json);

	/** Hands on the answer's "result" as text. */
	public static class Text extends StatusResultHandler<String> {
		public Text(Object holder, int schedulerType, VLAsyncHandler<String> handler) {
			super(holder, schedulerType, handler);
		}

		@Override
		protected String onResult(JSONObject json) {
			return json.optString("result");
		}
	}
}
