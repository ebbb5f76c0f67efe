/*
 * Requests the host, wealth, weekly gift and gift top-five rankings and parses their JSON answers
 * into lists. Each getter builds a URL, calls httpGet with a RankHttpHandler subclass, and if
 * httpGet returns bytes right away it parses them too and returns that list. The parsers store
 * their result in the model's fields and return it, so the fields hold the latest list shared by
 * the direct path and the handlers. On a parse error a parser returns whatever the field held
 * before.
 */
package com.rensano.android.rank;

import com.android.frame.VLAsyncHandler;
import com.android.frame.VLHttpEngine;
import com.android.frame.VLModel;
import com.android.frame.utils.VLTextUtils;
import com.rensano.android.app.Xiu8Constants;
import com.rensano.android.utils.JsonParseUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description : 主播榜和富豪榜
 * 
 */
public class RankModel extends VLModel {

	/**
	 * Returned unchanged by getWeekStarRank when the answer is too short to parse.
	 */
	List<RankGift>giftList = new ArrayList<RankGift>();
	List<RankHost>hostList = new ArrayList<RankHost>();
	/**
	 * Starts as null; getRankTopFiveData and TopFiveRankHandler put a fresh list here before every
	 * parse, because parseTopFiveFromJson clears this field first.
	 */
	List<RankTopFiveBean>topFiveList;

	//主播榜和富豪榜
	public List<RankHost> getHostRank(VLAsyncHandler<List<RankHost>> handler,
			String rankType, String type) {
		StringBuffer sb = null;
		if ("host".equals(rankType)) {// "主播榜"
			sb = new StringBuffer(Xiu8Constants.HOST_RANK);
			
			
		} else if ("wealth".equals(rankType)) {// "富豪榜"
			// Resetting only for "wealth" means a wealth call that gets no bytes back returns an
			// empty list, while a host call returns the previous result.
			hostList = new ArrayList<RankHost>();
			sb = new StringBuffer(Xiu8Constants.WEALTH_RANK);
			
		}
		VLHttpEngine.urlAddParam(sb, "type", type);
		// Ten entries, matching the ten rank icons in RankHostRowType.
		VLHttpEngine.urlAddParam(sb, "size", "10");
		byte[] rsp = getConcretApplication().getHttpEngine().httpGet(
				sb.toString(), true, true, true,
				new HostRankHandler(this, null, 0, handler, rankType));
		// Both rank types use the same parsers as HostRankHandler, so direct and callback results
		// agree.
		if(rsp!= null&&rsp.length>0){
			if ("host".equals(rankType)) {// "主播榜"
				hostList = parseHostFromJson(rsp);
				
			} else if ("wealth".equals(rankType)) {// "富豪榜"
				hostList = parseWealthFromJson(rsp);
				
			}
		
		}
		
		return hostList;
	}

	//主播榜和富豪榜的解析
	protected List<RankHost> parseHostFromJson(byte[] rsp) {
		try {
			String strJson = VLTextUtils.bytesToString(rsp, "UTF-8");
			// The host ranking is a top-level JSON array, unlike the wealth ranking, which sits
			// under "result".
			JSONArray jsonArray = new JSONArray(strJson);
			hostList = new ArrayList<RankHost>();
			hostList.clear();
			hostList = JsonParseUtils.parseJsonArray2List(jsonArray, RankHost.class);
		} catch (JSONException e) {
			// Malformed text throws at the JSONArray constructor before the field is touched, so
			// the previous host list is returned.
			e.printStackTrace();
		}
		return hostList;
	}
	
	protected List<RankHost> parseWealthFromJson(byte[] rsp) {
		try {
			String strJson = VLTextUtils.bytesToString(rsp, "UTF-8");
			JSONObject json = JsonParseUtils.getJSONObject(strJson);
			JSONArray jsonArray = JsonParseUtils.getJSONArray(json, "result");
			hostList = new ArrayList<RankHost>();
			hostList.clear();
			hostList = JsonParseUtils.parseJsonArray2List(jsonArray, RankHost.class);
			// Turns every flag of 0 into -1, e.g. flags [0, 2] become [-1, 2]; RankHostRowType
			// then shows a wealth level and adds no click listener.
			for(int i = 0; i<hostList.size(); i++){
				if(hostList.get(i).flag == 0){
					hostList.get(i).flag = -1;	//-1 表示富豪榜用户
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return hostList;
	}

	
	//本周之星
	public List<RankGift> getWeekStarRank(
			VLAsyncHandler<List<RankGift>> handler, String rankType,
			String type) {
		StringBuffer sb = new StringBuffer(Xiu8Constants.GIFT_RANK_WEEK);
		VLHttpEngine.urlAddParam(sb, "type", type);
		byte[] rsp = getConcretApplication().getHttpEngine().httpGet(
				sb.toString(), true, true, true,
				new WeekStarRankHandler(this, null, 0, handler, rankType));
		// Answers of five bytes or fewer are not parsed and the previous gift list is returned.
		if (rsp != null && rsp.length > 5) {
			giftList = parseGiftFromJson(rsp, rankType);
		}
		return giftList;
	}

	protected List<RankGift> parseGiftFromJson(byte[] rsp,String rankType) {
		try {
			String strJson = VLTextUtils.bytesToString(rsp, "UTF-8");
			JSONObject json = JsonParseUtils.getJSONObject(strJson);
			
			// The rankType string doubles as the JSON key of the array to read.
			JSONArray jsonArray = JsonParseUtils.getJSONArray(json,rankType,null);
			giftList = new ArrayList<RankGift>();
			giftList.clear();
			giftList = JsonParseUtils.parseJsonArray2List(jsonArray, RankGift.class);			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return giftList;
	}
	
	//以房间的形式获取之前某一周top5之元素列表
	public List<RankTopFiveBean> getRankTopFiveData(final VLAsyncHandler<List<RankTopFiveBean>> handler,
			int roomId,int giftId,int weekData){
		// A new list on every call: if no bytes come back it is returned empty, and otherwise
		// parseTopFiveFromJson clears this list rather than one handed out before.
		topFiveList = new ArrayList<RankTopFiveBean>();
		StringBuffer sb = new StringBuffer(Xiu8Constants.TOPFIVE_RANK);
		// The ints are sent as decimal strings, e.g. roomId 0 becomes "0".
		VLHttpEngine.urlAddParam(sb, "roomId", roomId+"");
		VLHttpEngine.urlAddParam(sb, "goodId", giftId+"");
		VLHttpEngine.urlAddParam(sb, "week", weekData+"");
		byte[] rsp = getConcretApplication().getHttpEngine().httpGet(
				sb.toString(), false, false, true,
				new TopFiveRankHandler(this, null, 0, handler));
		if(rsp!= null && rsp.length > 0){
			topFiveList = parseTopFiveFromJson(rsp);
		}
		return topFiveList;
	}

	//将服务器返回的TopFive数据转化为list列表
	protected List<RankTopFiveBean> parseTopFiveFromJson(byte[] rsp) {
		try {
			String strJson = VLTextUtils.bytesToString(rsp, "UTF-8");
			JSONObject json = JsonParseUtils.getJSONObject(strJson);
			
			JSONArray jsonArray = JsonParseUtils.getJSONArray(json, "result");
			// Clears whatever list the field holds, which is why callers put a fresh list there
			// first.
			topFiveList.clear();	
			topFiveList = JsonParseUtils.parseJsonArray2List(jsonArray, RankTopFiveBean.class);			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return topFiveList;
	}

	/** Base of the HTTP callbacks below: parses the answer and hands the list to the caller. */
	abstract static class RankHttpHandler<T> extends VLAsyncHandler<byte[]> {
		final RankModel model;
		private final VLAsyncHandler<List<T>> handler;

		RankHttpHandler(RankModel model, Object holder, int schedulerType, VLAsyncHandler<List<T>> handler) {
			super(holder, schedulerType);
			this.model = model;
			this.handler = handler;
		}

		abstract List<T> parse(byte[] rsp);

		/**
		 * With no caller handler the answer is dropped; success with bytes goes through the
		 * subclass parser, and anything else forwards the HTTP handler's result, message and code
		 * as a failure.
		 */
		@Override
		protected void handle(boolean success) {
			if (handler == null) {
				return;
			}
			if (success && getParam() != null) {
				handler.notifySuccess(parse(getParam()));
			} else {
				handler.notifyFailure(getRes(), getErrorMessage(), getErrorCode());
			}
		}
	}

	/** 主播榜 / 富豪榜 */
	static final class HostRankHandler extends RankHttpHandler<RankHost> {
		private final String rankType;

		HostRankHandler(RankModel model, Object holder, int schedulerType, VLAsyncHandler<List<RankHost>> handler, String rankType) {
			super(model, holder, schedulerType, handler);
			this.rankType = rankType;
		}

		@Override
		List<RankHost> parse(byte[] rsp) {
			// Any rankType other than "wealth" is parsed as the host array.
			return "wealth".equals(rankType) ? model.parseWealthFromJson(rsp) : model.parseHostFromJson(rsp);
		}
	}

	/** 礼物周榜 / 粉丝周榜 */
	static final class WeekStarRankHandler extends RankHttpHandler<RankGift> {
		private final String rankType;

		WeekStarRankHandler(RankModel model, Object holder, int schedulerType, VLAsyncHandler<List<RankGift>> handler, String rankType) {
			super(model, holder, schedulerType, handler);
			this.rankType = rankType;
		}

		@Override
		List<RankGift> parse(byte[] rsp) {
			return model.parseGiftFromJson(rsp, rankType);
		}
	}

	/** 某一周的前五名 */
	static final class TopFiveRankHandler extends RankHttpHandler<RankTopFiveBean> {
		TopFiveRankHandler(RankModel model, Object holder, int schedulerType, VLAsyncHandler<List<RankTopFiveBean>> handler) {
			super(model, holder, schedulerType, handler);
		}

		@Override
		List<RankTopFiveBean> parse(byte[] rsp) {
			// A fresh list first, so the clear() in parseTopFiveFromJson can't empty a list the
			// direct path already returned.
			model.topFiveList = new ArrayList<RankTopFiveBean>();
			return model.parseTopFiveFromJson(rsp);
		}
	}
}
