package com.rensano.android.event;

import com.android.frame.VLAsyncHandler;

/**
 * The activity list's text, for the caller to read.
 */
class ActivityListResponseHandler extends TextResponseHandler<String> {

    ActivityListResponseHandler(ActivityListModel model, Object holder, int schedulerType, VLAsyncHandler<String> handler) {
        super(holder, schedulerType, handler);
    }

    @Override
    String read(String text) {
        return text;
    }
}
