/*
 * Fetches and holds the room's gift data: the catalog grouped by type, the user's package, and the
 * origami count. Each request posts through the application's HTTP engine with a nested handler.
 * On a non-null JSON reply the handler rewrites the shared fields, then passes the outcome to the
 * caller's callback. Message 983073 refetches the package and the catalog, and 983140 refetches
 * the package only. A successful refreshPackageGift broadcasts 983076 so ViewOrigami redraws its
 * count. GiftPage and GiftAdapter read the public lists and counts directly.
 */
package com.rensano.android.room.gift;

import android.annotation.SuppressLint;

import com.loopj.android.http.RequestParams;
import com.android.frame.VLAsyncHandler;
import com.android.frame.VLModel;
import com.rensano.android.app.Xiu8Application;
import com.rensano.android.app.Xiu8Constants;
import com.rensano.android.room.RoomModel;
import com.rensano.android.user.UserBean;
import com.rensano.android.user.UserModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.rensano.android.utils.JsonParseUtils;
import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint("UseSparseArrays")
public class GiftModel extends VLModel {
	
	/**
	 * These ids get special handling. GIFT_ID_ORIGAMINUMS is kept out of the package list and
	 * counted in mOrigamiNums instead.
	 */
	public static final int GIFT_ID_ORIGAMINUMS = 3;//折纸鹤
	public static final int GIFT_ID_STICKER = 145;//贴纸
	public static final int GIFT_ID_WORLD_INFO = 146;//世界消息

	/**
	 * 礼物类型
	 */
	public List<GoodsTypeBean> goodsTypes = new ArrayList<GoodsTypeBean>();

	/**
	 * 各个类型下的礼物
	 */
	HashMap<String, List<GiftBean>> giftsByType = new HashMap<String, List<GiftBean>>();

	/**
	 * 包裹礼物
	 */
	public List<GiftBean> packageGifts = new ArrayList<GiftBean>();

	/**
	 * 包裹礼物的数量,可快速获取数量
	 */
	public Map<Integer,Integer> mPackageGiftNums = new HashMap<Integer,Integer>();

	/**
	 * Written by the package reply, by the origami-count reply, and by ViewOrigami from the
	 * accumulate result; whichever writes last wins.
	 */
	public int mOrigamiNums=0;//折纸鹤的数量

	/**
	 * Does nothing when no user is logged in, so the callback is not invoked in that case.
	 */
	public void getCommonGift(VLAsyncHandler<Object> handler) {
		UserModel userModel = this.getModel(UserModel.class);
		UserBean user = userModel.getUserInfo();
		if (user != null) {
			RequestParams params = new RequestParams();
			params.put("tagId","5");
			params.put("orgType","2");

			getConcretApplication().getHttpEngine().httpPost(Xiu8Constants.GET_GIFT_LIST, params,
					new CommonGiftHandler(this, null, 2, handler));
		}
	}

	/**
	 * Callers pass a type's typeKey, which is the key CommonGiftHandler stores under. An unknown
	 * key returns null.
	 */
	public List<GiftBean> getCurrentGift(String typeName) {

		if (giftsByType.containsKey(typeName)) {
			return giftsByType.get(typeName);
		}
		return null;
	}
	
	public	void getOrigamiNums(VLAsyncHandler<Integer> handler){
		RequestParams params = new RequestParams();
		UserModel userModel = this.getModel(UserModel.class);
		// Expects a logged-in user, because userId is read from the user info directly. The
		// goodsType value equals GIFT_ID_ORIGAMINUMS.
		params.put("userId", userModel.getUserInfo().userId);
		params.put("goodsType", "3");//3折纸鹤ID

		getConcretApplication().getHttpEngine().httpPost(Xiu8Constants.GETUSER_PAPERCRANCE_NUM, params,
				new OrigamiNumsHandler(this, null, 2, handler));
	}
	
	/* 
	 *    获取包裹里的礼物信息
	 */
	public void getPackageGift(VLAsyncHandler<Object> handler) {
		UserModel userModel = this.getModel(UserModel.class);
		UserBean user = userModel.getUserInfo();
		// As with the catalog, a missing user skips the request and the callback. The user's token
		// identifies whose package is returned.
		if (user != null) {
			RequestParams params = new RequestParams();
			params.put("token", user.token);

			getConcretApplication().getHttpEngine().httpPost(Xiu8Constants.GETUSERPACKAGE, params,
					new PackageGiftHandler(this, null, 2, handler));
		}
	}
	
	/**
	 * 快速获取某一类礼物数量
	 * @param giftId
	 * @return -1为不存在
	 */
	public int getPackageGiftNums(int giftId) {
		// -1 tells an unknown id apart from a stocked count of zero. The try block covers a key
		// mapped to null, whose unboxing would throw.
		int nums = -1;
		if (mPackageGiftNums.containsKey(giftId)) {
			try {
				nums = mPackageGiftNums.get(giftId);
			} catch (Exception e) {
			}
		}
		return nums;
	}

	@Override
	protected void onCreate() {
		super.onCreate();
		// Registers for the two messages handled in onMessage, then loads the package once with no
		// callback.
		registerMessageIds(983073);
		registerMessageIds(983140);
		getPackageGift(null);
	}

	@Override
	public void onMessage(int messageId, Object messageObject) {
		super.onMessage(messageId, messageObject);

		if (messageId == 983073) {
			getPackageGift(null);
			getCommonGift(null);
		} else if (messageId == 983140) {
			getPackageGift(null);
		}
	}
	
	/**
	 * 刷新包裹中的礼物
	 */
	public void refreshPackageGift(){
		// On success the handler broadcasts 983076, which ViewOrigami listens for to redraw its
		// origami count.
		getPackageGift(new RefreshPackageHandler(this, this, 0));
	}
	
	/**
	 * 设置包裹礼物数量
	 * @param giftId
	 * @param num
	 */
	public void setPackageGift(int giftId,int num){
		// Only ids already in the package map are updated; a new id is ignored. For example,
		// setting id 12 to 2 takes effect only if id 12 came back in the last package reply.
		if(mPackageGiftNums.containsKey(giftId)){
			mPackageGiftNums.put(giftId,num);
		}
	}
	
	public void startOrigamiAccumulate(VLAsyncHandler<ViewOrigami.OrigamiAccumulateBean> handler){
		UserModel userModel = this.getModel(UserModel.class);
		UserBean user = userModel.getUserInfo();
		if (user != null) {
			RequestParams params = new RequestParams();
			// Sends the device IMEI and the current room host's roomId. A null user skips both the
			// request and the callback.
			params.put("imei", Xiu8Application.instance().appIMEI());
			// 房间主播Id
			RoomModel model = this.getModel(RoomModel.class);
			params.put("broadcaster", model.getHost().roomId);
			getConcretApplication().getHttpEngine().httpPost(Xiu8Constants.START_ORIGAMI_ACCUMULATE, params,
					new AccumulateHandler(this, null, 2, handler));
		}
	}

	/** 礼物目录：result 是各类型 [{typeName, typeKey, gifts:[…]}]，按类型存下 */
	static class CommonGiftHandler extends RoomModel.ReplyHandler {
		private final GiftModel model;
		private final VLAsyncHandler<Object> callback;

		CommonGiftHandler(GiftModel model, Object holder, int schedulerType, VLAsyncHandler<Object> callback) {
			super(holder, schedulerType);
			this.model = model;
			this.callback = callback;
		}

		@Override
		protected void onReply(JSONObject json) {
			if (json != null) {
				JSONArray types = JsonParseUtils.getJSONArray(json, "result");
				// Types are collected in a local list and swapped into goodsTypes in one step
				// after the whole array is parsed. giftsByType is never cleared, so keys missing
				// from a newer reply keep their earlier gifts.
				List<GoodsTypeBean> goodsTypes = new ArrayList<GoodsTypeBean>();
				for (int i = 0; types != null && i < types.length(); i++) {
					JSONObject type = JsonParseUtils.getJSONObject(types, i);
					GoodsTypeBean bean = JsonParseUtils.json2Obj(type, GoodsTypeBean.class);
					List<GiftBean> gifts = JsonParseUtils.parseJsonArray2List(JsonParseUtils.getJSONArray(type, "gifts"), GiftBean.class);
					// Each type's gifts are sorted by ascending grade before they are stored under
					// typeKey.
					Collections.sort(gifts, new GiftSort());
					model.giftsByType.put(bean.typeKey, gifts);
					goodsTypes.add(bean);
				}
				model.goodsTypes.clear();
				model.goodsTypes.addAll(goodsTypes);
			}
			// deliver is called for a null reply as well, so the callback is reached on failure
			// too.
			deliver(callback, json, null);
		}
	}

	/** 纸鹤数：result 是数量 */
	static class OrigamiNumsHandler extends RoomModel.ReplyHandler {
		private final GiftModel model;
		private final VLAsyncHandler<Integer> callback;

		OrigamiNumsHandler(GiftModel model, Object holder, int schedulerType, VLAsyncHandler<Integer> callback) {
			super(holder, schedulerType);
			this.model = model;
			this.callback = callback;
		}

		@Override
		protected void onReply(JSONObject json) {
			if (json != null)
				model.mOrigamiNums = JsonParseUtils.getInt(json, "result");
			deliver(callback, json, model.mOrigamiNums);
		}
	}

	/** 包裹：result 是礼物数组，amount 为库存；纸鹤只记在 mOrigamiNums */
	static class PackageGiftHandler extends RoomModel.ReplyHandler {
		private final GiftModel model;
		private final VLAsyncHandler<Object> callback;

		PackageGiftHandler(GiftModel model, Object holder, int schedulerType, VLAsyncHandler<Object> callback) {
			super(holder, schedulerType);
			this.model = model;
			this.callback = callback;
		}

		@Override
		protected void onReply(JSONObject json) {
			if (json != null) {
				// Both package structures are cleared and rebuilt from the same array, so after
				// each reply packageGifts and mPackageGiftNums hold the same ids.
				model.packageGifts.clear();
				model.mPackageGiftNums.clear();
				for (GiftBean gift : JsonParseUtils.parseJsonArray2List(JsonParseUtils.getJSONArray(json, "result"), GiftBean.class)) {
					// The origami entry only sets mOrigamiNums. If a reply has no origami entry,
					// the previous count stays.
					if (gift.id == GIFT_ID_ORIGAMINUMS) {
						model.mOrigamiNums = gift.amount;
					} else {
						model.packageGifts.add(gift);
						model.mPackageGiftNums.put(gift.id, gift.amount);
					}
				}
			}
			deliver(callback, json, null);
		}
	}

	/** 包裹刷新完：纸鹤数也可能变了，通知纸鹤视图重画 */
	static class RefreshPackageHandler extends VLAsyncHandler<Object> {
		private final GiftModel model;

		RefreshPackageHandler(GiftModel model, Object holder, int schedulerType) {
			super(holder, schedulerType);
			this.model = model;
		}

		@Override
		protected void handle(boolean success) {
			// Broadcast only on success; ViewOrigami handles 983076 by redrawing its count.
			if (success)
				model.broadcastMessage(983076, null, null);
		}
	}

	/** 领纸鹤：result 是 {count, time, status} */
	static class AccumulateHandler extends RoomModel.ReplyHandler {
		private final VLAsyncHandler<ViewOrigami.OrigamiAccumulateBean> callback;

		AccumulateHandler(GiftModel model, Object holder, int schedulerType, VLAsyncHandler<ViewOrigami.OrigamiAccumulateBean> callback) {
			super(holder, schedulerType);
			this.callback = callback;
		}

		@Override
		protected void onReply(JSONObject json) {
			// result is a JSON string parsed into OrigamiAccumulateBean. A null reply delivers a
			// null result, which OrigamiResultHandler treats as no update.
			deliver(callback, json, json == null ? null
					: JsonParseUtils.json2Obj(JsonParseUtils.getString(json, "result"), ViewOrigami.OrigamiAccumulateBean.class));
		}
	}
}
