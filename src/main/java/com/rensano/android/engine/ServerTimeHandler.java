package com.rensano.android.engine;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.rensano.android.utils.JsonParseUtils;

import org.json.JSONObject;

/**
 * Reads NetworkService's answer to ServerTimeEngine: the server's time in ms (under "time", or
 * the whole answer as a number) for the engine's callback, else an error.
 */
public class ServerTimeHandler extends Handler {
    private final ServerTimeEngine engine;

    public ServerTimeHandler(ServerTimeEngine engine, Context context) {
        super(Looper.getMainLooper());
        this.engine = engine;
    }

    @Override
    public void handleMessage(Message msg) {
        String result = msg.getData().getString("result");
        JSONObject json = JsonParseUtils.getJSONObject(result);
        long time = json != null ? JsonParseUtils.getLong(json, "time") : parse(result);
        if (time > 0) {
            engine.callback.result(time);
        } else {
            engine.callback.error(0);
        }
    }

    private static long parse(String text) {
        try {
            return Long.parseLong(text.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
