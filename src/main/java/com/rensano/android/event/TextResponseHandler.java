package com.rensano.android.event;

import com.android.frame.VLAsyncHandler;
import com.android.frame.utils.VLTextUtils;

/**
 * An ActivityListModel request's answer: its text, read by a subclass into what the model's
 * caller gets, or the failure.
 */
abstract class TextResponseHandler<T> extends VLAsyncHandler<byte[]> {
    private final VLAsyncHandler<T> target;

    TextResponseHandler(Object holder, int schedulerType, VLAsyncHandler<T> target) {
        super(holder, schedulerType);
        this.target = target;
    }

    abstract T read(String text) throws Exception;

    @Override
    protected void handler(boolean succeed) {
        if (!succeed) {
            target.notifyFailure(VLAsyncRes.VLAsyncResFailed, getErrorMessage());
            return;
        }
        try {
            target.notifySuccess(read(VLTextUtils.bytesToString(getResult(), "UTF-8")));
        } catch (Exception e) {
            target.notifyFailure(VLAsyncRes.VLAsyncResError, e.getMessage());
        }
    }
}
