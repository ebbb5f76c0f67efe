package com.rensano.android.main.event;

import com.loopj.android.http.RequestParams;
import com.android.frame.VLAsyncHandler;
import com.android.frame.VLHttpEngine;
import com.android.frame.VLModel;
import com.rensano.android.app.Xiu8Constants;
import com.rensano.android.user.UserModel;

import java.util.List;

public class ActivityListModel extends VLModel
{
	public boolean isRecharge = false;
	/**
	 * This returns isRecharge at once, holding the previous response's value (false before any).
	 * The fresh value reaches only the handler.
	 */
	public boolean getFirstRechargeState(final VLAsyncHandler<Boolean> as)
	{
		getIsFRStatus(new VLAsyncHandler<String>(null, 0) {
			public void onFinished(String result, Error error) {
				// "1" sets the flag and "2" clears it. A null or any other result keeps the old
				// value, which is still reported along with the error.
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
		// The query is fixed to typeId 25 and guildRoomId 0.
		VLHttpEngine.urlAddParam(StringBuffer, "typeId", "25");
		VLHttpEngine.urlAddParam(StringBuffer, "guildRoomId", "0");
		url = StringBuffer.toString();
		getConcretApplication().getHttpEngine()
		.httpGet(url,false, false, true, new EventListCallback(this, null, 2, as));
		
	}
	
	/**
	 * With no logged-in user this returns true and sends no request. Otherwise it returns false,
	 * and the answer comes through the handler.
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
		// With no logged-in user this returns without calling the handler.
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
	
	List<ActivityRoomListBean> roomActivityList;
	
	public List<ActivityRoomListBean> getRoomActivityLists(){
		
	return	roomActivityList;
	
	}
	
	@Override
	protected void onCreate(){
		super.onCreate();
	
		// Starts a state fetch with no handler, so isRecharge gets filled early.
		getFirstRechargeState(null);
	}
}
