/*
 * Reusable handler that parses the response item into a HotBean and forwards it, or the failure
 * code, message and detail, to callback.
 */
package com.galnotec.live.main.commmodel;

import com.android.frame.VLAsyncHandler;
import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.main.hot.bean.HotBean;

class HotBeanHandler extends VLAsyncHandler<String> {
    /**
     * If this stays null, the response is parsed but nobody is notified.
     */
    VLAsyncHandler callback;
    @Override
    protected void handleResult(boolean useronly) {
        if (!useronly) {
            if (callback != null) {
                callback.notifyFailure(getFailureCode(), getFailureMessage(), getFailureDetail());
            }
            return;
        }
        HotBean hotBean = VLJsonParseUtils.json2Object(getItem(), HotBean.class);
        if (callback != null) {
            callback.notifySuccess(hotBean);
        }
    }

    protected HotBeanHandler() {
        super(null, 0);
    }
}
