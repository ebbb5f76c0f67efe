/*
 * Sends the user's number requests through the application's HTTP engine and turns the JSON
 * replies into calls on a caller's VLAsyncHandler. marketCoolNumberList posts a page request. Its
 * reply reaches MyCoolNumListHandler, which hands the parsed object to parseListResponse to build
 * a list of MyCoolNumBean. starCoolNum posts an on/off switch, and CoolNumEnableHandler reports
 * true or an error text. Both error paths pick their text through getErrorMesg, which prefers the
 * server's errorMsg over a fixed fallback.
 */
package com.rensano.android.user.coolnum;

import com.loopj.android.http.RequestParams;
import com.android.frame.VLAsyncHandler;
import com.android.frame.VLAsyncHandler.VLAsyncRes;
import com.android.frame.VLModel;
import com.rensano.android.app.Xiu8Constants;
import com.rensano.android.utils.JsonParseUtils;

import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CoolNumModel extends VLModel {
    public CoolNumModel() {
    }

    /**
     * Picks one of three outcomes on the caller's handler: the "result" array parsed into
     * instances of clazz, the server's errorMsg or the given fallback, or a fixed generic message
     * for any status other than 0 or 1.
     */
    final void parseListResponse(JSONObject jsonObject, Class<? extends Serializable> clazz, String errorMsg, VLAsyncHandler<List<? extends Serializable>> handler) {
        int status = JsonParseUtils.getInt(jsonObject, "status");

        if (status == 0) {//status==0为请求失败  status==1为请求成功
            if (handler != null) {
                String errorStr = JsonParseUtils.getString(jsonObject, "errorMsg");
                handler.handlerError(VLAsyncRes.VLAsyncResFailed, getErrorMesg(errorStr, errorMsg));
            }
        } else if (status == 1) {
            JSONArray jsonArray = JsonParseUtils.getJSONArray(jsonObject, "result");
            // The element type comes from clazz, so callers must read the items as that class.
            List<? extends Serializable> result = JsonParseUtils.parseJsonArray2List(jsonArray, clazz);
            handler.handlerSuccess(result);
        } else {
            handler.handlerError(VLAsyncRes.VLAsyncResFailed, "系统正在开小差了");
        }

    }

    /**
     * Server text wins unless it is null or empty: errorStr "" with fallback "A" returns "A", and
     * errorStr "x" returns "x".
     */
    public String getErrorMesg(String errorStr, String errorMsg) {
        if (errorStr == null || "".equals(errorStr)) {
            return errorMsg;
        }
        return errorStr;
    }

    /**
     * Posts pageIndex and pageSize as form parameters to MYCOOLNUM_LIST. The reply handler gets no
     * holder and scheduler type 2, and it is the one that calls back the given handler.
     */
    public void marketCoolNumberList(int pageIndex, int pageSize, VLAsyncHandler<List<? extends Serializable>> handler) {
        RequestParams param = new RequestParams();
        param.put("pageIndex", pageIndex);
        param.put("pageSize", pageSize);
        getConcretApplication().getHttpEngine()
                .httpPost(Xiu8Constants.MYCOOLNUM_LIST, param, new MyCoolNumListHandler(this, null, 2, handler));

    }

    public void starCoolNum(long number, boolean enabled, VLAsyncHandler<Boolean> handler) {
        RequestParams param = new RequestParams();
        param.put("coolNumber", number);
        // enable carries the requested state, true to switch the number on.
        param.put("enable", Boolean.valueOf(enabled));

        getConcretApplication().getHttpEngine()
                .httpPost(Xiu8Constants.MY_COOLNUM_ENABLE_DISABLE, param, new CoolNumEnableHandler(this, null, 2, handler));
    }

    /** The user's numbers, read by parseListResponse as MyCoolNumBean rows. */
    static class MyCoolNumListHandler extends VLAsyncHandler<byte[]> {
        private final CoolNumModel model;
        private final VLAsyncHandler<List<? extends Serializable>> handler;

        MyCoolNumListHandler(CoolNumModel model, Object holder, int schedulerType, VLAsyncHandler<List<? extends Serializable>> handler) {
            super(holder, schedulerType);
            this.model = model;
            this.handler = handler;
        }

        @Override
        protected void handler(boolean succeed) {
            // json stays null when the request failed or the body yields no object, and both cases
            // end in the network failure message instead of parsing.
            JSONObject json = succeed ? JsonParseUtils.getJSONObject(getResult()) : null;
            if (json != null) {
                model.parseListResponse(json, MyCoolNumBean.class, "获取我的靓号失败", handler);
            } else {
                handler.notifyFailure(VLAsyncRes.VLAsyncResFailed, "网络不给力，请稍后再试");
            }
        }
    }

    /** status 1: the number was switched on or off; else the server's errorMsg. */
    static class CoolNumEnableHandler extends VLAsyncHandler<byte[]> {
        private final CoolNumModel model;
        private final VLAsyncHandler<Boolean> handler;

        CoolNumEnableHandler(CoolNumModel model, Object holder, int schedulerType, VLAsyncHandler<Boolean> handler) {
            super(holder, schedulerType);
            this.model = model;
            this.handler = handler;
        }

        @Override
        protected void handler(boolean succeed) {
            JSONObject json = succeed ? JsonParseUtils.getJSONObject(getResult()) : null;
            // Success needs both a parsed body and a status of exactly 1; anything else, a failed
            // request included, is a failure.
            if (json != null && JsonParseUtils.getInt(json, "status") == 1) {
                handler.notifySuccess(true);
            } else {
                handler.notifyFailure(VLAsyncRes.VLAsyncResFailed, model.getErrorMesg(
                        json == null ? null : JsonParseUtils.getString(json, "errorMsg"), "操作失败"));
            }
        }
    }
}
