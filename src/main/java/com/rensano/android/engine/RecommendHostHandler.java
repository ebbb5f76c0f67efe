package com.rensano.android.engine;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.rensano.android.bean.Host_;

/**
 * The recommended hosts (a list, or the list under "result"), as Host_ rows for
 * RecommendHostEngine's callback.
 */
class RecommendHostHandler extends EngineResultHandler {
    private final RecommendHostEngine engine;

    RecommendHostHandler(RecommendHostEngine engine) {
        this.engine = engine;
    }

    @Override
    protected void onResult(String result) {
        String list = result.trim().startsWith("[") ? result : JSONObject.parseObject(result).getString("result");
        engine.callback.result(JSON.parseArray(list, Host_.class));
    }

    @Override
    protected void onError(int code) {
        engine.callback.error(code);
    }
}
