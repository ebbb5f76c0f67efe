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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the gift catalog, the package contents and the origami count. Each load is a POST whose
 * handler fills these fields.
 */
@SuppressLint("UseSparseArrays")
public class GiftModel extends VLModel {
	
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

	public int mOrigamiNums=0;//折纸鹤的数量

	/**
	 * Does nothing when no user is logged in, so the handler is not called in that case.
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
	 * Returns null for a type key that has not been loaded.
	 */
	public List<GiftBean> getCurrentGift(String typeName) {

		if (giftsByType.containsKey(typeName)) {
			return giftsByType.get(typeName);
		}
		return null;
	}
	
	/**
	 * Reads userId from the current user, so a logged-in user is expected here.
	 */
	public	void getOrigamiNums(VLAsyncHandler<Integer> handler){
		RequestParams params = new RequestParams();
		UserModel userModel = this.getModel(UserModel.class);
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
		// Returns -1 when the id is absent. The catch covers a null value stored under the key,
		// whose unboxing throws.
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
		// onMessage reloads data when these two messages arrive.
		registerMessageIds(983073);
		registerMessageIds(983140);
		// Loads the package at creation, with no callback.
		getPackageGift(null);
	}

	@Override
	public void onMessage(int messageId, Object messageObject) {
		super.onMessage(messageId, messageObject);

		// The first message reloads both the package and the catalog; the second reloads only the
		// package.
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
		getPackageGift(new RefreshPackageHandler(this, this, 0));
	}
	
	/**
	 * 设置包裹礼物数量
	 * @param giftId
	 * @param num
	 */
	public void setPackageGift(int giftId,int num){
		// Only ids already present are updated, so this never adds a new package entry.
		if(mPackageGiftNums.containsKey(giftId)){
			mPackageGiftNums.put(giftId,num);
		}
	}
	
	public void startOrigamiAccumulate(VLAsyncHandler<ViewOrigami$OrigamiAccumulateBean> handler){
		UserModel userModel = this.getModel(UserModel.class);
		UserBean user = userModel.getUserInfo();
		// Skipped when not logged in. The request sends the device IMEI and the current room's
		// host roomId.
		if (user != null) {
			RequestParams params = new RequestParams();
			params.put("imei", Xiu8Application.instance().appIMEI());
			// 房间主播Id
			RoomModel model = this.getModel(RoomModel.class);
			params.put("broadcaster", model.getHost().roomId);
			getConcretApplication().getHttpEngine().httpPost(Xiu8Constants.START_ORIGAMI_ACCUMULATE, params,
					new AccumulateHandler(this, null, 2, handler));
		}
	}
}
