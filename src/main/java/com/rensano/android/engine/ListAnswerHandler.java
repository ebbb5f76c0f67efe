package com.rensano.android.engine;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.rensano.android.net.interfaces.CallBack4List;

/**
 * An engine's answer that is a list (the answer itself, or its "result"): its rows, read as the
 * given bean, go to the callback's result.
 */
class ListAnswerHandler<T> extends EngineResultHandler {
    private final CallBack4List callback;
    private final Class<T> rowClass;

    ListAnswerHandler(CallBack4List callback, Class<T> rowClass) {
        this.callback = callback;
        this.rowClass = rowClass;
    }

    @Override
    protected void onResult(String result) {
        String list = result.trim().startsWith("[") ? result : JSONObject.parseObject(result).getString("result");
        callback.result(JSON.parseArray(list, rowClass));
    }

    @Override
    protected void onError(int code) {
        callback.error(code);
    }
}
