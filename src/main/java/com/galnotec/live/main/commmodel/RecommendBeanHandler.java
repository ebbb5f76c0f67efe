/*
 * Reusable handler that parses the response item into a RecommendBean and passes it, or the
 * failure code, message and detail, on to callback.
 */
package com.galnotec.live.main.commmodel;

import com.android.frame.VLAsyncHandler;
import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.main.latest.bean.RecommendBean;

class RecommendBeanHandler extends VLAsyncHandler<String> {
    /**
     * When null, the parsed bean is discarded. A null parse result is still sent as success.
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
        RecommendBean recommendBean = VLJsonParseUtils.json2Object(getItem(), RecommendBean.class);
        if (callback != null) {
            callback.notifySuccess(recommendBean);
        }
    }

    protected RecommendBeanHandler() {
        super(null, 0);
    }
}
