package com.galnotec.live.app.config;

import com.android.frame.VLAsyncHandler;
import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.main.KeyBean;

/**
 * Parses the JSON result into a KeyBean and hands it to callback. On failure it forwards the code,
 * message and error data instead.
 */
class ConfigurationModel$1 extends VLAsyncHandler<String> {
    VLAsyncHandler callback;


    protected ConfigurationModel$1() {
        super(null, 0);
    }

    @Override
    protected void onResult(boolean success) {
        if (success) {
            String json = getParam();
            KeyBean keyBean = VLJsonParseUtils.json2Obj(json, KeyBean.class);
            // callback is dereferenced without a check, so it must be assigned before onResult
            // runs.
            this.callback.onSuccess(keyBean);
        } else {
            this.callback.onFailure(getCode(), getErrorMessage(), getErrorData());
        }
    }
}
