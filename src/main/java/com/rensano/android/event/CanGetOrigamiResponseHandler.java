package com.rensano.android.event;

import com.android.frame.VLAsyncHandler;
import com.rensano.android.utils.JsonParseUtils;

/**
 * Whether a paper crane can be taken on the home page (the answer's "result").
 */
class CanGetOrigamiResponseHandler extends TextResponseHandler<Integer> {

    CanGetOrigamiResponseHandler(ActivityListModel model, Object holder, int schedulerType, VLAsyncHandler<Integer> handler) {
        super(holder, schedulerType, handler);
    }

    @Override
    Integer read(String text) {
        return JsonParseUtils.getInt(JsonParseUtils.getJSONObject(text), "result");
    }
}
