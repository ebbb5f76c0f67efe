/*
 * Fetches the room's guard list and the purchasable guard packages, and hands purchases to
 * MarketModel. getGuardBuyList fills the shared mGuardBuyList that BecomeGuardDialog reads.
 * getGuardList passes its reply through parseGuarders, which adds placeholder guarders as empty
 * seats.
 */
package com.rensano.android.room.gurad;

import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.android.frame.VLAsyncHandler;
import com.android.frame.VLModel;
import com.rensano.android.app.Xiu8Application;
import com.rensano.android.app.Xiu8Constants;
import com.rensano.android.market.MarketModel;
import com.rensano.android.room.RoomModel;
import com.rensano.android.utils.JsonParseUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 聊天室内的 当前守护，或者房间的守护 服务器请求与数据处理
 */
public class GuardModel extends VLModel {


    /**
     * Shared cache that BecomeGuardDialog reads directly and that GuardBuyListHandler refills.
     */
    public List<GoodsGuardBean> mGuardBuyList = new ArrayList<GoodsGuardBean>(); //可购买的守护列表


    /**
     * 封装一个空位的守护者，显示为虚位以待。
     *
     * @return GuarderBean
     */
    private GuarderBean createEmptyGuarder() {
        // GuardAdapter checks isNull to show the placeholder image and to make the avatar
        // clickable.
        GuarderBean guarder = new GuarderBean();
        guarder.isNull = true;
        guarder.nickname = "虚位以待";
        return guarder;
    }

    /**
     * 解析房间的守护列表，不足3个时用空位补足，最后再追加一个空位
     *
     * @param result 服务端返回的json 数组
     * @return List<GuarderBean>
     */
    final List<GuarderBean> parseGuarders(String result) {

        List<GuarderBean> guarders = new ArrayList<GuarderBean>();
        // An empty or null result yields an empty list with no placeholders.
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONArray array = new JSONArray(result);
                for (int k = 0; k < array.length(); k++) {
                    GuarderBean guarder = (GuarderBean) JsonParseUtils.json2Obj(array.getJSONObject(k).toString(), GuarderBean.class);
                    guarders.add(guarder);
                }
            } catch (JSONException e) {
                // The entries parsed before a JSON error are kept and still padded below.
                e.printStackTrace();
            }

            // For example, one guarder becomes 1 + 2 padding + 1 = 4 entries, and five guarders
            // become 5 + 1 = 6, so a non-empty result gives at least four.
            if (guarders.size() < 3) { //足够显示的数量
                int m = 3 - guarders.size();
                for (int k = 0; k < m; ++k) {
                    guarders.add(createEmptyGuarder());
                }
            }
            guarders.add(createEmptyGuarder());

        }
        return guarders;
    }


    /**
     * 成为守护
     */
    public void becomeGuard(long startTime, int days, long balance, long price, VLAsyncHandler<Object> asyncHandler) {
        // All four values and the handler are forwarded unchanged. BecomeGuardDialog passes the
        // host user id, goods id, room id and price in these slots.
        MarketModel marketModel = Xiu8Application.instance().getModel(MarketModel.class);
        marketModel.buyGuard(startTime, days, balance, price, asyncHandler);
    }

    public void getGuardBuyList(VLAsyncHandler<List<GuarderBean>> asyncHandler) {
        RequestParams param = new RequestParams();
        Xiu8Application app = (Xiu8Application) this.getConcretApplication();
        // The request carries no parameters.
        app.getHttpEngine().httpPost(Xiu8Constants.GET_BUY_GUARDLIST, param, new GuardBuyListHandler(this, null, 2, asyncHandler));
    }

    public void getGuardList(String roomId, VLAsyncHandler<List<GuarderBean>> asyncHandler) {
        RequestParams param = new RequestParams();
        param.put("roomId", roomId);
        Xiu8Application app = (Xiu8Application) this.getConcretApplication();
        app.getHttpEngine().httpPost(Xiu8Constants.GET_HOST_GUARDLIST, param, new GuardListHandler(this, null, 2, asyncHandler));
    }

    /** 可购买守护列表的回复：result 存进 mGuardBuyList，再告诉调用者 */
    static class GuardBuyListHandler extends RoomModel.ReplyHandler {
        private final GuardModel model;
        private final VLAsyncHandler<List<GuarderBean>> callback;

        GuardBuyListHandler(GuardModel model, Object holder, int schedulerType, VLAsyncHandler<List<GuarderBean>> callback) {
            super(holder, schedulerType);
            this.model = model;
            this.callback = callback;
        }

        @Override
        protected void onReply(JSONObject json) {
            if (json != null) {
                // A null reply leaves the previous cache in place. Otherwise the cache is cleared
                // and refilled from the result array.
                model.mGuardBuyList.clear();
                model.mGuardBuyList.addAll(JsonParseUtils.parseJsonArray2List(JsonParseUtils.getJSONArray(json, "result"), GoodsGuardBean.class));
            }
            // The callback is told in both cases, after any cache update.
            deliver(callback, json, null);
        }
    }

    /** 房间守护列表的回复：result 交 parseGuarders 补足空位后给调用者 */
    static class GuardListHandler extends RoomModel.ReplyHandler {
        private final GuardModel model;
        private final VLAsyncHandler<List<GuarderBean>> callback;

        GuardListHandler(GuardModel model, Object holder, int schedulerType, VLAsyncHandler<List<GuarderBean>> callback) {
            super(holder, schedulerType);
            this.model = model;
            this.callback = callback;
        }

        @Override
        protected void onReply(JSONObject json) {
            // A null reply passes a null list. Otherwise the result string goes through
            // parseGuarders.
            deliver(callback, json, json == null ? null : model.parseGuarders(JsonParseUtils.getString(json, "result")));
        }
    }
}
