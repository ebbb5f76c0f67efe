/*
 * Keeps a process-wide bit mask of feature switches and asks the server for it each time the model
 * is created, passing the response to ActivityFlagHandler; callers then test single bits through
 * getSwitichFlag.
 */
package com.rensano.android.app.switchs;

import com.android.frame.debug.VLDebug;
import com.android.frame.VLModel;
import com.rensano.android.app.Xiu8Constants;

public class SwichtsModel extends VLModel {
	/**
	 * Starts at 0, so every switch reads as off until something stores a new mask here.
	 */
	public static long mFlag = 0;
	/** 推荐 */
	public static final int NG_RECOMMEND = 1;
	public static final int NG_ROOM_ATTETION = 2;
	/** 聊天和礼物顶部消息 */
	public static final int NG_ROOM_CHAT = 4;
	/** 礼物打赏 */
	public static final int NG_GIFT = 8;
	public static final int BAOXIAO_FLAGE = 16;
	/** 房间活动 */
	public static final int ROOM_ACTIVITY = 32;
	/** 房间在线 */
	public static final int ROOM_ONLINEDIALOG = 64;

	/**
	 * True only when every bit of id is set; with mFlag 4 and id 6 the AND gives 4, not 6, so the
	 * result is false.
	 */
	public static boolean getSwitichFlag(int id) {

		return (mFlag & id) == id;

	}

	/** 获取数据开关 */
	public void getActivityFlag() {
		VLDebug.logI("SwichtsModel", "---getActivityFlag---is be call");
		StringBuffer url = new StringBuffer(Xiu8Constants.ACTIVITY_FLAGE);
		getConcretApplication().getHttpEngine().httpGet(url.toString(), false,
				false, true, new ActivityFlagHandler(this, null, 2));
	}

	@Override
	protected void onCreate() {
		super.onCreate();
		getActivityFlag();
	}

}
