package com.rensano.android.engine;

import com.rensano.android.net.interfaces.CallBack4Object;
import com.rensano.android.utils.JsonParseUtils;
import com.rensano.android.utils.NetManagerUtils;

import org.json.JSONObject;

/**
 * An engine's answer that is one object: the answer's JSON object goes to the callback's result,
 * or, when it carries an "errorMsg", its "code" and message go to handleErrorMsg.
 */
class ObjectAnswerHandler extends EngineResultHandler {
    private final CallBack4Object callback;

    ObjectAnswerHandler(CallBack4Object callback) {
        this.callback = callback;
    }

    @Override
    protected void onResult(String result) {
        JSONObject json = JsonParseUtils.getJSONObject(result);
        if (json == null) {
            onError(NetManagerUtils.JSON_PARSE_ERROE);
        } else if (json.has("errorMsg")) {
            callback.handleErrorMsg(JsonParseUtils.getString(json, "code"), JsonParseUtils.getString(json, "errorMsg"));
        } else {
            onAnswer(json);
            callback.result(json);
        }
    }

    /** What a subclass keeps of a good answer before the callback hears it. */
    protected void onAnswer(JSONObject json) {
    }

    @Override
    protected void onError(int code) {
        callback.error(code);
    }
}
