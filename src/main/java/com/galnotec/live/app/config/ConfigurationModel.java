/*
 * Singleton model, created through a holder class, holding a handler that turns a successful
 * string result into a KeyBean and relays success or failure to another VLAsyncHandler.
 */
package com.galnotec.live.app.config;

import com.galnotec.live.app.model.BaseModel;
import com.android.frame.VLAsyncHandler;
import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.main.KeyBean;

public class ConfigurationModel extends BaseModel {

    private ConfigurationModel() {

    }

    private static class ConfigurationModelHolder {
        public static ConfigurationModel instance = new ConfigurationModel();
    }

    static class KeyBeanHandler extends VLAsyncHandler<String> {
        /**
         * Must be assigned before a result arrives, since onResult dereferences it on both paths.
         */
        VLAsyncHandler callback;


        protected KeyBeanHandler() {
            super(null, 0);
        }

        @Override
        protected void onResult(boolean success) {
            if (success) {
                String json = getParam();
                KeyBean keyBean = VLJsonParseUtils.json2Obj(json, KeyBean.class);
                this.callback.onSuccess(keyBean);
            } else {
                this.callback.onFailure(getCode(), getErrorMessage(), getErrorData());
            }
        }
    }
}
