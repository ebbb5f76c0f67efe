package com.rensano.android.engine;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.rensano.android.user.UserBean;
import com.rensano.android.utils.JsonParseUtils;

import org.json.JSONObject;

/**
 * Reads NetworkService's answer to UpdateUserInfoEngine: the user's data (under "result", or the
 * whole object) as a UserBean for the engine's callback, else an error.
 */
public class UpdateUserInfoHandler extends Handler {
    private final UpdateUserInfoEngine engine;

    public UpdateUserInfoHandler(UpdateUserInfoEngine engine, Context context) {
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
        JSONObject user = JsonParseUtils.getJSONObject(json, "result", json);
        engine.callback.result(JsonParseUtils.json2Obj(user, UserBean.class));
    }
}
