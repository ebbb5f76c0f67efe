/*
 * Handles a main-thread message whose data bundle holds a JSON text under "result". It takes that
 * JSON's own nested "result" object, converts it to User_ and saves it with the context given at
 * construction.
 */
package com.rensano.android.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.rensano.android.bean.User_;

import org.json.JSONObject;

/**
 * Keeps the user's data that the server sends for SaveUserInfoUtils.UpdateUserInfo (under
 * "result").
 */
class UserInfoCallback extends Handler {
    private final Context context;

    UserInfoCallback(Context context) {
        super(Looper.getMainLooper());
        this.context = context;
    }

    @Override
    public void handleMessage(Message msg) {
        // Two levels: the bundle string is parsed, then the nested "result" object is read from
        // it.
        JSONObject user = JsonParseUtils.getJSONObject(JsonParseUtils.getJSONObject(msg.getData().getString("result")), "result");
        // Nothing is saved when no nested object comes back.
        if (user != null) {
            SaveUserInfoUtils.saveUser(context, JsonParseUtils.json2Obj(user, User_.class));
        }
    }
}
