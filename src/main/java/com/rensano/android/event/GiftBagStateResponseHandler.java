package com.rensano.android.event;

import com.android.frame.VLAsyncHandler;

/**
 * The first-recharge state's or gift bag's text, for the caller to read.
 */
class GiftBagStateResponseHandler extends TextResponseHandler<String> {

    GiftBagStateResponseHandler(ActivityListModel model, Object holder, int schedulerType, VLAsyncHandler<String> handler) {
        super(holder, schedulerType, handler);
    }

    @Override
    String read(String text) {
        return text;
    }
}
