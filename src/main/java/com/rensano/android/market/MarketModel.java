/*
 * Sends market requests as HTTP posts through the application's HTTP engine: car lists and prices,
 * VIP terms, special-number lists and lookups, and purchases. Each request gets a ReplyHandler
 * subclass as its callback. ReplyHandler turns the raw bytes into a JSON object or reports a
 * network failure. Each subclass then reads the "status" field (0 for failure with an optional
 * errorMsg, 1 for success with "result"), either through handleBeanListResponse,
 * handleCarLabelResponse or its own code, and passes beans or a message to the caller's handler.
 * The three buy helpers all go through marketBuy, which needs a logged-in user.
 */
package com.rensano.android.market;

import com.loopj.android.http.RequestParams;
import com.android.frame.VLAsyncHandler;
import com.android.frame.VLAsyncHandler.VLAsyncRes;
import com.android.frame.VLModel;
import com.rensano.android.app.Xiu8Application;
import com.rensano.android.app.Xiu8Constants;
import com.rensano.android.user.UserBean;
import com.rensano.android.user.UserModel;
import com.rensano.android.utils.JsonParseUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MarketModel extends VLModel {

	// 获取在售座驾列表
	public void marketSalingCarList(
			final VLAsyncHandler<List<? extends Serializable>> handler) {
		RequestParams params = new RequestParams();
		getConcretApplication().getHttpEngine().httpPost(
				Xiu8Constants.MARKETSALINGCARLIST, params,
				new SalingCarListHandler(this, null, 2, handler));
	}

	// 查询座驾价格
	public void marketQueryCarPrice(String category,
			final VLAsyncHandler<List<? extends Serializable>> handler) {
		RequestParams params = new RequestParams();
		params.put("carId", category);
		getConcretApplication().getHttpEngine().httpPost(
				Xiu8Constants.MARKETQUERYCARPRICE, params,
				new CarPriceHandler(this, null, 2, handler));
	}

	/**
	 * Returns the server's message unless it is null or empty, in which case the fallback is used;
	 * for example, getErrorMesg("", "购买失败") gives "购买失败".
	 */
	public String getErrorMesg(String errorMsg, String mesg) {
		if (errorMsg == null || "".equals(errorMsg)) {
			return mesg;
		}

		return errorMsg;
	}

	public void marketvipList(
			final VLAsyncHandler<List<? extends Serializable>> handler) {
		RequestParams params = new RequestParams();
		getConcretApplication().getHttpEngine().httpPost(
				Xiu8Constants.MARKETVIPLIST, params,
				new VipListHandler(this, null, 2, handler));
	}

	/**
	 * 市场，购买用户物品 -- 物品类型
	 * 
	 * @param matlistId
	 *            物品的id
	 * @param goodsType
	 *            物品的类型 （根物品列表项而定）
	 * @param money
	 *            价格
	 * @param handler
	 * 
	 */
	public void buyType(String matlistId, String goodsType, int money,
			VLAsyncHandler<Object> handler) {
		// The receiver is the current user. When logged out, 0 is passed, but marketBuy stops
		// anyway with "未登录". matlistId must parse as a long, or a NumberFormatException is thrown
		// before any request is sent.
		UserBean user = getUserInfo();
		int count = 1;
		marketBuy(user == null ? 0 : Long.parseLong(user.userId), Long.parseLong(matlistId),
				goodsType, count, 0, false, money, handler);
	}

	/**
	 * 市场，赠送守护
	 * 
	 * @param userId
	 *            用户id
	 * @param goodsId
	 *            物品id
	 * @param roomId
	 *            房间id
	 * @param price
	 *            价格
	 * @param handler
	 */
	public void buyGuard(long userId, int goodsId, long roomId,
			long price, VLAsyncHandler<Object> handler) {
		int count = 1;
		// A guard purchase is the only buy helper here that passes a room id.
		marketBuy(userId, goodsId, "guardian", count, roomId, false, price,
				handler);
	}

	/**
	 * 市场，赠送座驾
	 * 
	 * @param userId
	 *            用户id
	 * @param goodsId
	 *            物品id
	 * @param count
	 *            赠送数量
	 * @param price
	 *            价格
	 * @param handler
	 */
	public void buyCar(long userId, int goodsId, int count, int price,
			VLAsyncHandler<Object> handler) {

		// A car purchase sends room 0 and is never taken from the bag.
		marketBuy(userId, goodsId, "car", count, 0, false, price, handler);
	}

	/**
	 * @param geterId
	 *            接受者id (自己可以 )
	 * @param goodsId
	 *            物品id
	 * @param goodsType
	 *            物品的类型 （守护|靓号|座驾）
	 * @param count
	 *            数量
	 * @param roomId
	 *            直播id
	 * @param fromBag
	 *            是否背包中的使用
	 * @param price
	 *            价格
	 * @param handler
	 *            回调
	 */
	public void marketBuy(final long geterId, final long goodsId,
			String goodsType, final int count, final long roomId, boolean fromBag,
			final long price, final VLAsyncHandler<Object> handler) {
		// The login check is on the buyer, not on geterId. When logged out, the handler gets an
		// immediate failure and no request is sent.
		UserBean user = getUserInfo();
		if (user == null) {
			if (handler != null) {
				handler.handlerError(VLAsyncRes.VLAsyncResFailed, "未登录");
			}
			return;
		}
		RequestParams params = new RequestParams();
		params.put("geterId", geterId);
		params.put("goodsId", goodsId);
		params.put("goodsType", goodsType);
		params.put("count", count);
		params.put("roomId", roomId);
		// The server receives fromBag as the number 1 or 0.
		params.put("fromBag", fromBag ? 1 : 0);
		params.put("price", price);
		getConcretApplication().getHttpEngine().httpPost(
				Xiu8Constants.MARKET_BUY, params,
				new MarketBuyHandler(this, null, 2, handler));
	}

	public UserBean getUserInfo() {
		return Xiu8Application.instance().getModel(UserModel.class)
				.getUserInfo();
	}

	/**
	 * 
	 * @param index
	 *            页码
	 * @param size
	 *            每页动态列表记录数
	 * @param type
	 *            靓号类型 1 普通，3推荐
	 * @param handler
	 */
	public void marketCoolNumberList(final int index, final int size,
			final int type, final VLAsyncHandler<List<? extends Serializable>> handler) {
		// Bad paging, such as index 0 or size -1, is reported as canceled rather than failed, and
		// nothing is sent.
		if (index <= 0 || size <= 0) {
			if (handler != null) {
				handler.handlerError(VLAsyncRes.VLAsyncResCanceled, "参数错误");
			}
			return;
		}
		RequestParams params = new RequestParams();
		params.put("pageIndex", index);
		params.put("pageSize", size);
		params.put("type", type);
		getConcretApplication().getHttpEngine().httpPost(
				Xiu8Constants.MARKETCOOLNUMBER, params,
				new CoolNumListHandler(this, null, 2, handler));
	}

	/**
	 * 推荐座驾列表，size：个数
	 */
	public void marketRecommendCarList(int size,
			final VLAsyncHandler<List<? extends Serializable>> handler) {
		RequestParams params = new RequestParams();
		params.put("size", size);
		getConcretApplication().getHttpEngine().httpPost(
				Xiu8Constants.MARKETRECOMMENDCARLIST, params,
				new RecommendCarListHandler(this, null, 2, handler));
	}

	/** 根据靓号查询 */
	public void marketQueryCoolNum(String number,
			final VLAsyncHandler<MarketCollNumberBean> handler) {
		RequestParams params = new RequestParams();
		params.put("number", number);
		getConcretApplication().getHttpEngine().httpPost(
				Xiu8Constants.MARKET_QUERY_COOL_NUM, params,
				new CoolNumQueryHandler(this, null, 2, handler));
	}

	final void handleBeanListResponse(JSONObject json, Class<? extends Serializable> cls, String mesg,
			VLAsyncHandler<List<? extends Serializable>> handler) {
		int status = JsonParseUtils.getInt(json, "status");
		// Status 0 reports the server's errorMsg, or mesg when the server gives none.
		if (status == 0) {
			if (handler != null) {
				String errorMsg = JsonParseUtils.getString(json, "errorMsg");
				handler.handlerError(VLAsyncRes.VLAsyncResFailed,
						getErrorMesg(errorMsg, mesg));
			}
		} else if (status == 1) {
			// Status 1 parses the "result" array into a list of beans of type cls.
			JSONArray array = JsonParseUtils.getJSONArray(json, "result");
			handler.handlerSuccess(JsonParseUtils.parseJsonArray2List(array,
					cls));
		} else {
			// Any other status gets the generic message.
			handler.handlerError(VLAsyncRes.VLAsyncResFailed, "系统正在开小差了");
		}
	}

	final void handleCarLabelResponse(JSONObject json, String mesg,
			VLAsyncHandler<List<? extends Serializable>> handler) {
		// Each label object in "result" becomes one or more rows that pair its cars two at a time
		// under that label.
		int status = JsonParseUtils.getInt(json, "status");
		if (status == 0) {
			if (handler != null) {
				String errorMsg = JsonParseUtils.getString(json, "errorMsg");
				handler.handlerError(VLAsyncRes.VLAsyncResFailed,
						getErrorMesg(errorMsg, mesg));
			}
		} else if (status == 1) {
			try {
				JSONArray array = JsonParseUtils.getJSONArray(json, "result");
				List list = new ArrayList();

				for (int i = 0, counti = array.length(); i < counti; i++) {
					JSONObject obj = JsonParseUtils.getJSONObject(array, i);
					MarketCarLabelBean lb = JsonParseUtils.json2Obj(obj.toString(),
							MarketCarLabelBean.class);
					JSONArray arr = JsonParseUtils.getJSONArray(obj, "list");

					// each item holds up to two cars, left and right
					for (int j = 0, countj = arr.length(); j < countj; j += 2) {
						MarketCarAdapter.MarketCarItemBean ib = new MarketCarAdapter.MarketCarItemBean();
						ib.mLabelBean = lb;
						ib.mLeftBean = JsonParseUtils.json2Obj(arr
								.getString(j), MarketCarBean.class);
						// With 5 cars, j takes the values 0, 2 and 4. In the last row j+1 is 5,
						// which is not below 5, so that row has no right car.
						if ((j + 1) < countj)
							ib.mRightBean = JsonParseUtils.json2Obj(arr
									.getString(j + 1), MarketCarBean.class);
						list.add(ib);
					}
				}
				handler.handlerSuccess(list);
			} catch (JSONException e) {
				handler.handlerError(VLAsyncRes.VLAsyncResFailed, "系统正在开小差了");
				e.printStackTrace();
			}
		} else {
			handler.handlerError(VLAsyncRes.VLAsyncResFailed, "系统正在开小差了");
		}
	}

	/**
	 * Reads a market answer ({"status":…,"result":…}) and hands it to onReply; a failed request
	 * or an answer that does not parse tells the caller's handler at once.
	 */
	abstract static class ReplyHandler<T> extends VLAsyncHandler<byte[]> {
		final MarketModel model;
		final VLAsyncHandler<T> handler;

		ReplyHandler(MarketModel model, Object holder, int schedulerType, VLAsyncHandler<T> handler) {
			super(holder, schedulerType);
			this.model = model;
			this.handler = handler;
		}

		@Override
		protected void handler(boolean succeed) {
			// If the caller passed no handler, a failure here is dropped without notice.
			JSONObject json = succeed ? JsonParseUtils.getJSONObject(getResult()) : null;
			if (json != null) {
				onReply(json);
			} else if (handler != null) {
				handler.notifyFailure(VLAsyncRes.VLAsyncResFailed, "网络不给力，请稍后再试");
			}
		}

		/**
		 * Called only with a parsed object; each subclass reads "status" itself.
		 */
		abstract void onReply(JSONObject json);
	}

	static class SalingCarListHandler extends ReplyHandler<List<? extends Serializable>> {
		SalingCarListHandler(MarketModel model, Object holder, int schedulerType, VLAsyncHandler<List<? extends Serializable>> handler) {
			super(model, holder, schedulerType, handler);
		}

		@Override
		void onReply(JSONObject json) {
			// The string passed in is the fallback message used when the server sends no errorMsg.
			model.handleCarLabelResponse(json, "获取座驾列表失败", handler);
		}
	}

	static class RecommendCarListHandler extends ReplyHandler<List<? extends Serializable>> {
		RecommendCarListHandler(MarketModel model, Object holder, int schedulerType, VLAsyncHandler<List<? extends Serializable>> handler) {
			super(model, holder, schedulerType, handler);
		}

		@Override
		void onReply(JSONObject json) {
			model.handleBeanListResponse(json, MarketCarBean.class, "获取推荐座驾失败", handler);
		}
	}

	static class CarPriceHandler extends ReplyHandler<List<? extends Serializable>> {
		CarPriceHandler(MarketModel model, Object holder, int schedulerType, VLAsyncHandler<List<? extends Serializable>> handler) {
			super(model, holder, schedulerType, handler);
		}

		@Override
		void onReply(JSONObject json) {
			model.handleBeanListResponse(json, MarketCarPriceBean.class, "查询座驾价格失败", handler);
		}
	}

	static class VipListHandler extends ReplyHandler<List<? extends Serializable>> {
		VipListHandler(MarketModel model, Object holder, int schedulerType, VLAsyncHandler<List<? extends Serializable>> handler) {
			super(model, holder, schedulerType, handler);
		}

		@Override
		void onReply(JSONObject json) {
			model.handleBeanListResponse(json, MarketVIPBean.class, "获取VIP列表失败", handler);
		}
	}

	static class CoolNumListHandler extends ReplyHandler<List<? extends Serializable>> {
		CoolNumListHandler(MarketModel model, Object holder, int schedulerType, VLAsyncHandler<List<? extends Serializable>> handler) {
			super(model, holder, schedulerType, handler);
		}

		@Override
		void onReply(JSONObject json) {
			model.handleBeanListResponse(json, MarketCollNumberBean.class, "获取靓号列表失败", handler);
		}
	}

	/** status 1: result is the number found; else the server's errorMsg. */
	static class CoolNumQueryHandler extends ReplyHandler<MarketCollNumberBean> {
		CoolNumQueryHandler(MarketModel model, Object holder, int schedulerType, VLAsyncHandler<MarketCollNumberBean> handler) {
			super(model, holder, schedulerType, handler);
		}

		@Override
		void onReply(JSONObject json) {
			JSONObject result = JsonParseUtils.getJSONObject(json, "result");
			// Success needs both status 1 and a result object. Status 1 with no result also fails,
			// with "没有找到该靓号" unless errorMsg is given.
			if (JsonParseUtils.getInt(json, "status") == 1 && result != null) {
				handler.notifySuccess(JsonParseUtils.json2Obj(result.toString(), MarketCollNumberBean.class));
			} else {
				handler.notifyFailure(VLAsyncRes.VLAsyncResFailed,
						model.getErrorMesg(JsonParseUtils.getString(json, "errorMsg"), "没有找到该靓号"));
			}
		}
	}

	/** status 1: bought; else the server's errorMsg. */
	static class MarketBuyHandler extends ReplyHandler<Object> {
		MarketBuyHandler(MarketModel model, Object holder, int schedulerType, VLAsyncHandler<Object> handler) {
			super(model, holder, schedulerType, handler);
		}

		@Override
		void onReply(JSONObject json) {
			// When the caller passed no handler, the purchase answer is ignored.
			if (handler == null) {
				return;
			}
			if (JsonParseUtils.getInt(json, "status") == 1) {
				// "result" is passed on as whatever JSON value it holds, or null when the field is
				// absent.
				handler.notifySuccess(json.opt("result"));
			} else {
				handler.notifyFailure(VLAsyncRes.VLAsyncResFailed,
						model.getErrorMesg(JsonParseUtils.getString(json, "errorMsg"), "购买失败"));
			}
		}
	}
}
