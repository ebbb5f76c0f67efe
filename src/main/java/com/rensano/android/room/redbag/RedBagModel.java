/*
 * Loads the room's red-bag options and sends red bags over the app's HTTP engine. onCreate starts
 * a GET for the config. ConfigResponseHandler parses the reply's result field through parseConfig
 * and caches it in configBean, which getRedBag returns. sendRedBag posts the form fields, and
 * SendRedBagResponseHandler passes the result string on to the caller's handler.
 */
package com.rensano.android.room.redbag;

import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.android.frame.VLAsyncHandler;
import com.android.frame.VLModel;
import com.rensano.android.app.Xiu8Constants;
import com.rensano.android.room.RoomModel;
import com.rensano.android.utils.JsonParseUtils;
import org.json.JSONObject;

public class RedBagModel extends VLModel {
	
	/**
	 * Null or empty content gives null; otherwise the text is parsed to a JSONObject, and its
	 * string form is mapped to RedBagConfigBean.
	 */
	final RedBagConfigBean parseConfig(String content){
		RedBagConfigBean result = null;
		if(!TextUtils.isEmpty(content)){
			result = JsonParseUtils.json2Obj(JsonParseUtils.getJSONObject(content).toString(), RedBagConfigBean.class);
		}
		return result;
	}
	
	// 获取房间红包配置信息
	public void getConfigInfo(){
		getConcretApplication().getHttpEngine().httpGet(Xiu8Constants.ROOM_GET_REDBAG_CONFIG_INFO,true, true, true, new ConfigResponseHandler(this, null, 2));
	}
	
	/**
	 * Null until the config reply is parsed, and stays null if its result is empty.
	 */
	RedBagConfigBean configBean;
	
	/**
	 * Returns the cached config, not a red bag; callers must allow for null before the GET
	 * completes.
	 */
	public RedBagConfigBean getRedBag(){
		return configBean;
	}
	
	@Override
	protected void onCreate() {
		super.onCreate();
		
		getConfigInfo();
		
	}
	
	/**
	 * 发红包
	 * @param roomId 房间ID
	 * @param count 个数
	 * @param money 总金额
	 * @param type 红包类型
	 * @param userId 用户id
	 * @param responseHandler 回调
	 */
	public void sendRedBag(String roomId,String count,String money,String type,String userId,VLAsyncHandler<String> responseHandler){
        // All five values go as form parameters under the keys shown.
        RequestParams requestParams = new RequestParams();
        requestParams.put("roomId", roomId);
        requestParams.put("count", count);
        requestParams.put("money", money);
        requestParams.put("type", type);
        requestParams.put("userId", userId);
        
        RedBagModel.this.getConcretApplication().getHttpEngine().httpPost(Xiu8Constants.ROOM_SEND_REDBAG, requestParams, new SendRedBagResponseHandler(RedBagModel.this, null, 2, responseHandler));
	}

	/** 红包配置的回复：result 解析后存进 configBean */
	static class ConfigResponseHandler extends RoomModel.ReplyHandler {
		private final RedBagModel model;

		ConfigResponseHandler(RedBagModel model, Object holder, int schedulerType) {
			super(holder, schedulerType);
			this.model = model;
		}

		@Override
		protected void onReply(JSONObject json) {
			// A null reply leaves any earlier config in place.
			if (json != null)
				model.configBean = model.parseConfig(JsonParseUtils.getString(json, "result"));
		}
	}

	/** 发红包的回复：成功把 result 交给调用者 */
	static class SendRedBagResponseHandler extends RoomModel.ReplyHandler {
		private final VLAsyncHandler<String> callback;

		SendRedBagResponseHandler(RedBagModel model, Object holder, int schedulerType, VLAsyncHandler<String> callback) {
			super(holder, schedulerType);
			this.callback = callback;
		}

		@Override
		protected void onReply(JSONObject json) {
			// A null reply is delivered with a null result.
			deliver(callback, json, json == null ? null : JsonParseUtils.getString(json, "result"));
		}
	}
}
