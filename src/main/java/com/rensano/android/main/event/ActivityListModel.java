/*
 * Sends the event-area HTTP requests: the event list, the first-recharge state, the reward tiers,
 * the claim states and claims, the home-page origami check and claim, and the room activity list.
 * Each request is given a ResultCallback subclass that reads the JSON answer, treats status 1 as
 * success and passes its "result" on to the caller's handler. Some callbacks first store a parsed
 * copy of the result: the event list in EventMoreList, the tiers in FirstRechargeModel and room
 * activities in roomActivityList, so callers read those stores once their handler reports success.
 * Creating the model starts a first-recharge state request.
 */
package com.rensano.android.main.event;

import com.loopj.android.http.RequestParams;
import com.android.frame.VLAsyncHandler;
import com.android.frame.VLHttpEngine;
import com.android.frame.VLModel;
import com.rensano.android.app.Xiu8Constants;
import com.android.frame.utils.VLTextUtils;
import com.rensano.android.user.UserModel;
import com.rensano.android.utils.JsonParseUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActivityListModel extends VLModel
{
	/**
	 * Last known first-recharge state; false until a state answer of "1" arrives.
	 */
	public boolean isRecharge = false;
	/**
	 * Returns isRecharge as it stands when this call returns, so a caller wanting the fresh answer
	 * must use the handler. Result "1" sets true, "2" sets false, and a null or any other result
	 * keeps the previous value; the handler, if given, gets the value along with any error.
	 */
	public boolean getFirstRechargeState(final VLAsyncHandler<Boolean> as)
	{
		getIsFRStatus(new VLAsyncHandler<String>(null, 0) {
			public void onFinished(String result, Error error) {
				if(result != null){
					if(result.equals("2")){//false
						isRecharge = false;
					}else if(result.equals("1")){//true
						isRecharge = true;
					}
				}
				if(as != null){
					as.onFinished(isRecharge, error);
				}
			}
		});
		return isRecharge;
	}
	
	public void getIsFRStatus(VLAsyncHandler<String> as)
	{
		String url = Xiu8Constants.FIRSTRECHARGE_GETSTATE;
		RequestParams params = new RequestParams();
		getConcretApplication().getHttpEngine()
		.httpPost(url, params,new RechargeStateCallback(this, null, 2, as));
	}
	
	public void getFRGiftInfo(VLAsyncHandler<String> as)
	{
		String url = Xiu8Constants.FIRSTRECHARGE_GETREWARDS;
		RequestParams params = new RequestParams();
		getConcretApplication().getHttpEngine()
		.httpPost(url, params,new GiftInfoCallback(this, null, 2, as));
	
		
	}
	
	public void getFRGiftStatus(VLAsyncHandler<String> as)
	{
		String url = Xiu8Constants.FIRSTRECHARGE_GETSTATE_NEW;
		RequestParams params = new RequestParams();
		getConcretApplication().getHttpEngine()
		.httpPost(url, params,new GiftStatusCallback(this, null, 2, as));
	
	}
	
	/**
	 * level is sent as the form field "level"; FirstRechargeActivity passes 1 to 4.
	 */
	public void getFRGiftBag(int level, VLAsyncHandler<String> as)
	{
		String url = Xiu8Constants.FIRSTRECHARGE_GETGIFTBAG;
		RequestParams params = new RequestParams();
		params.put("level", level);
		getConcretApplication().getHttpEngine()
		.httpPost(url, params,new GiftBagCallback(this, null, 2, as));
	
	}
	
	public void getActivityList(VLAsyncHandler<String> as)
	{
		String url = "";
		StringBuffer StringBuffer = new StringBuffer(Xiu8Constants.MAIN_EVENTLIST);
		// Every event list request carries the fixed query parameters typeId 25 and guildRoomId 0.
		VLHttpEngine.urlAddParam(StringBuffer, "typeId", "25");
		VLHttpEngine.urlAddParam(StringBuffer, "guildRoomId", "0");
		url = StringBuffer.toString();
		getConcretApplication().getHttpEngine()
		.httpGet(url,false, false, true, new EventListCallback(this, null, 2, as));
		
	}
	
	/**
	 * With no logged-in user this returns true at once and sends nothing; otherwise it posts the
	 * check, returns false, and the answer reaches the handler as a number.
	 */
	public boolean canHomeOrigami(VLAsyncHandler<Integer> as) {
		if (getModel(UserModel.class).getUserInfo() == null) {
			
			return true;
		}
		
		RequestParams params = new RequestParams();
		getConcretApplication().getHttpEngine()
		.httpPost(Xiu8Constants.EVENT_CAN_GET_ORIGAMI, params,new OrigamiCheckCallback(this, null, 2, as));
		return false;
	}
	
	public void getHomeOrigami(VLAsyncHandler<Integer> as) {
		// With no logged-in user this returns without a request, so the handler is never called.
		if (getModel(UserModel.class).getUserInfo() == null) {
			
			return ;
		}

		RequestParams params = new RequestParams();
		getConcretApplication().getHttpEngine().httpPost(Xiu8Constants.EVENT_GET_ORIGAMI, params,
				new OrigamiCallback(this, null, 2, as));
	}
	
	public void getRoomActivity(VLAsyncHandler<String> as)
	{

		String url = "";
		StringBuffer StringBuffer = new StringBuffer(Xiu8Constants.ACTIVITY_ROOM_GETLIST);
		url = StringBuffer.toString();
		getConcretApplication().getHttpEngine()
				.httpGet(url, false, false, true,
						new RoomActivityCallback(this, null, 2, as));
	}
	
	/**
	 * Replaced by RoomActivityCallback on each successful room activity answer; null until the
	 * first one.
	 */
	List<ActivityRoomListBean> roomActivityList;
	
	public List<ActivityRoomListBean> getRoomActivityLists(){
		
	return	roomActivityList;
	
	}
	
	@Override
	protected void onCreate(){
		super.onCreate();
	
		// Passes no handler, so this only refreshes isRecharge.
		getFirstRechargeState(null);
	}

	/** 解析 result 数组里的每个对象 */
	static <T> List<T> parseList(JSONArray array, Class<T> type) {
		List<T> list = new ArrayList<T>();
		for (int i = 0; array != null && i < array.length(); i++) {
			JSONObject obj = JsonParseUtils.getJSONObject(array, i, null);
			if (obj != null) {
				list.add(JsonParseUtils.json2Obj(obj.toString(), type));
			}
		}
		return list;
	}

	/**
	 * Base of the HTTP callbacks below: an answer with status 1 is a success and its "result" is
	 * handed on (as text, or as a number for the origami ones); any other answer is a failure
	 * with the server's errorMsg.
	 */
	abstract static class ResultCallback<T> extends VLAsyncHandler<byte[]> {
		final ActivityListModel model;
		private final VLAsyncHandler<T> handler;

		ResultCallback(ActivityListModel model, Object holder, int schedulerType, VLAsyncHandler<T> handler) {
			super(holder, schedulerType);
			this.model = model;
			this.handler = handler;
		}

		abstract T onResult(JSONObject json);

		/**
		 * Only a successful transfer is parsed; when json is null the handler fails with the
		 * engine's error message. Example: {"status":1,"result":"1"} calls onResult and passes "1"
		 * to the handler, while {"status":0,"errorMsg":"x"} fails with "x". onResult runs on
		 * success even when no handler was given, so its storing side effects still happen.
		 */
		@Override
		protected void handle(boolean success) {
			JSONObject json = success ? JsonParseUtils.getJSONObject(VLTextUtils.bytesToString(getParam(), "UTF-8")) : null;
			if (json != null && JsonParseUtils.getInt(json, "status") == 1) {
				T result = onResult(json);
				if (handler != null) {
					handler.notifySuccess(result);
				}
			} else if (handler != null) {
				handler.notifyFailure(VLAsyncRes.VLAsyncResFailed, json == null ? getErrorMessage() : JsonParseUtils.getString(json, "errorMsg"));
			}
		}
	}

	static class TextCallback extends ResultCallback<String> {
		TextCallback(ActivityListModel model, Object holder, int schedulerType, VLAsyncHandler<String> handler) {
			super(model, holder, schedulerType, handler);
		}

		@Override
		String onResult(JSONObject json) {
			return JsonParseUtils.getString(json, "result");
		}
	}

	static final class RechargeStateCallback extends TextCallback {
		RechargeStateCallback(ActivityListModel model, Object holder, int schedulerType, VLAsyncHandler<String> handler) {
			super(model, holder, schedulerType, handler);
		}
	}

	/** 首充礼包内容：存进 FirstRechargeModel */
	static final class GiftInfoCallback extends TextCallback {
		GiftInfoCallback(ActivityListModel model, Object holder, int schedulerType, VLAsyncHandler<String> handler) {
			super(model, holder, schedulerType, handler);
		}

		@Override
		String onResult(JSONObject json) {
			// The tiers are stored before the result text is returned, so the handler's success
			// can read FirstRechargeModel right away.
			model.getModel(FirstRechargeModel.class).rewards = parseList(JsonParseUtils.getJSONArray(json, "result"), FirstRechargeReward.class);
			return super.onResult(json);
		}
	}

	static final class GiftStatusCallback extends TextCallback {
		GiftStatusCallback(ActivityListModel model, Object holder, int schedulerType, VLAsyncHandler<String> handler) {
			super(model, holder, schedulerType, handler);
		}
	}

	static final class GiftBagCallback extends TextCallback {
		GiftBagCallback(ActivityListModel model, Object holder, int schedulerType, VLAsyncHandler<String> handler) {
			super(model, holder, schedulerType, handler);
		}
	}

	/** 活动列表：存进 EventMoreList，页面从那里分批取 */
	static final class EventListCallback extends TextCallback {
		EventListCallback(ActivityListModel model, Object holder, int schedulerType, VLAsyncHandler<String> handler) {
			super(model, holder, schedulerType, handler);
		}

		@Override
		String onResult(JSONObject json) {
			// The cache is replaced before the handler runs; ActivityListFragment's loadData reads
			// its first page from it in that handler.
			EventMoreList.saveList(parseList(JsonParseUtils.getJSONArray(json, "result"), ActivityListBean.class));
			return super.onResult(json);
		}
	}

	/** 房间内小喇叭活动 */
	static final class RoomActivityCallback extends TextCallback {
		RoomActivityCallback(ActivityListModel model, Object holder, int schedulerType, VLAsyncHandler<String> handler) {
			super(model, holder, schedulerType, handler);
		}

		@Override
		String onResult(JSONObject json) {
			model.roomActivityList = parseList(JsonParseUtils.getJSONArray(json, "result"), ActivityRoomListBean.class);
			return super.onResult(json);
		}
	}

	static class NumberCallback extends ResultCallback<Integer> {
		NumberCallback(ActivityListModel model, Object holder, int schedulerType, VLAsyncHandler<Integer> handler) {
			super(model, holder, schedulerType, handler);
		}

		@Override
		Integer onResult(JSONObject json) {
			return JsonParseUtils.getInt(json, "result");
		}
	}

	/** 能否领首页纸鹤：result 大于 0 可以领 */
	static final class OrigamiCheckCallback extends NumberCallback {
		OrigamiCheckCallback(ActivityListModel model, Object holder, int schedulerType, VLAsyncHandler<Integer> handler) {
			super(model, holder, schedulerType, handler);
		}
	}

	/** 领首页纸鹤：result 是领到的数目 */
	static final class OrigamiCallback extends NumberCallback {
		OrigamiCallback(ActivityListModel model, Object holder, int schedulerType, VLAsyncHandler<Integer> handler) {
			super(model, holder, schedulerType, handler);
		}
	}
}
