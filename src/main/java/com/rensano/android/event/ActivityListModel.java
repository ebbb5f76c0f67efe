/*
 * Shared model that issues the HTTP requests for the activity list, the room activity config,
 * origami eligibility and claim, and first-recharge state and gift. Each method wraps the caller's
 * handler in a dedicated response handler, so results arrive asynchronously. onCreate starts a
 * first-recharge state query through FirstRechargeUtils.
 */
package com.rensano.android.event;

import com.loopj.android.http.RequestParams;
import com.android.frame.VLAsyncHandler;
import com.android.frame.VLModel;
import com.rensano.android.app.Xiu8Constants;
import com.rensano.android.user.UserModel;

import java.util.List;

public class ActivityListModel extends VLModel{

	/**
	 * Not assigned anywhere in this class; read through getRoomActivityLists.
	 */
	List<ActivityRoomListBean> roomActivityList;
	
	@Override
	protected void onCreate() {
		super.onCreate();
		FirstRechargeUtils.getFirstRechargeState();
	}
	
	public List<ActivityRoomListBean> getRoomActivityLists(){
		return roomActivityList;
	}
	
	public void getActivityList(VLAsyncHandler<String> handler){
		StringBuffer buffer = new StringBuffer(Xiu8Constants.ACTIVITY_GETLIST);
		getConcretApplication().getHttpEngine().httpGet(buffer.toString(), false,false, true,
				new ActivityListResponseHandler(this,null,2, handler));		
	}
	
	private static final String originalURL = "http://m.live.example/proxy-web/system/mobile/generalConfig?name=roomActList"; 
	public void getRoomActivity(VLAsyncHandler<String> handler) {
		StringBuffer buffer = new StringBuffer(originalURL);
		getConcretApplication().getHttpEngine().httpGet(buffer.toString(), false,false, true,
				new RoomActivityResponseHandler(this,null,2, handler));		
	}
	/**
	 * With no logged-in user, it returns true at once and sends no request. Otherwise it posts the
	 * token with fromId "6" and returns false, and the eligibility result arrives through the
	 * handler.
	 */
	public boolean canHomeOrigami(VLAsyncHandler<Integer> handler){
		
		if(getModel(UserModel.class).getUserInfo() == null){
			return true;
		}
		RequestParams params = new RequestParams();
		params.put("token", getModel(UserModel.class).getUserInfo().token);
		params.put("fromId", "6");
		getConcretApplication().getHttpEngine().httpPost(Xiu8Constants.EVENT_CAN_GET_ORIGAMI,params,
				new CanGetOrigamiResponseHandler(this,null,2, handler));
		return false;
	}
	
	/**
	 * With no logged-in user, it returns without a request and without calling the handler.
	 */
	public void getHomeOrigami(VLAsyncHandler<Integer> handler){		
		if(getModel(UserModel.class).getUserInfo() == null)return;
		RequestParams params = new RequestParams();
		params.put("token", getModel(UserModel.class).getUserInfo().token);
		params.put("fromId", "6");
		getConcretApplication().getHttpEngine().httpPost(Xiu8Constants.EVENT_GET_ORIGAMI,params,
				new HomeOrigamiResponseHandler(this,null,2, handler));
	}
	
	//第一次充值获取状态和礼包
	public void getFRGifyBag(String getType,VLAsyncHandler<String> handler){
		// getType picks the endpoint: "isCanGet" queries the state and "getFRGiftBag" fetches the
		// gift content. The request is sent with empty params through httpPostSecurity.
		String url="";
		if(getType.equals("isCanGet")){
			url = Xiu8Constants.FIRSTRECHARGE_GETSTATE;
		}else if(getType.equals("getFRGiftBag")){
			url = Xiu8Constants.FIRSTRECHARGE_GETGIFTCONTENT;
		}
		RequestParams params = new RequestParams();
		getConcretApplication().getHttpEngine().httpPostSecurity(url, params,
				new GiftBagStateResponseHandler(this, null, 2,handler));
	}
}
