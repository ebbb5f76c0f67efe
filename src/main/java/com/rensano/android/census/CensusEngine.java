/*
 * Builds analytics report URLs and sends them off asynchronously. init stores a base query with
 * uuid, pid and sid, initLoginState appends a userId to form userUrl, and each public send method
 * assembles a fragment starting with "&dt=" and an event name from CustomEvents. send2Server puts
 * userUrl in front of that fragment and hands it to a new NetworkService with a RequestCallback
 * that logs the outcome. init must run before initLoginState, and initLoginState before any send;
 * a skipped step shows up as the text "null" inside the URL.
 */
package com.rensano.android.census;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import com.rensano.android.utils.NetManagerUtils;

import android.text.TextUtils;

import com.rensano.android.net.NetworkService;

public class CensusEngine {
	static final String TAG = CensusEngine.class.getSimpleName();
	 private String baseUrl;
	private String userUrl; 
	private void reportRoomClick(String eventId,String roomId){
		// An empty or null roomId becomes "0", so ("follow", "") gives "&dt=follow&broadcastId=0".
		String params="&dt="+eventId+"&broadcastId="+(TextUtils.isEmpty(roomId)?"0":roomId);
		send2Server(params);
	}
	
	private void reportEvent(String eventId,String roomId, String giftType ,String value){ 
		// amount is always appended, even for an empty value, while gift_id is added only for a
		// non-empty giftType; sendChargeSuc("30") thus yields
		// "&dt=recharge_suc&broadcastId=0&amount=30".
		String params="&dt="+eventId+"&broadcastId="+(TextUtils.isEmpty(roomId)?"0":roomId)+"&amount="+value;
		if(!TextUtils.isEmpty(giftType)){
			params+=("&gift_id="+giftType);
		}
		
		 
		send2Server(params);	
	}
	public void init(String uuid, String pid, String sid) {
		// Values are joined without URL encoding, so they are expected to be URL-safe already.
		this.baseUrl = "http://stats.example/report.png?ct=2&refer=&spt=&uuid=" + uuid + "&pid=" + pid + "&sid=" + sid;
	}

	public void initLoginState( String userId) {
		this.userUrl = this.baseUrl  + "&userId=" + userId;
	}
	 
	
 
		
	public void send2Server(String param ) {			
		// If initLoginState never ran, userUrl is null and the request starts with "null&dt=".
		param = userUrl + param;
 		// Each call creates its own NetworkService and callback, so reports share no request
 		// state.
 		new NetworkService().sendAsyncRequest(new RequestCallback(this), param ,"");	
	}
	
	public void sendChargeConfirm(String value){
		reportEvent(CustomEvents.EVENT_RECHARGE_CONFIRM, "", "", value);
	}
	
	public void sendChargeSuc(String value){
		reportEvent(CustomEvents.EVENT_RECHARGE_SUC, "", "", value);
	}
	
	public void sendChat(String chatType,String roomId){		 
		String params="&dt="+CustomEvents.EVENT_CHAT+"&broadcastId="+(TextUtils.isEmpty(roomId)?"0":roomId)+"&type="+chatType;
		send2Server(params);
	} 
	
	public void sendFollow(String roomId){
		reportRoomClick(CustomEvents.EVENT_FOLLOW,roomId);
	}
	
	public void sendGiftSendFailedByShort(String roomId,String giftId,String costRtb){
		reportEvent(CustomEvents.EVENT_GIFT_FAIL_BY_SHORT,roomId,giftId,costRtb);
	}
	 
	public void sendGiftSendSuc(String roomId,String giftId,String costRtb){ 
		reportEvent(CustomEvents.EVENT_GIFT_SEND_SUC,roomId,giftId,costRtb);
	}
	
	public void sendHome(){
	 	String params="&dt="+CustomEvents.EVENT_HOME;
		send2Server(params);
	}	
	
	public void sendHomeFirst(){
	 	String params="&dt="+CustomEvents.EVENT_HOME_FIRST;
		send2Server(params);
	}
	
	public void sendRegister(String type){
	 	 String params="&dt="+CustomEvents.EVENT_REGISTER+"&by="+type;
 		 send2Server(params); 
	} 
	
	public void sendRoomWithDuration(String eventId,String roomId,long time){		
		String params="&dt="+eventId+"&broadcastId="+(TextUtils.isEmpty(roomId)?"0":roomId)+"&duration="+time;
		send2Server(params);
	}
	
	public void sendRoomChatSuc(String roomId,long time){		 
		sendRoomWithDuration(CustomEvents.EVENT_ROOM_CHAT_SUC,roomId,time);
	}
	 
	public void sendRoomClick(String roomId){
		reportRoomClick(CustomEvents.EVENT_ROOM_CLICK,roomId);
	} 
	
	public void sendRoomQuit(String roomId,long time){		
		sendRoomWithDuration(CustomEvents.EVENT_ROOM_QUIT,roomId,time);
	}
	
	public void sendRoomVideoSuc(String roomId,long time){		
		sendRoomWithDuration(CustomEvents.EVENT_ROOM_VIDEO_SUC,roomId,time);
	} 
	 

	/** Logs whether NetworkService's report went through. */
	static class RequestCallback extends Handler {
		private final CensusEngine engine;

		RequestCallback(CensusEngine engine) {
			// Bound to the main looper, so handleMessage runs on the UI thread whatever thread
			// delivers the reply.
			super(Looper.getMainLooper());
			this.engine = engine;
		}

		@Override
		public void handleMessage(Message msg) {
			String result = msg.getData().getString("result");
			// A missing "result" entry or the NET_CONNECT_FAIL marker counts as failure; any other
			// string, even an error body, is logged as reported.
			Log.i(TAG, result == null || NetManagerUtils.NET_CONNECT_FAIL.equals(result) ? "report failed" : "reported");
		}
	}
}
