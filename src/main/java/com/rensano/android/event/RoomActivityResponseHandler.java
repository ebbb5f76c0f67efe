package com.rensano.android.event;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.frame.VLAsyncHandler;

/**
 * The rooms' activities: kept in the model as ActivityRoomListBean rows (the answer's list, or
 * its "result"), and the text handed on.
 */
class RoomActivityResponseHandler extends TextResponseHandler<String> {
    private final ActivityListModel model;

    RoomActivityResponseHandler(ActivityListModel model, Object holder, int schedulerType, VLAsyncHandler<String> handler) {
        super(holder, schedulerType, handler);
        this.model = model;
    }

    @Override
    String read(String text) {
        String list = text.trim().startsWith("[") ? text : JSONObject.parseObject(text).getString("result");
        model.roomActivityList = JSON.parseArray(list, ActivityRoomListBean.class);
        return text;
    }
}
