package com.galnotec.live.sign.model;

import com.android.frame.VLAsyncHandler;
import com.android.frame.utils.VLJsonParseUtils;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.galnotec.live.sign.bean.SignInfoBean;

import org.json.JSONObject;

/**
 * Same flow as the handlers in SignModel, but the response is mapped to SignInfoBean.
 */
@NBSInstrumented
class SignModel$2 extends VLAsyncHandler<String> {
    VLAsyncHandler val$handler;

    protected SignModel$2() {
        super(null, 0);
    }

    @Override
    protected void handleResult(boolean succeed) {
        // On failure nothing is parsed; the result is read only on success.
        if (!succeed) {
            if (this.val$handler != null) {
                this.val$handler.notifyFailure(getCode(), getParam(), getMessage());
                return;
            }
            return;
        }
        JSONObject jsonObject = VLJsonParseUtils.getJSONObject(getResult());
        SignInfoBean bean = VLJsonParseUtils.json2Obj(!(jsonObject instanceof JSONObject) ? jsonObject.toString()
                : NBSJSONObjectInstrumentation.toString((JSONObject) jsonObject), SignInfoBean.class);
        // When val$handler is null, the parsed result is dropped without notice.
        if (this.val$handler != null) {
            this.val$handler.notifySuccess(bean);
        }
    }
}
