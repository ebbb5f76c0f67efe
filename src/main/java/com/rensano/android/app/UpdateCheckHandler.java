/*
 * Ends an update check by decoding the downloaded bytes as UTF-8 and letting VLAppUpdateRes read
 * them against the running app's version name. The outcome then goes to the caller's handler:
 * success carries the filled res, and anything else is passed on as a failure.
 */
package com.rensano.android.app;

import com.android.frame.VLAsyncHandler;
import com.android.frame.utils.VLTextUtils;
import com.brarario.android.vl.VLAppUpdateModel.VLAppUpdateRes;

/**
 * Reads the server's answer to Xiu8UpdateModel's check into res, then tells the model's handler.
 */
class UpdateCheckHandler extends VLAsyncHandler<byte[]> {
    private final Xiu8UpdateModel model;
    private final VLAsyncHandler<Object> handler;
    private final VLAppUpdateRes res;

    UpdateCheckHandler(Xiu8UpdateModel model, Object holder, int schedulerType, VLAsyncHandler<Object> handler,
                       VLAppUpdateRes res) {
        super(holder, schedulerType);
        this.model = model;
        this.handler = handler;
        this.res = res;
    }

    @Override
    protected void handler(boolean succeed) {
        // The read is tried only after a successful download. A read that returns false is sent
        // down the same failure path as a failed request.
        if (succeed && res.read(VLTextUtils.bytesToString(getResult(), "UTF-8"), model.getConcretApplication().appVersionName())) {
            handler.notifySuccess(res);
        } else {
            handler.notifyFailure(VLAsyncRes.VLAsyncResFailed, getErrorMessage());
        }
    }
}
