package com.rensano.android.engine;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.rensano.android.bean.HostLabel;

/**
 * The hall's labels from the server (a list, or the list under "result"), as HostLabel rows
 * for HostLabelEngine's callback.
 */
class HostLabelCallback extends EngineResultHandler {
    private final HostLabelEngine engine;

    HostLabelCallback(HostLabelEngine engine) {
        this.engine = engine;
    }

    @Override
    protected void onResult(String result) {
        String list = result.trim().startsWith("[") ? result : JSONObject.parseObject(result).getString("result");
        engine.labels.clear();
        engine.labels.addAll(JSON.parseArray(list, HostLabel.class));
        engine.callback.result(engine.labels);
    }

    @Override
    protected void onError(int code) {
        engine.callback.error(code);
    }
}
