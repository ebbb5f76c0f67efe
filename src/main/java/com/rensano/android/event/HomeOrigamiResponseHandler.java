package com.rensano.android.event;

import com.android.frame.VLAsyncHandler;
import com.rensano.android.utils.JsonParseUtils;

/**
 * How many paper cranes the home page gave (the answer's "result").
 */
class HomeOrigamiResponseHandler extends TextResponseHandler<Integer> {

    HomeOrigamiResponseHandler(ActivityListModel model, Object holder, int schedulerType, VLAsyncHandler<Integer> handler) {
        super(holder, schedulerType, handler);
    }

    @Override
    Integer read(String text) {
        return JsonParseUtils.getInt(JsonParseUtils.getJSONObject(text), "result");
    }
}
