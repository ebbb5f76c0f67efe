package com.rensano.android.engine;

import com.rensano.android.utils.JsonParseUtils;
import com.rensano.android.utils.NetManagerUtils;

import org.json.JSONObject;

/**
 * The server's answer to CancelAttentionEngine: the answer's JSON object for the callback.
 */
class CancelAttentionCallback extends EngineResultHandler {
    private final CancelAttentionEngine engine;

    CancelAttentionCallback(CancelAttentionEngine engine) {
        this.engine = engine;
    }

    @Override
    protected void onResult(String result) {
        JSONObject json = JsonParseUtils.getJSONObject(result);
        if (json == null) {
            onError(NetManagerUtils.JSON_PARSE_ERROE);
        } else {
            engine.callback.result(json);
        }
    }

    @Override
    protected void onError(int code) {
        engine.callback.error(code);
    }
}
