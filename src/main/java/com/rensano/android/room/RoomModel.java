/*
 * Holds the state of one live room (host, public and private chat, headline history, audience, day
 * and real-time fan ranks, the gift animation queue, red bags) and turns server input into
 * broadcastMessage calls for listeners. A visit starts with enterRoom(HostBean), which leads to
 * enterRoom(String): it resets the lists and asks for the host's live status; EnterRoomHandler
 * passes the reply to onLiveStatusUpdated, which requests host details. HostDetailHandler then
 * replaces host and, on the first load, calls refreshRoomInfo, which opens the chat socket. Socket
 * messages arrive on the main looper through SocketMessageHandler, which routes each command
 * string to an on… method that updates the lists and broadcasts a numeric code. HTTP replies pass
 * through ReplyHandler subclasses, which accept only status 1. Most lists stay null until
 * enterRoom runs initLists, so list accessors and socket callbacks need a room to have been
 * entered first.
 */
package com.rensano.android.room;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.android.frame.VLApplication;
import com.android.frame.VLAsyncHandler;
import com.android.frame.utils.VLBitmapUtils;
import com.android.frame.debug.VLDebug;
import com.android.frame.VLHttpEngine;
import com.android.frame.VLModel;
import com.android.frame.utils.VLNumberUtils;
import com.android.frame.utils.VLResourceUtils;
import com.android.frame.utils.VLTextUtils;
import com.rensano.android.app.Xiu8Application;
import com.rensano.android.app.Xiu8Constants;
import com.rensano.android.app.Xiu8ImageLoaderModel;
import com.rensano.android.app.Xiu8ImageUrlUtils;
import com.rensano.android.attention.HostBean;
import com.rensano.android.census.CensusHttpModel;
import com.rensano.android.census.Utils_CensusBAndU;
import com.rensano.android.noviceguide.NoviceGuideModel;
import com.rensano.android.room.gift.GiftModel;
import com.rensano.android.room.gift.gifteffect.DownLoadGifService;
import com.rensano.android.room.gift.gifteffect.GifDownLoadBean;
import com.rensano.android.room.newbag.NewBag;
import com.rensano.android.room.redbag.RedBagBean;
import com.rensano.android.room.redbag.RedBagIsShow;
import com.rensano.android.room.stickers.StrickersModel;
import com.rensano.android.share.ShareActivity;
import com.rensano.android.share.ShareBean;
import com.rensano.android.socket.ChatMsgSocket;
import com.rensano.android.user.UserBean;
import com.rensano.android.user.UserModel;
import com.rensano.android.utils.JsonParseUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import android.os.Looper;
import android.os.Message;
import com.google.gson.reflect.TypeToken;
import java.util.Comparator;

/**
 * Inherits broadcastMessage and getModel from VLModel; sibling models (UserModel, GiftModel,
 * CensusHttpModel and others) are reached through getModel rather than stored.
 */
public class RoomModel extends VLModel {

	static final String TAG = RoomModel.class.getSimpleName();
	/**
	 * Null whenever no room connection exists; connectSocket creates and starts it, and
	 * disconnectSocket stops and clears it. Every send method checks it for null and does nothing
	 * while it is unset.
	 */
	private ChatMsgSocket chatSocket;

	/**
	 * Public chat, capped at 100 entries by addPubMessage; addWelcomeMessages recreates it on
	 * every room entry.
	 */
	private List<ChatMessage> pubMsg;
	/**
	 * Set to the application in initLists and used for starting the download service and for
	 * census calls, so it is null before the first room entry.
	 */
	private Context context;
	/**
	 * Private chat, capped at 100 entries by addPriMessage and recreated by initLists.
	 */
	List<ChatMessage> priMsg;
	/**
	 * Day rank, kept sorted by descending amount and trimmed to 6 entries by onDayFansRank.
	 */
	public List<FansBean> mFanDayBeans;
	/**
	 * Replaced as a whole by onFanListLoaded, changed one entry at a time by onFanUpdated, and not
	 * trimmed.
	 */
	public List<FansBean> mFanCurrentBeans; // 实时榜列表
	/**
	 * Null outside a room. HostDetailHandler replaces the whole object. Many methods (getAudience,
	 * cancelAttention, getRoomFansRank, sendMessage, showShare) read it without a null check, so
	 * they must only be called while in a room.
	 */
	HostBean host;
	/**
	 * Last audience count received from the socket; exitRoom resets it to 0.
	 */
	private int userNum;
	private List<ChatMessage> headLine;
	/**
	 * The only list created at declaration; initLists does not touch it, so red bags survive a
	 * room change until clearRedBagList runs.
	 */
	private List<RedBagBean> redBagList = new ArrayList<RedBagBean>();
	private NewBag newBag;

	/**
	 * 用户列表
	 */
	public List<RoomUser> userList;
	/**
	 * Copy-on-write, so readers iterate over a snapshot while onGiftDownload appends entries to
	 * it.
	 */
	public List<GifDownLoadBean> mGifDownBeanList;
	/**
	 * Maps a gift id to the version used in the download and local file paths; onGiftDownload
	 * treats a gift id missing from it as one with no local animation.
	 */
	public Map<String, String> mDownBeanMap;

	/**
	 * getPlayUrl appends an optional "F-" prefix and the host's user id to this base.
	 */
	private String rtmpBaseUrl = "rtmp://stream.example/liverepeater/";
	/**
	 * Selects the public-room variants: the "F-" play URL prefix, the public audience endpoint,
	 * and the uid == pid rule in isCurrentFang. It is set by enterRoom and recomputed by
	 * updatePublicState.
	 */
	public boolean isPublic = false;

	/**
	 * Built on the main looper, so every on… method called from the socket runs on the main
	 * thread.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new SocketMessageHandler(this);

	/**
	 * Creates the list lazily and broadcasts after each single add, so a history of five entries
	 * produces five broadcasts.
	 */
	private void addHeadLine(ChatMessage headLine) {
		if (this.headLine == null) {
			this.headLine = new ArrayList<ChatMessage>();
		}
		this.headLine.add(headLine);
		broadcastMessage(983046, null, null);
	}

	/**
	 * Keeps at most the last 100 messages: at size 100 the oldest (index 0) is dropped before the
	 * append, so the size never goes above 100. Null messages are ignored; priMsg must already
	 * exist.
	 */
	final void addPriMessage(ChatMessage priMessage) {
		if (priMessage != null) {
			if (priMsg.size() == 100)
				priMsg.remove(0);
			priMsg.add(priMessage);
			notifyPriMessageChanged();
		}
	}

	/**
	 * Same 100-entry window as addPriMessage; with 100 messages held, a new one removes index 0
	 * and the size returns to 100 after the append.
	 */
	private void addPubMessage(ChatMessage pubMessage) {
		if (pubMessage != null) {
			if (pubMsg.size() == 100)
				pubMsg.remove(0);
			pubMsg.add(pubMessage);
			notifyPubMessageChanged();
		}
	}

	/**
	 * Does nothing while logged out, and then the handler is never called. The host's user id is
	 * sent as brocastId; AddAttentionHandler parses the reply.
	 */
	public void addAttention(final VLAsyncHandler<AddAttentionBean> handler) {
		if (getUser() != null) {
			RequestParams requestParams = new RequestParams();
			requestParams.put("brocastId", getHostUserId());
			requestParams.put("imei", VLApplication.instance().appIMEI());
			this.getConcretApplication().getHttpEngine()
					.httpPost(Xiu8Constants.ADD_ATTENTION, requestParams,
							new AddAttentionHandler(this, null, 2, handler));
		}
	}

	/**
	 * Removes at most one existing entry with the same uid and then appends the new one, so a
	 * returning user's data is replaced. Sorting afterwards decides the final position and
	 * broadcasts the change.
	 */
	public void addUserInRoom(RoomUser roomUser) {
		for (int i = 0; i < userList.size(); i++) {
			if (userList.get(i).uid == roomUser.uid) {
				userList.remove(i);
				break;
			}
		}
		userList.add(roomUser);
		this.sortUserList();
	}

	/**
	 * Adds only the incoming users whose uid matches none of the entries present before the call;
	 * myListSize is read once, so incoming users are not checked against each other. The list is
	 * sorted and broadcast once at the end.
	 */
	public void addUserListInRoom(List<RoomUser> roomUserList) {
		List<RoomUser> addUserList = new ArrayList<RoomUser>();
		int size = roomUserList.size();
		int myListSize = userList.size();
		int flag = 0;
		for (int index = 0; index < size; index++) {
			flag = 0;
			for (int index2 = 0; index2 < myListSize; index2++) {
				if (roomUserList.get(index).uid == userList.get(index2).uid) {
					flag++;
				}
			}
			if (flag == 0)
				addUserList.add(roomUserList.get(index));
		}
		userList.addAll(addUserList);
		this.sortUserList();
	}

	/**
	 * Asserts a logged-in user, then sends the host's user id and the caller's user id;
	 * CancelAttentionHandler reports Boolean.TRUE on success.
	 */
	public void cancelAttention(final VLAsyncHandler<Boolean> handler) {
		VLDebug.Assert(getUser() != null);
		RequestParams requestParams = new RequestParams();
		requestParams.put("anchorId", host.userId);
		requestParams.put("userId", getUser().userId);
		this.getConcretApplication().getHttpEngine()
				.httpPost(Xiu8Constants.CANCEL_ATTENTION, requestParams,
						new CancelAttentionHandler(this, null, 2, handler));
	}

	/**
	 * Installs a fresh list instead of clearing, so a list reference obtained earlier from
	 * getHeadLine keeps its old entries.
	 */
	public void clearHeadMessage() {
		headLine = new ArrayList<ChatMessage>();
	}

	public void clearRedBagList() {
		redBagList.clear();
	}

	/**
	 * Safe to call repeatedly; after the first call chatSocket is null and later calls do nothing.
	 */
	public void disconnectSocket() {
		if (chatSocket != null) {
			chatSocket.stop();
			chatSocket = null;
		}
	}

	/**
	 * A null host ends the visit at once. When only roomId is known, a room id in the public form
	 * marks the room public and leaves userId empty; any other room id is copied into userId. For
	 * example, roomId "888888" with no userId becomes userId "888888". isPublic is not cleared
	 * here; refreshRoomInfo recomputes it later.
	 */
	public void enterRoom(HostBean hostBean) {
		if (hostBean == null) {
			notifyLiveEnded();
			return;
		}
		this.host = hostBean;
		if (VLTextUtils.isEmpty(this.host.userId)
				&& !VLTextUtils.isEmpty(this.host.roomId)) {
			if (isPublicRoomId(this.host.roomId))
				isPublic = true;
			else
				this.host.userId = this.host.roomId;
			enterRoom(this.host.roomId);
		} else {
			enterRoom(this.host.userId);
		}
		this.broadcastMessage(983159, null, null);
	}

	/**
	 * An empty id or "0" ends the visit. This overload reads host, so it needs the HostBean
	 * overload to have set host first.
	 */
	public void enterRoom(String roomId) {
		if (VLTextUtils.isEmpty(roomId) || roomId.equals("0")) {
			notifyLiveEnded();
			return;
		}
		reportRoomClick(roomId);
		// Records the numeric room id in UserModel; exitRoom sets it back to 0.
		this.getModel(UserModel.class).ROOMID = VLNumberUtils.valueOf2Long(roomId);
		// Drops the previous room's chat, ranks, audience and gift queue before any reply for the
		// new room can arrive.
		initLists();
		// A public room entered by room id alone has no user id yet, so its live URL waits for
		// onLiveStatusUpdated to supply one.
		if (!VLTextUtils.isEmpty(host.userId)) {
			updateLiveUrl();
		}
		requestHostLiveStatus(roomId, new EnterRoomHandler(this, null, 0));
	}

	/**
	 * Sends three reports for a room entry; the IWATCHED post passes no handler, so its reply is
	 * ignored.
	 */
	private void reportRoomClick(String roomId) {
		getModel(CensusHttpModel.class).sendRoomClick(roomId);
		Utils_CensusBAndU.censusBAndU(getApplication(), "room_click");
		RequestParams requestParams = new RequestParams();
		requestParams.put("userId", getUserId());
		requestParams.put("roomId", roomId);
		this.getConcretApplication().getHttpEngine()
				.httpPost(Xiu8Constants.IWATCHED, requestParams, null);
	}

	/**
	 * LiveStatusHandler takes the result object out of the reply and forwards it to the given
	 * handler, which during room entry is EnterRoomHandler.
	 */
	private void requestHostLiveStatus(String roomId, VLAsyncHandler<JSONObject> handler) {
		RequestParams requestParams = new RequestParams();
		requestParams.put("roomId", roomId);
		this.getConcretApplication().getHttpEngine()
				.httpPost(Xiu8Constants.GET_HOSTLIVE_STATUS, requestParams,
						new LiveStatusHandler(this, null, 2, handler));
	}

	// 进入房间前重置数据
	private void initLists() {
		// Runs first so that the new public chat starts with the two welcome messages; the other
		// lists are then created empty.
		addWelcomeMessages();
		this.context = getApplication();
		headLine = new ArrayList<ChatMessage>();
		priMsg = new ArrayList<ChatMessage>();
		mFanDayBeans = new ArrayList<FansBean>();
		mFanCurrentBeans = new ArrayList<FansBean>();
		userList = new ArrayList<RoomUser>();
		mGifDownBeanList = new CopyOnWriteArrayList<GifDownLoadBean>();
		mDownBeanMap = new HashMap<String, String>();
	}

	/**
	 * Leaves the lists and isPublic as they are; the next enterRoom rebuilds the lists and
	 * recomputes the room type.
	 */
	public void exitRoom() {
		disconnectSocket();
		this.getModel(UserModel.class).ROOMID = 0L;
		host = null;
		userNum = 0;
	}

	/**
	 * Builds the host's intro message from host fields: uid is 1 when the host has no user id, and
	 * the two levels are 0 when empty. AudienceMessageHandler adds it to public chat once the
	 * audience request succeeds.
	 */
	public void getAudience() {
		ChatMessage sysMsg = new ChatMessage();
		sysMsg.fuo = new RoomUser();
		sysMsg.fuo.uid = TextUtils.isEmpty(host.userId) ? 1 : Long
				.parseLong(host.userId);
		sysMsg.fuo.unn = host.nick;
		sysMsg.fuo.ulv = TextUtils.isEmpty(host.consumeLevel) ? 0
				: Integer.parseInt(host.consumeLevel);
		sysMsg.fuo.uvl = TextUtils.isEmpty(host.vipLevel) ? 0 : Integer
				.parseInt(host.vipLevel);
		sysMsg.fc = "c";
		sysMsg.type = 2;
		getAudience(new AudienceMessageHandler(this, this, 0, sysMsg), null);
	}

	/**
	 * The endpoint follows isPublic; roomId falls back to the host's user id when the room id is
	 * empty, and xiubaToken carries the user id, or is empty when logged out. AudienceListHandler
	 * merges the reply into userList before calling either handler.
	 */
	public void getAudience(VLAsyncHandler<String> messageHandler,
			VLAsyncHandler<List<RoomUser>> audienceListHandler) {
		StringBuffer sb = new StringBuffer(isPublic ? Xiu8Constants.GET_USER_LIST_ADD_PUBLIC : Xiu8Constants.GET_USER_LIST_ADD);
		VLHttpEngine.urlAddParam(sb, "roomId", TextUtils.isEmpty(host.roomId) ? host.userId
				: host.roomId);
		VLHttpEngine.urlAddParam(sb, "xiubaToken", getUser() != null ? getUser().userId
				: "");

		this.getConcretApplication()
				.getHttpEngine()
				.httpGet(
						sb.toString(),
						false,
						false,
						true,
						new AudienceListHandler(this, null, 2,
								messageHandler, audienceListHandler));
	}

	public String getCurrentNovice() {
		return this.getModel(NoviceGuideModel.class).getcurrentNoviceKey();
	}

	public List<ChatMessage> getHeadLine() {
		return headLine;
	}

	/**
	 * Product of the message's price and n.
	 */
	public long getHeadLinePrice(ChatMessage chatMessage) {
		return chatMessage.price * chatMessage.n;
	}

	/**
	 * Maps the headline total to a display time: below 100000 gives 2000, below 500000 gives 4000,
	 * below 1000000 gives 7000, and anything higher gives 10000. For example, price 500 with n 300
	 * is 150000, which gives 4000.
	 */
	public int getHeadLineShowTime(ChatMessage chatMessage) {
		int time = 0;
		if (getHeadLinePrice(chatMessage) < 100000)
			time = 2000;
		else if (getHeadLinePrice(chatMessage) < 500000)
			time = 4000;
		else if (getHeadLinePrice(chatMessage) < 1000000)
			time = 7000;
		else if (getHeadLinePrice(chatMessage) >= 1000000)
			time = 10000;
		return time;
	}

	public HostBean getHost() {
		return host;
	}

	/**
	 * Does nothing outside a room. The host's user id is sent as roomId; HostAttentionHandler
	 * stores the follow flag on host and broadcasts the bean.
	 */
	public void getHostAttentionInfo() {
		if (host != null) {
			RequestParams requestParams = new RequestParams();
			requestParams.put("userId", getUserId());
			requestParams.put("roomId", host.userId);
			this.getConcretApplication()
					.getHttpEngine()
					.httpPost(
							Xiu8Constants.GET_ATTENTIONHOST_INFO,
							requestParams,
							new HostAttentionHandler(this, null, 2));
		}
	}

	/**
	 * With no host the query asks for user id "0"; NextLiveTimeHandler passes the result string
	 * through unchanged.
	 */
	public void getHostNextLiveTime(VLAsyncHandler<String> handler) {
		StringBuffer sb = new StringBuffer(Xiu8Constants.GETHOST_LIVETIME);
		VLHttpEngine.urlAddParam(sb, "userId", getHostUserId());
		this.getConcretApplication()
				.getHttpEngine()
				.httpGet(
						sb.toString(),
						false,
						false,
						true,
						new NextLiveTimeHandler(this, null, 2, handler));
	}

	/**
	 * "0" stands for "no host" here and in getRoomHostRoomId.
	 */
	public String getHostUserId() {
		return (host != null) ? host.userId : "0";
	}

	public NewBag getNewBagData() {
		return newBag;
	}

	/**
	 * For host id 20001 this yields the base followed by "20001" in a normal room and "F-20001" in
	 * a public room.
	 */
	public String getPlayUrl() {
		return rtmpBaseUrl + (isPublic ? "F-" : "") + getHostUserId();
	}

	public List<ChatMessage> getPriMsg() {
		return priMsg;
	}

	public List<ChatMessage> getPubMsg() {
		return pubMsg;
	}

	/**
	 * Ignored while no socket is connected.
	 */
	public void getRedBag(int actid, String redId) {
		if (chatSocket != null) {
			chatSocket.getRedBag(actid, redId);
		}
	}

	/**
	 * 获得活动红包
	 */
	public List<RedBagBean> getRedBagList() {
		return redBagList;
	}

	/**
	 * Always adds from=room; adds the host's ids only inside a room, and the token with fromId=6
	 * only when logged in.
	 */
	public String getRoomActUrl(String url) {
		StringBuffer sb = new StringBuffer(url);
		VLHttpEngine.urlAddParam(sb, "from", "room");
		if (host != null) {
			VLHttpEngine.urlAddParam(sb, "userId", host.userId);
			VLHttpEngine.urlAddParam(sb, "roomId", host.roomId);
		}
		if (getUser() != null) {
			VLHttpEngine.urlAddParam(sb, "token", getUser().token);
			VLHttpEngine.urlAddParam(sb, "fromId", "6");
		}
		return sb.toString();
	}

	/**
	 * The type sent is the fansFlag; the two wrappers below pass 7 or 30. Requires a host.
	 * FansRankHandler parses the result array into FansBean objects.
	 */
	public void getRoomFansRank(int fansFlag,
			final VLAsyncHandler<Object> handler) {
		RequestParams requestParams = new RequestParams();
		requestParams.put("userId", host.userId);
		requestParams.put("type", fansFlag);
		this.getConcretApplication()
				.getHttpEngine()
				.httpPost(
						Xiu8Constants.GET_ROOM_FANS_RANK,
						requestParams,
						new FansRankHandler(this, null, 2, handler));
	}

	public void getRoomFansRankMonth(final VLAsyncHandler<Object> handler) {
		// fansFlag:7为周榜，30为月榜
		getRoomFansRank(30, handler);
	}

	public void getRoomFansRankWeek(final VLAsyncHandler<Object> handler) {
		// fansFlag:7为周榜，30为月榜
		getRoomFansRank(7, handler);
	}

	/**
	 * Prefers a room id that is neither empty nor "0", then the user id, then "0". For example,
	 * roomId "0" with userId "5001" gives "5001". reConnect2Server and refreshRoomInfo connect the
	 * socket with this value.
	 */
	public String getRoomHostRoomId() {
		return host == null ? "0" : (!VLTextUtils.isEmpty(host.roomId) && !host.roomId.equals("0")) ? host.roomId
				: (!VLTextUtils.isEmpty(host.userId) ? host.userId : "0");
	}

	public UserBean getUser() {
		return this.getModel(UserModel.class).getUserInfo();
	}

	/**
	 * Guests get "1", so every comparison of socket user ids with getUserId() runs against "1"
	 * when logged out.
	 */
	public String getUserId() {
		return (getUser() != null) ? getUser().userId : "1";
	}

	public int getUserNum() {
		return userNum;
	}
	/**
	 * In a public room, a user whose uid equals pid matches. Otherwise the user needs ur == 6 and
	 * a uid equal to the host id read through the application's RoomModel instance.
	 */
	public boolean isCurrentFang(RoomUser user){
		if(isPublic){
			if(user.uid == user.pid)
				return true;
		}else{
			if(user.ur == 6 && String.valueOf(user.uid).equals(Xiu8Application.instance().getModel(RoomModel.class).getHostUserId())){
				return true;
			}
		}
		return false;
	}

	/**
	 * Needs host to be set whenever the socket exists, because it reads host.roomId.
	 */
	public void newPackAward(String packId, int type) {
		if (chatSocket != null)
			chatSocket.newPack(packId, this.host.roomId, type);
	}

	/**
	 * Each notify method below only forwards to broadcastMessage with its own fixed code;
	 * listeners tell the events apart by that code alone.
	 */
	private void notifyChatMessage(ChatMessage msg) {
		broadcastMessage(983113, msg, null);
	}

	private void notifyErrorMessage(String msg) {
		broadcastMessage(983043, msg, null);
	}

	private void notifyHeadLineMessage(ChatMessage msg) {
		broadcastMessage(983096, msg, null);
	}

	private void notifyJsonMessage(JSONObject jsonObj) {
		broadcastMessage(983048, jsonObj, null);
	}

	private void notifyLiveEnded() {
		broadcastMessage(983152, null, null);
	}

	private void notifyObjectMessage(JSONObject jsonObj) {
		broadcastMessage(983079, jsonObj, null);
	}

	private void notifyPriMessageChanged() {
		broadcastMessage(983042, null, null);
	}

	private void notifyPubMessageChanged() {
		broadcastMessage(983041, null, null);
	}

	/**
	 * 广播红包抢/未抢的通知
	 */
	private void notifyRedBag(RedBagBean bean) {
		broadcastMessage(983122, bean, null);
	}

	private void notifyRoomNumChanged(int num) {
		broadcastMessage(983056, num, null);
	}

	/**
	 * 根据房间号加载主播信息
	 * 
	 * @param roomId
	 */
	private void loadHostDetail(String roomId) {
		// Passes isFirst and isRefresh as true, so the reply runs refreshRoomInfo(true, false):
		// the room is rebuilt for the new host, but refreshRoomInfo skips its live URL update.
		requestHostDetail(roomId, true, true);
	}

	/**
	 * 处理活动消息
	 * 
	 * @param status
	 * @param content
	 */
	final void onActivityMessage(int status, JSONObject content) {
		
		// Only status 1 is handled. The "se" and "pao" types broadcast and return without looking
		// at red bags. Any other type may trigger both the act 40 broadcast and the red bag path
		// below.
		switch (status) {
		case 1:
			String actType = JsonParseUtils.getString(content, "actType");
			int act_id = JsonParseUtils.getInt(content, "actId");
			if (actType.equals("se")) {
				if (act_id == 85) {
					VLDebug.logD("ymn", "活动是否开始" + content.toString());
					RedBagIsShow isShow = JsonParseUtils.json2Obj(
							JsonParseUtils.getString(content, "result"),
							RedBagIsShow.class);
					broadcastMessage(983141, isShow.isStart == 1, null);
				} else if (act_id == 86) {
					broadcastMessage(983143, content.toString(), null);
				}
				return;
			} else if (actType.equals("pao")) {
				broadcastMessage(983144, null, null);
				return;
			}
			if (act_id == 40) {
				notifyObjectMessage(content);
			}
			// The red bag is parsed from the whole content and stamped with the local receive
			// time. Only actType "info" is kept in redBagList; every red bag is broadcast.
			if (content.has("actRedBag")) {// 抢红包
				VLDebug.logD("clll", "红包------" + content);
				RedBagBean redBag = JsonParseUtils.json2Obj(
						content.toString(), RedBagBean.class);
				redBag.time = System.currentTimeMillis();
				if ("info".equals(redBag.actType))
					redBagList.add(redBag);
				notifyRedBag(redBag);
			}
			break;
		default:
			break;
		}

	}

	/**
	 * type=1时切换主播，type=2时直播结束
	 * 
	 * @param code
	 * @param content
	 */
	final void onAttentionChanged(int code, JSONObject content) {
		// Type 1 reads the new broadcaster's uid from buo and loads its details only when it
		// differs from the current host, which rebuilds the room through HostDetailHandler. Type 2
		// ends the visit.
		switch (code) {
		case 1:
			int type = JsonParseUtils.getInt(content, "type");
			if (type == 1) {
				JSONObject broadInfo = JsonParseUtils.getJSONObject(content,
						"buo");
				String roomId = String.valueOf(JsonParseUtils.getInt(
						broadInfo, "uid"));
				if (!this.host.userId.equals(roomId))
					this.loadHostDetail(roomId);
			} else if (type == 2) {
				notifyLiveEnded();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 更新日榜粉丝列表，最多保留6条
	 * 
	 * @param code
	 * @param content
	 */
	final void onDayFansRank(int code, JSONObject content) {
		// Merges every entry of "list" and the single "fuo" entry into the day rank, replacing
		// entries with the same numeric uid, then sorts and trims. For example, with six entries
		// held, a seventh with a larger amount is sorted in and the smallest entry is dropped.
		if (code == 1) {
			JSONArray listArray;
			JSONObject object;
			if (content.has("list")) {
				listArray = JsonParseUtils.getJSONArray(content, "list");
				for (int index = 0; index < listArray.length(); index++) {
					object = JsonParseUtils.getJSONObject(listArray, index);
					FansBean bean = new FansBean();
					// A list item takes amount from its own xb, while the single-fuo form below
					// takes xb from the outer content.
					bean.amount = JsonParseUtils.getString(object, "xb");
					bean.user_id = JsonParseUtils.getString(object, "uid");
					JSONObject l_fuo = JsonParseUtils.getJSONObject(object,
							"fuo");
					bean.nickname = VLTextUtils.stringUnicodeEncode(JsonParseUtils
							.getString(l_fuo, "unn"));
					bean.user_level = JsonParseUtils
							.getString(l_fuo, "ulv");
					bean.isvip = JsonParseUtils.getInt(l_fuo, "uvl");
					for (int i = 0; i < mFanDayBeans.size(); i++) {
						if (VLNumberUtils.valueOf2Integer(mFanDayBeans.get(i).user_id)
								.equals(VLNumberUtils.valueOf2Integer(JsonParseUtils.getString(
										object, "uid")))) {
							mFanDayBeans.remove(i);
						}
					}
					mFanDayBeans.add(bean);
				}
			}
			if (content.has("fuo")) {
				object = JsonParseUtils.getJSONObject(content, "fuo");
				FansBean bean = new FansBean();
				bean.amount = JsonParseUtils.getString(content, "xb");
				bean.user_id = JsonParseUtils.getString(object, "uid");
				bean.nickname = VLTextUtils.stringUnicodeEncode(JsonParseUtils.getString(
						object, "unn"));
				bean.user_level = JsonParseUtils.getString(object, "ulv");
				bean.isvip = JsonParseUtils.getInt(object, "uvl");
				for (int i = 0; i < mFanDayBeans.size(); i++) {
					if (VLNumberUtils.valueOf2Integer(mFanDayBeans.get(i).user_id)
							.equals(VLNumberUtils.valueOf2Integer(JsonParseUtils.getString(
									object, "uid")))) {
						mFanDayBeans.remove(i);
					}
				}
				mFanDayBeans.add(bean);
			}
			// Sorting happens before trimming, so the six entries kept are those with the largest
			// amounts.
			Collections.sort(mFanDayBeans, new FanDayComparator(this));

			while (mFanDayBeans.size() > 6) {
				mFanDayBeans.remove(mFanDayBeans.size() - 1);
			}

			broadcastMessage(983044, null,
					null);
		}
	}

	/**
	 * 根据mDownBeanMap中缓存的礼物ID与版本号，判断礼物动画是否需要下载
	 * 
	 * @param code
	 * @param content
	 */
	final void onGiftDownload(int code, JSONObject content) {
		// n is capped at 5. A gift id with no known version, or a version whose local file is
		// missing, gets the 983109 broadcast with the raw content instead; a missing file also
		// starts DownLoadGifService for that version.
		switch (code) {
		case 1:
			int giftCount = JsonParseUtils.getInt(content, "n");
			if (giftCount >= 5) {
				giftCount = 5;
			}
			GifDownLoadBean gbean = new GifDownLoadBean();
			gbean.count = giftCount;
			gbean.giftID = JsonParseUtils.getString(content, "gi");
			if (!mDownBeanMap.containsKey(gbean.giftID)) {
				broadcastMessage(983109, content, null);
				break;
			}
			gbean.version = mDownBeanMap.get(gbean.giftID);
			gbean.downUrl = Xiu8ImageUrlUtils.getGifDwonUrl(gbean.giftID,
					gbean.version);
			File file = new File(
					Xiu8ImageUrlUtils.getGifLocalUrl(gbean.giftID,
							gbean.version));
			if (!file.exists()) {
				broadcastMessage(983109, content, null);
				Intent intent = new Intent(context, DownLoadGifService.class);
				intent.putExtra("gifdownloadbean", gbean);
				context.startService(intent);
				break;
			}
			// Queues count references to the same bean. The 983138 broadcast fires only when the
			// queue size equals count, which happens when the queue was empty beforehand. For
			// example, n 8 gives count 5: on an empty queue the size reaches 5 and it broadcasts,
			// but with 2 entries already queued the size is 7 and it does not.
			gbean.localUrl = file.getAbsolutePath();
			for (int i = 0; i < giftCount; i++) {
				mGifDownBeanList.add(gbean);
			}
			if (mGifDownBeanList.size() == gbean.count) {
				broadcastMessage(983138, gbean,
						null);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 更新包裹礼物数量或秀币余额
	 * 
	 * @param code
	 * @param content
	 */
	final void onBalanceUpdated(int code, JSONObject content) {

		// When gi is present, gi 3 stores bb in GiftModel.mOrigamiNums, and any other gi updates
		// that package gift. Otherwise the update applies only when uid names the logged-in user:
		// xb is copied into money and the user is saved through UserModel before the broadcast.
		if (code == 1) {
			if (JsonParseUtils.getInt(content, "gi", -1) != -1) {
				int bb = JsonParseUtils.getInt(content, "bb", 0);
				int gi = JsonParseUtils.getInt(content, "gi", -1);
				if (gi == 3) {
					this.getModel(GiftModel.class).mOrigamiNums = bb;
					this.broadcastMessage(983076,
							bb, null);
					Utils_CensusBAndU.censusBAndU(context, "give_zhihe_suc");
				} else {
					setPackageGiftAndNotify(gi, bb);
				}
			} else if (getUser() != null && !TextUtils.isEmpty(getUserId())
					&& getUserId().equals(
							JsonParseUtils.getString(content, "uid"))) {
				UserBean ubBean = getUser();
				ubBean.money = JsonParseUtils.getString(content, "xb");
				this.getModel(UserModel.class).saveUser(ubBean);
				this.broadcastMessage(983075,
						null, null);
			}
		}
	}

	/**
	 * Only messages whose st equals 1 are added, as system messages, to public chat; the rest are
	 * dropped.
	 */
	final void onChatMessageReceived(int statusCode, JSONObject content) {
		switch (statusCode) {
		case 1:
			ChatMessage chatNew = JsonParseUtils.json2Obj(
					content.toString(), ChatMessage.class);
			if (chatNew.st == 1) {
				addSystemMessage(chatNew);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Overwrites type and fc on the parsed message before storing it, so values sent by the server
	 * are lost.
	 */
	private void addSystemMessage(ChatMessage msg) {
		msg.type = 1;
		msg.fc = "c";
		this.addPubMessage(msg);
	}

	/**
	 * Sorts by descending numeric amount and broadcasts.
	 */
	private void sortCurrentFans() {
		Collections.sort(mFanCurrentBeans, new FanCurrentComparator(this));
		broadcastMessage(983106, null,
				null);
	}

	/**
	 * 排序用户列表并通知刷新
	 */
	private void sortUserList() {
		// Every change to userList goes through here or broadcasts the same code directly, so
		// listeners see a single "list changed" event.
		Collections.sort(userList, new UserListComparator(this));
		this.broadcastMessage(983110, null, null);
	}

	public void SendPaperCrane(String zhiheId) {
		if (chatSocket != null) {
			chatSocket.SendPaperCrane(zhiheId);
		}
	}

	/**
	 * The receiver comes first here but goes last in the socket call.
	 */
	public void sendGift(String receiver, String giftId, String num,
			boolean isPackage) {
		if (chatSocket != null) {
			chatSocket.sendGift(giftId, num, receiver, isPackage);
		}
	}

	public void reConnect2Server() {
		// Reconnects to the same room id as refreshRoomInfo, falling back to the user id.
		if (host != null)
			connectSocket(getRoomHostRoomId());
	}

	public void recoverShutUp(String userId) {
		if (chatSocket != null) {
			chatSocket.recoverShutUp(userId);
		}
	}
	
	/**
	 * Compares the uid as text and removes only the first match; the broadcast is sent even when
	 * nothing matched.
	 */
	public void rmUserFromList(String userId) {
		int size = userList.size();
		for (int i = 0; i < size; i++) {
			if (userId.equals(String.valueOf(userList.get(i).uid))) {
				userList.remove(i);
				break;
			}
		}
		broadcastMessage(983110, null, null);
	}
	public void sendKickOut(String userId) {
		if (chatSocket != null) {
			chatSocket.sendKickOut(userId);
		}
	}

	/**
	 * The isPublic parameter hides the field: it picks the public or private channel for this
	 * message, not the room type. The census call reads host.userId, so a host is required.
	 */
	public void sendMessage(String msg, String receiver, boolean isPublic) {
		if (chatSocket != null) {
			if (isPublic) {
				chatSocket.sendPubMsg(msg, receiver);
				getModel(CensusHttpModel.class).sendChat("public", host.userId);
			} else {
				chatSocket.sendPrivateMsg(msg, receiver);
				getModel(CensusHttpModel.class).sendChat("private", host.userId);
			}
		}
	}

	public void sendShutUp(String userId) {
		if (chatSocket != null) {
			chatSocket.sendShutUp(userId);
		}
	}

	public void sendStickerMsg(int giftId, String receiver) {
		if (chatSocket != null) {
			chatSocket.sendStickerMessage(giftId, receiver);
		}
	}

	public void sendWorld(String msg) {
		if (chatSocket != null) {
			chatSocket.sendWorld(msg);
		}
	}

	/**
	 * Stores bb for the gift in GiftModel, then broadcasts bb.
	 */
	private void setPackageGiftAndNotify(int giftId, int bb) {
		getModel(GiftModel.class).setPackageGift(giftId, bb);
		this.broadcastMessage(983058, bb, null);
	}

	/**
	 * Requires a host. With a host image, the share uses the path of the image loader's
	 * disc-cached file for that URL; with none, both image fields are empty strings.
	 */
	public void showShare(Context context) {
		Utils_CensusBAndU.censusBAndU(context, "fenxiang_click");
		ShareBean bean = new ShareBean();
		bean.title = VLResourceUtils.getString(2131165625);
		bean.targetUrl = "http://m.live.example/?from=android&hostId=" + host.userId;
		bean.content = host.nick + "正在热辣直播中，快来秀吧一起看看吧！";
		if (TextUtils.isEmpty(host.broadLiveImg)) {
			bean.imageUrl = "";
			bean.imagePath = "";
		} else {
			bean.imageUrl = host.broadLiveImg;
			bean.imagePath = getModel(Xiu8ImageLoaderModel.class).getImageLoader()
					.getDiscCache().get(host.broadLiveImg).getPath();
		}
		ShareActivity.startShare(context, bean);
	}

	/**
	 * When the user is the kicked ruo, the message names the kicker from fuo; when the user is the
	 * kicker fuo, a dialog object carrying the kicked uid is broadcast instead. Other users see
	 * nothing. Any non-success code broadcasts the server errorMsg, or "" when it is absent.
	 */
	final void onKickOutResult(int code, JSONObject json) {
		switch (code) {
		case 1:
			if (!TextUtils.isEmpty(getUserId())) {
				JSONObject ruo = JsonParseUtils.getJSONObject(json,"ruo");
				JSONObject fuo = JsonParseUtils.getJSONObject(json,"fuo");
				String XIUuserid = JsonParseUtils.getString(ruo, "uid");
				if (getUserId().equals(XIUuserid)) {
					broadcastMessage(983059, "你被"
							+ JsonParseUtils.getString(fuo, "unn") + "踢出房间", null);
				} else if (JsonParseUtils.getString(fuo, "uid").equals(getUserId())) {
					JSONObject dialog = JsonParseUtils.getJSONObject("");
					JsonParseUtils.putValue(dialog, "msg", "踢出房间成功");
					JsonParseUtils.putValue(dialog, "kitedUid", XIUuserid);
					broadcastMessage(983123, dialog, null);
				}
			}
			break;
			default:
				broadcastMessage(983125, JsonParseUtils.getString(json, "errorMsg", ""), null);
				break;
		}
	}
	
	/**
	 * Type 1 is a mute and type 2 an unmute; the muted user gets a message naming the actor, the
	 * actor gets a confirmation, and other types are ignored. Failures share the errorMsg
	 * broadcast used by onKickOutResult.
	 */
	final void onShutUpResult(int code, JSONObject json) {
		switch (code) {
		case 1:
			int type = JsonParseUtils.getInt(json, "type",-1);
			JSONObject ruo = JsonParseUtils.getJSONObject(json,"ruo");
			JSONObject fuo = JsonParseUtils.getJSONObject(json,"fuo");
			if (type == 1) {// 禁言
				if (getUserId().equals(JsonParseUtils.getString(ruo, "uid"))) {
					broadcastMessage(
							983112,
							"你被"
									+ VLTextUtils
											.stringUnicodeEncode(JsonParseUtils.getString(
													fuo, "unn")) + "禁言", null);
				} else if (getUserId()
						.equals(JsonParseUtils.getString(fuo, "uid"))) {
					broadcastMessage(
							983111,
							"禁言成功", null);
				}
			} else if (type == 2) {// 取消禁言
				if (getUserId().equals(JsonParseUtils.getString(ruo, "uid"))) {
					broadcastMessage(
							983112,
							"你被"
									+ VLTextUtils
											.stringUnicodeEncode(JsonParseUtils.getString(
													fuo, "unn")) + "取消禁言", null);
				} else if (JsonParseUtils.getString(fuo, "uid").equals(getUserId())) {
					broadcastMessage(
							983111,
							"取消禁言成功", null);
				}
			}
			break;
		default:
			broadcastMessage(983125, JsonParseUtils.getString(json, "errorMsg", ""), null);
			break;
		}
	}
	
	/**
	 * An entry is shown only when fuo carries a non-empty unn and a non-zero ulv. A non-zero cid
	 * also broadcasts the fuo object. The entering user then updates the local user's role data if
	 * it is the same person and is merged into userList. Codes 10 and 80004 broadcast errorMsg.
	 */
	final void onUserEnterMessage(int status, JSONObject content) {
		switch (status) {
		case 1:
			JSONObject fuc = JsonParseUtils.getJSONObject(content, "fuo");
			if (JsonParseUtils.getString(fuc, "unn").length() != 0 && JsonParseUtils.getInt(fuc, "ulv") != 0) {
				ChatMessage message = JsonParseUtils.json2Obj(
						content.toString(), ChatMessage.class);
				this.addPubMessage(message);
				if (message.fuo.cid != 0) {
					broadcastMessage(
							983080,
							fuc, null);
				}
				RoomUser roomUser = JsonParseUtils.json2Obj(fuc.toString(),
						RoomUser.class);
				updateSelfUser(roomUser);
				addUserInRoom(roomUser);
			}
			break;
		case 10:
		case 80004:
			broadcastMessage(
					983059,
					JsonParseUtils.getString(content, "errorMsg"), null);
			break;
		default:
			break;
		}

	}
	
	/**
	 * Applies only when the entering user is the logged-in user, copying the role, manager flag,
	 * send status and guard flag onto the UserBean.
	 */
	private void updateSelfUser(RoomUser roomUser) {
		if (getUser() == null || !String.valueOf(roomUser.uid).equals(getUser().userId))
			return;
		getUser().userRole = roomUser.ur;
		getUser().setUserManager(roomUser.urr);
		getUser().setUserSendKindStatus(roomUser.usks);
		getUser().isgurad = roomUser.rgt;
	}

	/**
	 * Any existing socket is stopped first, so at most one connection exists. Guests connect with
	 * getUserId()'s "1" and an empty token, and replies arrive on the main-looper handler.
	 */
	private void connectSocket(String roomId) {
		if (chatSocket != null) {
			disconnectSocket();
		}
		chatSocket = new ChatMsgSocket(Xiu8Constants.ROOM_CHATSOCKET_IP_PORT,
				!VLTextUtils.isEmpty(this.getUserId()) ? this
						.getUserId() : "",
				roomId, getUser() != null && !TextUtils.isEmpty(getUser().token) ? getUser().token : "",
				handler);
		chatSocket.start();
	}

	/**
	 * Needs host.userId; sets host.live from Xiu8ImageUrlUtils.getHeadUrl_110 and broadcasts.
	 */
	private void updateLiveUrl() {
		host.live = Xiu8ImageUrlUtils.getHeadUrl_110(host.userId, null);
		this.broadcastMessage(983153,
				null, null);
	}

	/**
	 * isFirst decides whether HostDetailHandler rebuilds the room, and isRefresh is passed through
	 * as refreshRoomInfo's updatedUserId.
	 */
	private void requestHostDetail(String broadId, final boolean isFirst,
			final boolean isRefresh) {
		RequestParams requestParams = new RequestParams();
		requestParams.put("broadId", broadId);
		this.getConcretApplication()
				.getHttpEngine()
				.httpPost(
						Xiu8Constants.HOST_DETAIL_INFO,
						requestParams,
						new HostDetailHandler(this, null, 2, isFirst,
								isRefresh));
	}

	/**
	 * Requires the numeric value to pass VLNumberUtils.rangeInDefined with bounds 9999 and 100000
	 * and the text to start with "1". "12345" passes both tests, "23456" fails the leading-"1"
	 * test, and "123456" lies above the upper bound.
	 */
	private boolean isPublicRoomId(String roomId) {
		if (VLTextUtils.isEmpty(roomId)) {
			return false;
		} else {
			return VLNumberUtils.rangeInDefined(VLNumberUtils.valueOf2Long(roomId),
					9999L, 100000L) && roomId.indexOf("1") == 0;
		}
	}

	/**
	 * A missing broadcast id or ls 0 ends the visit without a rebuild. With ls 1 an unknown host
	 * id (empty or "0") or a matching one adopts the broadcast id. A different id ends the visit
	 * and copies the host id into roomId. Host details are requested in every case; refresh only
	 * decides whether the room is rebuilt. For example, ls 1, liveBrocastId 7001 and host id ""
	 * give userId "7001" and a rebuild.
	 */
	final void onLiveStatusUpdated(JSONObject brocastResult) {
		int lifeStatus = JsonParseUtils.getInt(brocastResult, "ls", 0);
		long broadId = JsonParseUtils.getLong(brocastResult, "liveBrocastId", 0L);
		boolean refresh = true;
		if (lifeStatus == 0 || broadId == 0) {
			notifyLiveEnded();
			refresh = false;
		} else {
			if (lifeStatus == 1) {
				if (VLTextUtils.isEmpty(getHostUserId())
						|| getHostUserId().equals("0")
						|| getHostUserId().equals(String.valueOf(broadId)))
				{
					host.userId = String.valueOf(broadId);
					if (isPublic)
						updateLiveUrl();
				} else {
					notifyLiveEnded();
					host.roomId = getHostUserId();
					refresh = false;
				}
			} else {
				refresh = false;
			}
		}
		requestHostDetail(String.valueOf(getHostUserId()),
				refresh, false);
	}

	/**
	 * Public state is settled first because the broadcast, the audience endpoint and the play URL
	 * depend on it. The live URL update runs only when the caller has not already updated the user
	 * id and host.status parses to 0. The socket connects with getRoomHostRoomId().
	 */
	final void refreshRoomInfo(boolean updatedUserId, boolean updatedPublicState) {
		if (!updatedPublicState)
			updatePublicState();
		broadcastMessage(983154, isPublic, null);
		getAudience();
		requestRoomMedals();
		if (!updatedUserId && VLNumberUtils.valueOf2Integer(host.status).intValue() == 0) {
			updateLiveUrl();
		}
		connectSocket(getRoomHostRoomId());
		notifyPriMessageChanged();
		getHostAttentionInfo();
	}

	/**
	 * 请求当前主播房间内的勋章
	 */
	private void requestRoomMedals() {
		// Sends both host ids; RoomMedalsHandler broadcasts the parsed medal list.
		RequestParams requestParams = new RequestParams();
		requestParams.put("roomId", host.roomId);
		requestParams.put("broadId", host.userId);
		this.getConcretApplication()
				.getHttpEngine()
				.httpPost(
						Xiu8Constants.GET_ROOM_MEDALS,
						requestParams,
						new RoomMedalsHandler(this, null, 2));
	}
	/**
	 * Public only when the room id has the public form and differs from the user id. For example,
	 * room "12345" with user "12345" is private.
	 */
	private void updatePublicState() {
		if (isPublicRoomId(host.roomId) && !host.roomId.equals(host.userId)) {
			isPublic = true;
		} else {
			isPublic = false;
		}
	}
	/**
	 * Recreates pubMsg so that the two messages come first; each add also broadcasts a change.
	 */
	private void addWelcomeMessages() {
		pubMsg = new ArrayList<ChatMessage>();
		ChatMessage sysMsg = new ChatMessage();
		sysMsg.xiu = "[ 秀吧 ] 欢迎来到秀吧,请文明聊天.";
		this.addPubMessage(sysMsg);
		ChatMessage sysMsg1 = new ChatMessage();
		sysMsg1.xiu = "[ 秀吧 ] 到 www.live.example 还可以用电脑看直播哦！ ";
		this.addPubMessage(sysMsg1);
	}

	/**
	 * Only status 1 is handled: type 0 ends the visit, type 1 refreshes the live URL, and other
	 * types are ignored.
	 */
	final void onLiveStateChanged(int status, JSONObject json) {
		if (status == 1) {
			int type = JsonParseUtils.getInt(json, "type");
			if (type == 0) {
				notifyLiveEnded();
			} else if (type == 1) {
				updateLiveUrl();
			}
		}

	}

	final void onNoticeReceived(int status, JSONObject json) {
		if (status == 1) {
			broadcastMessage(983049, json, null);
		}
	}

	/**
	 * For gi 3 a bitmap encoded as a string from a local drawable is attached, and n is broadcast
	 * as a room number. For other gifts, a bitmap fetched from the sUrl icon is attached when the
	 * fetch gives a non-empty result. The message goes to public chat when it is received by the
	 * host, to private chat when received by the logged-in user, and is otherwise dropped. Any
	 * exception is printed and the message is lost.
	 */
	final void onGiftSent(int statusCode, JSONObject json) {
		if (statusCode == 1) {
			try {
				int n = -1;
				if (VLNumberUtils.
						valueOf2Integer(JsonParseUtils.getString(json, "gi")) == 3) {
					json.put("bitmap", VLBitmapUtils
							.convertIconToString(VLBitmapUtils.drawableToBitmap(VLResourceUtils
									.getDrawable(2130837729))));
					n = JsonParseUtils.getInt(json, "n");
					notifyRoomNumChanged(n);
				} else {
					if (json.has("sUrl")) {
						String iconName = Xiu8ImageUrlUtils.getGiftUrl(JsonParseUtils
								.getString(json, "sUrl"));
						String bitmapStr = VLBitmapUtils.getBitmapByteFromNet(iconName,
								null);
						if (!TextUtils.isEmpty(bitmapStr)) {
							json.put("bitmap", bitmapStr);
						} 
					}
				}
				ChatMessage chat = JsonParseUtils.json2Obj(
						json.toString(), ChatMessage.class);
				int pid = (int) chat.ruo.uid;

				// Only the sender's own client shows the "n个gn" confirmation and sends the gift
				// census.
				if (getUser() != null
						&& getUser().userId.equals(json
								.getJSONObject("fuo").getString("uid"))) {
					n = JsonParseUtils.getInt(json, "n");
					if (n > 0)
						broadcastMessage(
								983108,
								n + "个" + JsonParseUtils.getString(json, "gn"), null);
					getModel(CensusHttpModel.class).sendGiftSendSuc(host.userId, 
							JsonParseUtils.getString(json, "gi"), 
							JsonParseUtils.getString(json, "price"));
					Utils_CensusBAndU.censusBAndU(context, "gift_send_suc");
				}
				if (pid == Integer.parseInt(host.userId))
					this.addPubMessage(chat);
				else if (getUser() != null && Integer.parseInt(getUser().userId) == pid)
					this.addPriMessage(chat);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (statusCode == 210105) {
			this.broadcastMessage(983095, null, null);
		} else if (json.has("errorMsg")) {
			notifyErrorMessage(JsonParseUtils.getString(json, "errorMsg"));
		}

	}

	/**
	 * Only sendType "l" is broadcast; "t" and every other value are ignored.
	 */
	final void onSendTypeMessage(int statusCode, JSONObject json) {
		String sendType;
		switch (statusCode) {
		case 1:
			sendType = JsonParseUtils.getString(json, "sendType");
			if ("l".equals(sendType)) {
				notifyJsonMessage(json);
			} else if ("t".equals(sendType)) {
			}
			break;
		}
	}

	/**
	 * "top" and "list" can both be present and are handled one after the other. A top message is
	 * only broadcast, not stored, and a zero rTime is raised to 1 first. With no "list", the whole
	 * object is broadcast and stored as one headline.
	 */
	final void onHistoryMessages(int statusCode, JSONObject json) {
		switch (statusCode) {
		case 1:
			if (json.has("top")) {
				ChatMessage chat = JsonParseUtils.json2Obj(
						JsonParseUtils.getString(json, "top"), ChatMessage.class);
				if (chat.rTime == 0)
					chat.rTime++;
				notifyHeadLineMessage(chat);
			}
			if (json.has("list")) {
				List<ChatMessage> listsChat = JsonParseUtils.json2List(
						JsonParseUtils.getString(json, "list"),
						new ChatMessageListParser(this));
				// The first item, if any, is broadcast as the current headline, then every item
				// is stored, each store broadcasting again.
				if (!listsChat.isEmpty())
					this.notifyHeadLineMessage(listsChat.get(0));
				for (int i = 0; i < listsChat.size(); i++) {
					this.addHeadLine(listsChat.get(i));
				}
			} else {
				ChatMessage chat = JsonParseUtils.json2Obj(
						json.toString(), ChatMessage.class);
				this.notifyHeadLineMessage(chat);
				this.addHeadLine(chat);
			}
			break;
		default:
			break;
		}

	}

	/**
	 * Type 1 goes to public chat and anything else to private chat. Failures show errorMsg, and
	 * code 260003 also sends the event that onGiftSent uses for 210105.
	 */
	final void onChatReceived(int statusCode, JSONObject content) {
		int type;
		switch (statusCode) {
		case 1:
			// type=1为公聊，其余为私聊
			type = JsonParseUtils.getInt(content, "type");
			ChatMessage chat = JsonParseUtils.json2Obj(
					content.toString(), ChatMessage.class);
			if (type == 1) {
				this.addPubMessage(chat);
			} else
				this.addPriMessage(chat);
			break;
		default:
			notifyErrorMessage(JsonParseUtils.getString(content, "errorMsg"));
			if (statusCode == 260003) {
				this.broadcastMessage(983095, null, null);
			}
			break;
		}
	}

	/**
	 * A missing rnum becomes 0, which is also broadcast.
	 */
	final void onUserNumUpdated(int statusCode, JSONObject content) {
		switch (statusCode) {
		case 1:
			userNum = JsonParseUtils.getInt(content, "rnum", 0);
			broadcastMessage(983047, userNum, null);
			break;
		default:
			break;
		}
	}

	/**
	 * Removes the first entry with the leaving user's uid; the list broadcast is sent whether or
	 * not a match was found.
	 */
	final void onUserLeft(int statusCode, JSONObject content) {
		RoomUser user;
		switch (statusCode) {
		case 1:
			user = JsonParseUtils.json2Obj(JsonParseUtils
					.getJSONObject(content, "fuo").toString(),
					RoomUser.class);
			for (int i = 0; i < userList.size(); i++) {
				if (userList.get(i).uid == user.uid) {
					userList.remove(i);
					break;
				}
			}
			this.broadcastMessage(983110, null, null);
			break;
		default:
			break;
		}

	}

	/**
	 * Dispatched for CIL_CMD_ROOM_SET_MANGER_MSG. The ruo user is merged into userList. When that
	 * user is the logged-in user and rid matches the host, type 1 grants and type 2 removes the
	 * manager flag.
	 */
	final void onUserEnter(int statusCode, JSONObject content) {
		RoomUser roomUser;
		switch (statusCode) {
		case 1:
			roomUser = JsonParseUtils.json2Obj(JsonParseUtils
					.getJSONObject(content, "ruo").toString(),
					RoomUser.class);
			addUserInRoom(roomUser);
			String receiverid = JsonParseUtils.getString(
					JsonParseUtils.getJSONObject(content, "ruo"), "uid");
			int type = JsonParseUtils.getInt(content, "type");
			long rid = JsonParseUtils.getLong(content, "rid");
			if (receiverid.equals(getUserId()) && String.valueOf(rid).equals(getHostUserId())) {
				if (type == 1) {
					getUser().setUserManager(1);
				} else if (type == 2) {
					getUser().setUserManager(0);
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Copies uli onto the matching audience entry. When the updated user is the host and uli is a
	 * known sticker id greater than 0, that sticker's u2 is broadcast. When fuo is the logged-in
	 * user, a confirmation is broadcast and counted.
	 */
	final void onUserInfoUpdated(int statusCode, JSONObject content) {
		RoomUser roomUser;
		RoomUser fuo;
		switch (statusCode) {
		case 1:
			roomUser = JsonParseUtils.json2Obj(
					JsonParseUtils.getString(content, "ruo"), RoomUser.class);
			fuo = JsonParseUtils.json2Obj(
					JsonParseUtils.getString(content, "fuo"), RoomUser.class);
			int size = userList.size();
			for (int index = 0; index < size; index++) {
				if (userList.get(index).uid == roomUser.uid) {
					userList.get(index).uli = roomUser.uli;
					break;
				}
			}
			this.broadcastMessage(983110, null, null);
			if (host.userId.equals("" + roomUser.uid)) {
				if (roomUser.uli > 0
						&& Xiu8Application.instance().getModel(StrickersModel.class).mStrickerIdMap
								.containsKey("" + roomUser.uli)) {
					this.broadcastMessage(983121,
							this.getModel(StrickersModel.class).mStrickerIdMap
									.get("" + roomUser.uli).u2, null);
				}
			}
			if (getUser() != null && fuo.uid == VLNumberUtils.valueOf2Long(getUserId())) {
				this.broadcastMessage(983126, null, null);
				Utils_CensusBAndU.censusBAndU(context, "dangan_tietiao_suc");
			}
			break;
		default:
			break;
		}
	}

	/**
	 * The sender sees a fixed confirmation string through the error channel. Every success also
	 * broadcasts the parsed world chat, including to the sender.
	 */
	final void onWorldMessage(int statusCode, JSONObject content) {
		switch (statusCode) {
		case 1:
			JSONObject fuo = JsonParseUtils.getJSONObject(content, "fuo");
			if (getUserId().equals(JsonParseUtils.getString(fuo, "uid"))) {
				this.notifyErrorMessage(context.getResources().getString(
						2131165624));
				Utils_CensusBAndU.censusBAndU(context, "dangan_world_sent_suc");
			}
			ChatMessage worldChat = JsonParseUtils.json2Obj(
					content.toString(), ChatMessage.class);
			this.notifyChatMessage(worldChat);
			break;
		default:
			break;
		}
	}

	/**
	 * Rebuilds the real-time rank from scratch only when "list" is present; entries keep the raw
	 * un nickname, unlike the day rank.
	 */
	final void onFanListLoaded(int statusCode, JSONObject content) {
		switch (statusCode) {
		case 1:
			// 实时榜列表
			if (content.has("list")) {
				mFanCurrentBeans.clear();
				JSONArray listArray = JsonParseUtils.getJSONArray(content, "list");
				for (int index = 0; index < listArray.length(); index++) {
					JSONObject object = JsonParseUtils.getJSONObject(listArray, index);
					FansBean bean = new FansBean();
					bean.amount = JsonParseUtils.getString(object, "xb");
					bean.user_id = JsonParseUtils.getString(object, "uid");
					bean.nickname = JsonParseUtils.getString(object, "un");
					mFanCurrentBeans.add(bean);
				}
				sortCurrentFans();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 更新实时榜的消息，去掉老的数据，添加新的数据
	 * 
	 * @param statusCode
	 * @param content
	 */
	final void onFanUpdated(int statusCode, JSONObject content) {
		switch (statusCode) {
		case 1:
			FansBean bean = new FansBean();
			bean.amount = JsonParseUtils.getString(content, "xb");
			bean.user_id = JsonParseUtils.getString(content, "uid");
			bean.nickname = JsonParseUtils.getString(content, "un");
			for (int i = 0; i < mFanCurrentBeans.size(); i++) {
				if (mFanCurrentBeans.get(i).user_id.equals(bean.user_id)) {
					mFanCurrentBeans.remove(i);
					break;
				}
			}
			mFanCurrentBeans.add(bean);
			sortCurrentFans();
			break;
		default:
			break;
		}

	}

	/**
	 * Success is only logged; failures broadcast errorMsg.
	 */
	final void onNewPackAwardResult(int status, JSONObject json) {
		VLDebug.logD("clll", "已领取----" + json.toString());
		if (status != 1) {
			broadcastMessage(983139, JsonParseUtils.getString(json, "errorMsg"), null);
		}
	}

	final void onNewHandGiftReceived(int status, JSONObject json) {
		switch (status) {
		case 1:
			VLDebug.logD("clll", "领取新手礼包----" + json.toString());
			broadcastMessage(983137, null, null);
			break;
		default:
			break;
		}
	}

	/**
	 * The parsed bag is kept, so getNewBagData returns the last one received.
	 */
	final void onNewBagReceived(int status, JSONObject json) {
		switch (status) {
		case 1:
			VLDebug.logD("clll", "新手礼包----" + json.toString());
			newBag = JsonParseUtils.json2Obj(json.toString(), NewBag.class);
			broadcastMessage(983136, newBag, null);
			break;
		default:
			break;
		}
	}

	/**
	 * Broadcasts every success; the census event depends on fc, compared without regard to case.
	 */
	final void onTaskResult(int status, JSONObject json, String task) {
		switch (status) {
		case 1:
			broadcastMessage(983060, json, null);
			String fc = JsonParseUtils.getString(json, "fc");
			if ("ngtChat".equalsIgnoreCase(fc))
				Utils_CensusBAndU.censusBAndU(context, "talk_task_suc");
			else if ("ngtGift".equalsIgnoreCase(fc))
				Utils_CensusBAndU.censusBAndU(context, "gift_task_suc");
			break;
		default:
			break;
		}
	}

	/**
	 * 旧版服务器的回复 {"status":1,"result":…}：成功时把整个 JSON 交给 onReply，
	 * 失败（请求失败、解析不了或 status 不是 1）时交 null。
	 */
	public abstract static class ReplyHandler extends VLAsyncHandler<byte[]> {
		public ReplyHandler(Object holder, int schedulerType) {
			super(holder, schedulerType);
		}

		/**
		 * The reply bytes must parse as JSON and carry a status of exactly 1; anything else
		 * reaches onReply as null.
		 */
		@Override
		protected void handle(boolean success) {
			JSONObject json = success ? JsonParseUtils.getJSONObject(getResult()) : null;
			onReply(json != null && JsonParseUtils.getInt(json, "status") == 1 ? json : null);
		}

		protected abstract void onReply(JSONObject json);

		/** 把结果交给调用者（调用者可以不给）；json 为 null 时报失败，带上服务器的 errorMsg */
		public <T> void deliver(VLAsyncHandler<T> callback, JSONObject json, T result) {
			if (callback == null)
				return;
			if (json != null)
				callback.notifySuccess(result);
			else
				callback.notifyFailure(VLAsyncHandler.VLAsyncRes.VLAsyncResFailed, getErrorMessage());
		}
	}

	/** 聊天服务器的消息：按 fc 交给对应的 on… 方法，msgCode 为状态，args（没有时为整条消息）为内容 */
	static class SocketMessageHandler extends Handler {
		private final RoomModel model;

		SocketMessageHandler(RoomModel model) {
			super(Looper.getMainLooper());
			this.model = model;
		}

		@Override
		public void handleMessage(Message msg) {
			// Only what == 1 with a JSONObject is routed; other messages are dropped.
			if (msg.what != 1 || !(msg.obj instanceof JSONObject))
				return;
			JSONObject json = (JSONObject) msg.obj;
			String fc = JsonParseUtils.getString(json, RoomChatConstants.CTL_CMD);
			int code = JsonParseUtils.getInt(json, RoomChatConstants.CTL_RET_CODE);
			// Commands without an argument object hand the whole message to the on… method as its
			// content.
			JSONObject content = json.has(RoomChatConstants.CTL_RET_ARG)
					? JsonParseUtils.getJSONObject(json, RoomChatConstants.CTL_RET_ARG) : json;
			if (fc == null || content == null)
				return;
			switch (fc) {
			case RoomChatConstants.CTL_CMD_ROOM_IN: model.onUserEnterMessage(code, content); break;
			case RoomChatConstants.CIL_CMD_ROOM_SET_MANGER_MSG: model.onUserEnter(code, content); break;
			case RoomChatConstants.CIL_CMD_ROOM_EXIT_ROOM_MSG: model.onUserLeft(code, content); break;
			case RoomChatConstants.CTL_CMD_ROOM_KICK: model.onKickOutResult(code, content); break;
			case RoomChatConstants.CTL_CMD_ROOM_MUTE: model.onShutUpResult(code, content); break;
			case RoomChatConstants.CTL_CMD_ROOM_HOSTINFO_UPDATE: model.broadcastMessage(983105, content, null); break;
			case RoomChatConstants.CTL_CMD_ROOM_HOST_STATE: model.onLiveStateChanged(code, content); break;
			case RoomChatConstants.CTL_CMD_ROOM_CHAT: model.onChatReceived(code, content); break;
			case RoomChatConstants.CTL_CMD_ROOM_GIFT: model.onGiftSent(code, content); break;
			case RoomChatConstants.CTL_CMD_ROOM_GIFT_GBA: model.onGiftDownload(code, content); break;
			case RoomChatConstants.CTL_CMD_ROOM_NUM: model.onUserNumUpdated(code, content); break;
			case RoomChatConstants.CTL_CMD_ROOM_SYSTEM_MSG: model.onChatMessageReceived(code, content); break;
			case RoomChatConstants.CTL_CMD_ROOM_USER_BALANCE: model.onBalanceUpdated(code, content); break;
			case RoomChatConstants.CTL_CMD_ROOM_HOST_CHANGE: model.onAttentionChanged(code, content); break;
			case RoomChatConstants.CTL_CMD_ROOM_RANK_CURRENT_GIFT: model.onFanUpdated(code, content); break;
			case RoomChatConstants.CTL_CMD_ROOM_RANK_CURRENT: model.onFanListLoaded(code, content); break;
			case RoomChatConstants.CTL_CMD_ROOM_RANK_DAY: model.onDayFansRank(code, content); break;
			case RoomChatConstants.CTL_CMD_ROOM_STICKER: model.onUserInfoUpdated(code, content); break;
			case RoomChatConstants.CTL_CMD_ROOM_ROAD2: model.onHistoryMessages(code, content); break;
			// Both award commands go to onTaskResult together with fc, which tells them apart.
			case RoomChatConstants.CTL_CMD_ROOM_AWARD_GIFT:
			case RoomChatConstants.CTL_CMD_ROOM_AWARD_CHAT: model.onTaskResult(code, content, fc); break;
			case RoomChatConstants.CTL_CMD_ROOM_FLUXAY: model.onSendTypeMessage(code, content); break;
			case RoomChatConstants.CTL_CMD_ROOM_WORLDCHAT: model.onWorldMessage(code, content); break;
			case RoomChatConstants.CIL_CMD_ROOM_NEWBAG_INFO: model.onNewBagReceived(code, content); break;
			case RoomChatConstants.CIL_CMD_ROOM_NEWBAG_AWARDINFO: model.onNewHandGiftReceived(code, content); break;
			case RoomChatConstants.CIL_CMD_ROOM_NEWBAG_AWARD_RECEICED: model.onNewPackAwardResult(code, content); break;
			// This command is matched by literal text rather than a RoomChatConstants field.
			case "redbagRec": model.onActivityMessage(code, content); break;
			default: break;
			}
		}
	}

	/** 关注主播的回复 */
	static class AddAttentionHandler extends ReplyHandler {
		private final VLAsyncHandler<AddAttentionBean> callback;

		AddAttentionHandler(RoomModel model, Object holder, int schedulerType, VLAsyncHandler<AddAttentionBean> callback) {
			super(holder, schedulerType);
			this.callback = callback;
		}

		/**
		 * The bean is parsed from the "result" string; failures reach the callback with the
		 * server's error message.
		 */
		@Override
		protected void onReply(JSONObject json) {
			deliver(callback, json, json == null ? null
					: JsonParseUtils.json2Obj(JsonParseUtils.getString(json, "result"), AddAttentionBean.class));
		}
	}

	/** 取消关注的回复 */
	static class CancelAttentionHandler extends ReplyHandler {
		private final VLAsyncHandler<Boolean> callback;

		CancelAttentionHandler(RoomModel model, Object holder, int schedulerType, VLAsyncHandler<Boolean> callback) {
			super(holder, schedulerType);
			this.callback = callback;
		}

		@Override
		protected void onReply(JSONObject json) {
			deliver(callback, json, Boolean.TRUE);
		}
	}

	/** 主播直播状态的回复：result 交给调用者 */
	static class LiveStatusHandler extends ReplyHandler {
		private final VLAsyncHandler<JSONObject> callback;

		LiveStatusHandler(RoomModel model, Object holder, int schedulerType, VLAsyncHandler<JSONObject> callback) {
			super(holder, schedulerType);
			this.callback = callback;
		}

		/**
		 * Passes the "result" object on; EnterRoomHandler treats a missing one as the end of the
		 * live stream.
		 */
		@Override
		protected void onReply(JSONObject json) {
			deliver(callback, json, json == null ? null : JsonParseUtils.getJSONObject(json, "result"));
		}
	}

	/** 进房时的直播状态：按它定主播、连聊天；取不到就当直播已结束 */
	static class EnterRoomHandler extends VLAsyncHandler<JSONObject> {
		private final RoomModel model;

		EnterRoomHandler(RoomModel model, Object holder, int schedulerType) {
			super(holder, schedulerType);
			this.model = model;
		}

		/**
		 * A reply arriving after exitRoom has cleared host is ignored, so a late answer does not
		 * reopen a room that was left.
		 */
		@Override
		protected void handle(boolean success) {
			if (model.host == null)
				return;
			if (success && getResult() != null)
				model.onLiveStatusUpdated(getResult());
			else
				model.notifyLiveEnded();
		}
	}

	/** 观众列表到了：并进房间的用户表；主播那条介绍消息交给 messageHandler */
	static class AudienceListHandler extends ReplyHandler {
		private final RoomModel model;
		private final VLAsyncHandler<String> messageHandler;
		private final VLAsyncHandler<List<RoomUser>> audienceListHandler;

		AudienceListHandler(RoomModel model, Object holder, int schedulerType, VLAsyncHandler<String> messageHandler,
				VLAsyncHandler<List<RoomUser>> audienceListHandler) {
			super(holder, schedulerType);
			this.model = model;
			this.messageHandler = messageHandler;
			this.audienceListHandler = audienceListHandler;
		}

		/**
		 * The merge runs only after initLists has created userList. The list handler receives the
		 * shared userList itself, and the message handler receives the server's msg.
		 */
		@Override
		protected void onReply(JSONObject json) {
			if (json != null && model.userList != null)
				model.addUserListInRoom(JsonParseUtils.parseJsonArray2List(JsonParseUtils.getJSONArray(json, "result"), RoomUser.class));
			deliver(audienceListHandler, json, model.userList);
			deliver(messageHandler, json, json == null ? null : JsonParseUtils.getString(json, "msg"));
		}
	}

	/** 观众列表取到后：主播的介绍消息（带上服务器给的话）放进公聊 */
	static class AudienceMessageHandler extends VLAsyncHandler<String> {
		private final RoomModel model;
		private final ChatMessage message;

		AudienceMessageHandler(RoomModel model, Object holder, int schedulerType, ChatMessage message) {
			super(holder, schedulerType);
			this.model = model;
			this.message = message;
		}

		/**
		 * Dropped when there is no public chat list yet; an empty server text leaves the message
		 * without msg.
		 */
		@Override
		protected void handle(boolean success) {
			if (!success || model.pubMsg == null)
				return;
			if (!TextUtils.isEmpty(getResult()))
				message.msg = getResult();
			model.addPubMessage(message);
		}
	}

	/** 是否已关注主播、粉丝数：记在主播上，交直播间的关注按钮（983129） */
	static class HostAttentionHandler extends ReplyHandler {
		private final RoomModel model;

		HostAttentionHandler(RoomModel model, Object holder, int schedulerType) {
			super(holder, schedulerType);
			this.model = model;
		}

		/**
		 * Ignored if the visit ended before the reply; the follow flag is stored on the current
		 * host object.
		 */
		@Override
		protected void onReply(JSONObject json) {
			AttentionHostBean bean = json == null ? null
					: JsonParseUtils.json2Obj(JsonParseUtils.getString(json, "result"), AttentionHostBean.class);
			if (bean == null || model.host == null)
				return;
			model.host.attentionFlag = bean.isfavorite;
			model.broadcastMessage(983129, bean, null);
		}
	}

	/** 主播下次开播时间：result 原样交给调用者 */
	static class NextLiveTimeHandler extends ReplyHandler {
		private final VLAsyncHandler<String> callback;

		NextLiveTimeHandler(RoomModel model, Object holder, int schedulerType, VLAsyncHandler<String> callback) {
			super(holder, schedulerType);
			this.callback = callback;
		}

		@Override
		protected void onReply(JSONObject json) {
			deliver(callback, json, json == null ? null : JsonParseUtils.getString(json, "result"));
		}
	}

	/** 周榜、月榜：result 是粉丝数组 */
	static class FansRankHandler extends ReplyHandler {
		private final VLAsyncHandler<Object> callback;

		FansRankHandler(RoomModel model, Object holder, int schedulerType, VLAsyncHandler<Object> callback) {
			super(holder, schedulerType);
			this.callback = callback;
		}

		@Override
		protected void onReply(JSONObject json) {
			deliver(callback, json, json == null ? null
					: JsonParseUtils.parseJsonArray2List(JsonParseUtils.getJSONArray(json, "result"), FansBean.class));
		}
	}

	/**
	 * 主播详情：换上新的主播资料（房间号沿用），通知档案页（983049）和主播名（983159）；
	 * 进房后的第一次还要刷新房间（勋章、聊天连接、关注信息）。
	 */
	static class HostDetailHandler extends ReplyHandler {
		private final RoomModel model;
		private final boolean isFirst;
		private final boolean isRefresh;

		HostDetailHandler(RoomModel model, Object holder, int schedulerType, boolean isFirst, boolean isRefresh) {
			super(holder, schedulerType);
			this.model = model;
			this.isFirst = isFirst;
			this.isRefresh = isRefresh;
		}

		/**
		 * Room and user ids absent from the reply are copied from the old host, so the new object
		 * keeps the ids the room was entered with. Only the first load, chosen by isFirst,
		 * rebuilds the room.
		 */
		@Override
		protected void onReply(JSONObject json) {
			HostBean bean = json == null ? null : JsonParseUtils.json2Obj(JsonParseUtils.getString(json, "result"), HostBean.class);
			if (bean == null || model.host == null)
				return;
			if (TextUtils.isEmpty(bean.roomId))
				bean.roomId = model.host.roomId;
			if (TextUtils.isEmpty(bean.userId))
				bean.userId = model.host.userId;
			model.host = bean;
			model.broadcastMessage(983049, bean, null);
			model.broadcastMessage(983159, null, null);
			if (isFirst)
				model.refreshRoomInfo(isRefresh, false);
		}
	}

	/** 房间上墙勋章：交档案页（983056） */
	static class RoomMedalsHandler extends ReplyHandler {
		private final RoomModel model;

		RoomMedalsHandler(RoomModel model, Object holder, int schedulerType) {
			super(holder, schedulerType);
			this.model = model;
		}

		@Override
		protected void onReply(JSONObject json) {
			// Failures are dropped without any broadcast.
			if (json != null)
				model.broadcastMessage(983056,
						JsonParseUtils.parseJsonArray2List(JsonParseUtils.getJSONArray(json, "result"), MedalBean.class), null);
		}
	}

	/** 头条历史的列表类型 */
	static class ChatMessageListParser extends TypeToken<List<ChatMessage>> {
		ChatMessageListParser(RoomModel model) {
		}
	}

	/** 日榜：贡献的秀币多的在前 */
	static class FanDayComparator implements Comparator<FansBean> {
		FanDayComparator(RoomModel model) {
		}

		@Override
		public int compare(FansBean a, FansBean b) {
			// Arguments are swapped to sort in descending order. For example, amounts "500" and
			// "1200" compare as 1200 against 500, which is positive, so the 1200 entry sorts
			// first.
			return Long.compare(VLNumberUtils.valueOf2Long(b.amount), VLNumberUtils.valueOf2Long(a.amount));
		}
	}

	/** 实时榜：同上 */
	static class FanCurrentComparator extends FanDayComparator {
		FanCurrentComparator(RoomModel model) {
			super(model);
		}
	}

	/** 观众列表：房间角色高的在前，同角色时财富等级高的在前 */
	static class UserListComparator implements Comparator<RoomUser> {
		UserListComparator(RoomModel model) {
		}

		@Override
		public int compare(RoomUser a, RoomUser b) {
			// Higher ur sorts first; on equal ur, higher ulv sorts first. For example, ur 3 sorts
			// ahead of ur 1, and two ur 1 users with ulv 9 and ulv 4 come out 9 first.
			return a.ur != b.ur ? Integer.compare(b.ur, a.ur) : Integer.compare(b.ulv, a.ulv);
		}
	}
}
