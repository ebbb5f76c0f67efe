/*
 * Keeps the sticker lookup as a public mutable map, keyed by sticker id, that other classes fill
 * and read directly.
 */
package com.rensano.android.room.stickers;

import com.android.frame.VLModel;

import java.util.HashMap;
import java.util.Map;

/**
 * 贴纸：贴纸id 到贴纸的表。观众列表和主播信息按用户的 uli 在这里查贴纸图。
 * 旧版里没有取贴纸表的请求，表由得到贴纸的地方放进来。
 */
public class StrickersModel extends VLModel {

	public Map<String, StickersBean> mStrickerIdMap = new HashMap<String, StickersBean>();
}
