package com.rensano.android.app.switchs;

import com.android.frame.VLAsyncHandler;
import com.rensano.android.utils.JsonParseUtils;

import org.json.JSONObject;

/**
 * Keeps the switches that the server sends (a number, under "result" or "flag") in
 * SwichtsModel.mFlag.
 */
class ActivityFlagHandler extends VLAsyncHandler<byte[]> {

    ActivityFlagHandler(SwichtsModel model, Object holder, int schedulerType) {
        super(holder, schedulerType);
    }

    @Override
    protected void handler(boolean succeed) {
        JSONObject json = succeed ? JsonParseUtils.getJSONObject(getResult()) : null;
        if (json != null) {
            SwichtsModel.mFlag = json.has("flag") ? JsonParseUtils.getLong(json, "flag") : JsonParseUtils.getLong(json, "result");
        }
    }
}
