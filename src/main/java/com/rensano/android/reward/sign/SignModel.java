/*
 * Fetches and performs the daily sign-in over HTTP and turns each JSON reply into objects for the
 * caller. Each public method posts through the engine set in onCreate, so none may run before
 * onCreate. Each post gets a reply handler that parses the body once the post ends. The sign info,
 * sign-in and attendance-package replies pass through SignReplyHandler's status check. The
 * new-task list reads the status itself and reports through a VLDataCallback instead.
 */
package com.rensano.android.reward.sign;

import com.brarario.android.vl.VLDataCallback;

import com.rensano.android.net.StatusResultHandler;
import org.json.JSONObject;
import com.rensano.android.utils.JsonParseUtils;
import java.util.HashMap;

import android.annotation.SuppressLint;

import com.loopj.android.http.RequestParams;
import com.android.frame.VLAsyncHandler;
import com.android.frame.VLHttpEngine;
import com.android.frame.VLModel;
import com.rensano.android.app.Xiu8Constants;
import com.rensano.android.reward.newtask.NewTaskBean;

import java.util.List;

/**
 * 签到model
 */
@SuppressLint("ShowToast")
public class SignModel extends VLModel {

    /**
     * Shared engine for every request; null until onCreate sets it, so a request made before that
     * throws.
     */
    private VLHttpEngine httpEngine;


    /**
     * The result reaches the handler through SignInfoReplyHandler; this method returns before the
     * post completes.
     */
    public void getSignInfo(VLAsyncHandler<Object> handler) {
        RequestParams params = new RequestParams();
        params.add("ip", "192.168.1.70");
        httpEngine.httpPost(Xiu8Constants.GET_SIGN_INFO, params, new SignInfoReplyHandler(this, null,
                2, handler));
    }

    /**
     * Performs today's sign-in; SignCallback turns the answer into the gift map, so the handler
     * receives a HashMap rather than a bean.
     */
    public void sign(VLAsyncHandler<Object> handler) {
        RequestParams params = new RequestParams();
        params.add("ip", "192.168.1.70");
        httpEngine.httpPost(Xiu8Constants.SIGN, params, new SignCallback(this, null, 2, handler));
    }

    /**
     * Claims the full-attendance bag; the reply has the same shape as a sign-in, so it is read
     * into the same map.
     */
    public void getAttendencePackage(VLAsyncHandler<Object> handler) {
        RequestParams params = new RequestParams();
        params.add("ip", "192.168.1.70");
        httpEngine.httpPost(Xiu8Constants.GET_ATTENDENCE_PACKAGE, params,
                new AttendencePackageCallback(this, null, 2, handler));
    }


    /**
     * Sends no parameters; unlike the other calls, the callback gets either a List<NewTaskBean> or
     * null, never an error.
     */
    public void getNewTaskList(VLDataCallback<List<NewTaskBean>> handler) {
        RequestParams params = new RequestParams();
        httpEngine.httpPost(Xiu8Constants.GET_NEWTASK_INFO, params, new NewTaskListCallback(this, null, 2, handler));
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        // Every request method reads this engine, so it must be set before any of them runs.
        httpEngine = getConcretApplication().getHttpEngine();
    }

    /**
     * Reads a sign answer ({"status":1,"result":…}): onResult makes the caller's result of
     * "result"; any other status fails with the server's errorMsg.
     */
    abstract static class SignReplyHandler<T> extends StatusResultHandler<T> {
        SignReplyHandler(SignModel model, Object holder, int schedulerType, VLAsyncHandler<T> handler) {
            super(holder, schedulerType, handler);
        }
    }

    /** The user's sign-in state: "result" as a SignBean. */
    static class SignInfoReplyHandler extends SignReplyHandler<Object> {
        SignInfoReplyHandler(SignModel model, Object holder, int schedulerType, VLAsyncHandler<Object> handler) {
            super(model, holder, schedulerType, handler);
        }

        @Override
        protected Object onResult(JSONObject json) {
            return JsonParseUtils.json2Obj(JsonParseUtils.getJSONObject(json, "result"), SignBean.class);
        }
    }

    /**
     * Signed in: "result" as the gift dialog's map (the gift lists dayGift, extraGift, bigGiftList
     * and tommorowGiftList, the new state under signBean, totalSign).
     */
    static class SignCallback extends SignReplyHandler<Object> {
        SignCallback(SignModel model, Object holder, int schedulerType, VLAsyncHandler<Object> handler) {
            super(model, holder, schedulerType, handler);
        }

        @Override
        protected Object onResult(JSONObject json) {
            // result is null when the reply lacks it; each step below checks for that rather than
            // failing.
            JSONObject result = JsonParseUtils.getJSONObject(json, "result");
            HashMap<String, Object> map = new HashMap<String, Object>();
            // A gift list is put only when its key is present, so a reply with just dayGift yields
            // a map without extraGift, bigGiftList or tommorowGiftList; readers must expect a
            // missing key.
            for (String key : new String[] { "dayGift", "extraGift", "bigGiftList", "tommorowGiftList" }) {
                if (result != null && result.has(key)) {
                    map.put(key, JsonParseUtils.parseJsonArray2List(JsonParseUtils.getJSONArray(result, key), SignGiftBean.class));
                }
            }
            if (result != null && result.has("signBean")) {
                map.put("signBean", JsonParseUtils.json2Obj(JsonParseUtils.getJSONObject(result, "signBean"), SignBean.class));
            }
            // totalSign is always put: 0 when result is null, otherwise the parsed value, e.g.
            // {"totalSign":5} gives 5.
            map.put("totalSign", result == null ? 0 : JsonParseUtils.getInt(result, "totalSign"));
            return map;
        }
    }

    /** The full-attendance bag taken: its gifts, as SignCallback reads them. */
    static class AttendencePackageCallback extends SignCallback {
        AttendencePackageCallback(SignModel model, Object holder, int schedulerType, VLAsyncHandler<Object> handler) {
            super(model, holder, schedulerType, handler);
        }
    }

    /** The new tasks: "result" as NewTaskBean rows; a failed request hands on null. */
    static class NewTaskListCallback extends VLAsyncHandler<byte[]> {
        private final VLDataCallback<List<NewTaskBean>> handler;

        NewTaskListCallback(SignModel model, Object holder, int schedulerType, VLDataCallback<List<NewTaskBean>> handler) {
            super(holder, schedulerType);
            this.handler = handler;
        }

        @Override
        protected void handler(boolean succeed) {
            // A failed request skips parsing and leaves json null.
            JSONObject json = succeed ? JsonParseUtils.getJSONObject(getResult()) : null;
            // The callback always fires through notifySuccess: with null when json is null or
            // status is not 1, and with the parsed rows otherwise, so callers can tell a failure
            // only by the null.
            handler.notifySuccess(json == null || JsonParseUtils.getInt(json, "status") != 1 ? null
                    : JsonParseUtils.parseJsonArray2List(JsonParseUtils.getJSONArray(json, "result"), NewTaskBean.class));
        }
    }
}
