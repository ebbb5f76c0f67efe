package com.rensano.android.event;

import com.android.frame.VLAsyncHandler;
import com.rensano.android.utils.JsonParseUtils;

/**
 * Keeps whether the user has recharged before (the answer's "result" is 1) in
 * FirstRechargeUtils.isRecharge.
 */
class FirstRechargeStateHandler extends VLAsyncHandler<String> {

    FirstRechargeStateHandler(Object holder, int schedulerType) {
        super(holder, schedulerType);
    }

    @Override
    public void onFinished(String text, Error error) {
        if (error == null) {
            FirstRechargeUtils.isRecharge = JsonParseUtils.getInt(JsonParseUtils.getJSONObject(text), "result") == 1;
        }
    }
}
