package com.rensano.android.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.rensano.android.user.UserBean;
import com.rensano.android.utils.JsonParseUtils;

import org.json.JSONObject;

/**
 * Reads NetworkService's answer to LoginOpenSourceEngine: the signed-in user (under "result")
 * for the engine's callback, the server's code and message when it refused, else an error.
 */
public class OpenSourceLoginCallback extends Handler {
    private final LoginOpenSourceEngine engine;

    public OpenSourceLoginCallback(LoginOpenSourceEngine engine) {
        super(Looper.getMainLooper());
        this.engine = engine;
    }

    @Override
    public void handleMessage(Message msg) {
        JSONObject json = JsonParseUtils.getJSONObject(msg.getData().getString("result"));
        if (json == null) {
            engine.callback.error(0);
            return;
        }
        JSONObject user = JsonParseUtils.getJSONObject(json, "result");
        if (user == null) {
            engine.callback.handleErrorMsg(JsonParseUtils.getString(json, "code"), JsonParseUtils.getString(json, "msg"));
        } else {
            engine.callback.result(JsonParseUtils.json2Obj(user, UserBean.class));
        }
    }
}
