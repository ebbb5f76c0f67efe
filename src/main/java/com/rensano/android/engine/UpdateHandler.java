/*
 * Reads the update check's answer into a VLAppUpdateRes on the main thread and hands it to
 * UpdateEngine's callback, or an error code when reading fails.
 */
package com.rensano.android.engine;

import com.android.frame.VLApplication;
import com.brarario.android.vl.VLAppUpdateModel.VLAppUpdateRes;
import com.rensano.android.utils.NetManagerUtils;

/**
 * The server's answer to UpdateEngine's check, read into a VLAppUpdateRes for the callback.
 */
class UpdateHandler extends EngineResultHandler {
    private final UpdateEngine engine;

    UpdateHandler(UpdateEngine engine) {
        this.engine = engine;
    }

    @Override
    protected void onResult(String result) {
        VLAppUpdateRes res = new VLAppUpdateRes();
        // read is given the running app's version name; a false return is reported as
        // JSON_PARSE_ERROE rather than passed on as a result.
        if (res.read(result, VLApplication.getInstance().appVersionName())) {
            engine.callback.result(res);
        } else {
            onError(NetManagerUtils.JSON_PARSE_ERROE);
        }
    }

    @Override
    protected void onError(int code) {
        engine.callback.error(code);
    }
}
