/*
 * Requests one page of a GH detail from GH_INDEX and converts the response into a GHBean for the
 * caller's handler. The request is a GET on a plain URL carrying familyId and pageIndex. On
 * failure, the inner handler's code, message and detail pass through unchanged.
 */
package com.galnotec.live.main.ghindex.model;

import com.android.frame.VLAsyncHandler;
import com.android.frame.utils.VLJsonParseUtils;
import com.android.frame.utils.VLUtils;
import com.galnotec.live.app.WboHttpEngine;
import com.galnotec.live.constants.UrlConstants;
import com.galnotec.live.main.hot.bean.GHBean;

import java.util.HashMap;

public class GHIndexModel implements IGHIndexModel {

    @Override
    public void getGhDetail(long familyId, int pageIndex, final VLAsyncHandler<GHBean> callback) {
        // familyId is a long, so 1234567890123 is sent as that decimal text.
        HashMap<String, String> params = VLUtils.getParams("familyId", familyId+"","pageIndex", pageIndex+"");
        String url = WboHttpEngine.createSchemeRegistry().buildPlainUrl(UrlConstants.GH_INDEX, params);
        WboHttpEngine.createSchemeRegistry().get(url, new VLAsyncHandler<String>(null, 2) {
            @Override
            protected void handleResult(boolean useronly) {
                if (!useronly) {
                    if (callback != null){
                        callback.notifyFailure(getFailureCode(), getFailureMessage(), getFailureDetail());
                    }
                    return;
                }
                VLJsonParseUtils.getJSONObject(getItem());
                // The whole response item becomes one GHBean. A null result is still reported as
                // success, and GHIndexPresenter checks for it.
                GHBean bean = VLJsonParseUtils.json2Object(getItem(), GHBean.class);
                if (callback != null) {
                    callback.notifySuccess(bean);
                }
            }
        });
    }
}
