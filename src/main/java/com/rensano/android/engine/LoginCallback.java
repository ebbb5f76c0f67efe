package com.rensano.android.engine;

import android.content.Context;

import com.rensano.android.bean.User_;
import com.rensano.android.utils.JsonParseUtils;

import org.json.JSONObject;

/**
 * The server's answer to LoginEngine: the signed-in user (under "result") for the callback, or
 * the server's code and message when it refused.
 */
class LoginCallback extends EngineResultHandler {
    private final LoginEngine engine;

    LoginCallback(LoginEngine engine, Context context) {
        this.engine = engine;
    }

    @Override
    protected void onResult(String result) {
        JSONObject json = JsonParseUtils.getJSONObject(result);
        JSONObject user = JsonParseUtils.getJSONObject(json, "result");
        if (user == null) {
            engine.callback.handleErrorMsg(JsonParseUtils.getString(json, "code"), JsonParseUtils.getString(json, "msg"));
        } else {
            engine.callback.result(JsonParseUtils.json2Obj(user, User_.class));
        }
    }

    @Override
    protected void onError(int code) {
        engine.callback.error(code);
    }
}
