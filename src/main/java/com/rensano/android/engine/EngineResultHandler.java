package com.rensano.android.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.rensano.android.utils.NetManagerUtils;

/**
 * Takes NetworkService's one message of a request on the main thread: its text to onResult, or,
 * when the request failed or its answer does not parse, an error code (NetManagerUtils) to onError.
 */
abstract class EngineResultHandler extends Handler {

    EngineResultHandler() {
        super(Looper.getMainLooper());
    }

    protected abstract void onResult(String result) throws Exception;

    protected abstract void onError(int code);

    @Override
    public void handleMessage(Message msg) {
        String result = msg.getData().getString("result");
        if (result == null || NetManagerUtils.NET_CONNECT_FAIL.equals(result)) {
            onError(NetManagerUtils.NET_CONNECT_ERROE);
            return;
        }
        try {
            onResult(result);
        } catch (Exception e) {
            onError(NetManagerUtils.JSON_PARSE_ERROE);
        }
    }
}
