/*
 * Reads how many paper cranes the user holds and passes that int to GetUserPaperCranceNumEngine's
 * callback.
 */
package com.rensano.android.engine;

import com.rensano.android.utils.JsonParseUtils;

import org.json.JSONObject;

/**
 * How many paper cranes the user holds (under "result", or "amount"), for
 * GetUserPaperCranceNumEngine's callback.
 */
class UserPaperCraneNumCallback extends EngineResultHandler {
    private final GetUserPaperCranceNumEngine engine;

    UserPaperCraneNumCallback(GetUserPaperCranceNumEngine engine) {
        this.engine = engine;
    }

    @Override
    protected void onResult(String result) {
        JSONObject json = JsonParseUtils.getJSONObject(result);
        // When both keys exist, "amount" wins over "result"; any exception thrown while reading is
        // caught by handleMessage and sent on as JSON_PARSE_ERROE.
        engine.callback.result(json.has("amount") ? JsonParseUtils.getInt(json, "amount") : JsonParseUtils.getInt(json, "result"));
    }

    @Override
    protected void onError(int code) {
        engine.callback.error(code);
    }
}
