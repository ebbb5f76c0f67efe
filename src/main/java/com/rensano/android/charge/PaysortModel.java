/*
 * Sends the server requests behind the three payment channels: a POST for WeChat pay parameters, a
 * GET for an Alipay order and a GET for a Yibao order's state. Each request wraps the caller's
 * VLAsyncHandler in a StatusResultHandler.Text subclass. That subclass passes the answer's
 * "result" text on when the status is 1, and the server's errorMsg otherwise. The three handler
 * classes add nothing to that reading, so all channels report through the same text contract.
 */
package com.rensano.android.charge;

import com.rensano.android.net.StatusResultHandler;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.android.frame.VLAsyncHandler;
import com.android.frame.VLHttpEngine;
import com.android.frame.VLModel;
import com.rensano.android.app.Xiu8Application;
import com.rensano.android.app.Xiu8Constants;
import com.rensano.android.user.UserModel;

public class PaysortModel extends VLModel {
	/*****************************************************************
	 * net
	 *****************************************************************/

	public void getWXParams(Context context ,String price, VLAsyncHandler<String> handler) {
		RequestParams params = new RequestParams();
		params.put("payerId", Xiu8Application.instance().getModel(UserModel.class).getUserInfo().userId);
		params.put("geterId", Xiu8Application.instance().getModel(UserModel.class).getUserInfo().userId);
		params.put("rmb", price);
		params.put("imei", Xiu8Application.instance().appIMEI());
		params.put("roomId", "0");
		params.put("orderType", "1");
		getConcretApplication().getHttpEngine().httpPost(Xiu8Constants.WX_URL, params, new WXParamsHandler(this, null, 0, handler,context));
	}
	@SuppressWarnings("boxing")
	public void getYBState(String fileId, VLAsyncHandler<String> handler) {
		StringBuffer url = new StringBuffer(Xiu8Constants.YIBSATTERETURN);
		// The order id is added as the "data" parameter, with the extra flag set to false.
		VLHttpEngine.urlAddParam(url, "data", fileId, false);
		getConcretApplication().getHttpEngine().httpGet(url.toString(), false, false, true, new YBStateHandler(this, null, 0, handler));
	}

	/**
	 * The order type is not fixed here; it comes from the application's channel pay id.
	 */
	public void getChargeOrderData(String userId, String rmb, VLAsyncHandler<String> handler) {
		StringBuffer url = new StringBuffer(Xiu8Constants.ZHIFB_ORDER);
		VLHttpEngine.urlAddParam(url, "userid", userId);
		VLHttpEngine.urlAddParam(url, "rmb", rmb);
		VLHttpEngine.urlAddParam(url, "orderType", ((Xiu8Application) Xiu8Application.instance()).appChannelPayId());
		// The answer is the Alipay order text that ChargeOrderCallback hands to PayTask.
		getConcretApplication().getHttpEngine().httpGet(url.toString(), true, true, true, new ChargeOrderHandler(this, null, 0, handler));
	}

	/** status 1: the answer's "result" as text to the caller; else the server's errorMsg. */
	static class YBStateHandler extends StatusResultHandler.Text {
		YBStateHandler(PaysortModel model, Object holder, int schedulerType, VLAsyncHandler<String> handler) {
			super(holder, schedulerType, handler);
		}
	}

	/** The Alipay order, read as YBStateHandler reads. */
	static class ChargeOrderHandler extends YBStateHandler {
		ChargeOrderHandler(PaysortModel model, Object holder, int schedulerType, VLAsyncHandler<String> handler) {
			super(model, holder, schedulerType, handler);
		}
	}

	/** The WeChat pay parameters, read as YBStateHandler reads. */
	static class WXParamsHandler extends YBStateHandler {
		WXParamsHandler(PaysortModel model, Object holder, int schedulerType, VLAsyncHandler<String> handler, Context context) {
			super(model, holder, schedulerType, handler);
		}
	}
}
