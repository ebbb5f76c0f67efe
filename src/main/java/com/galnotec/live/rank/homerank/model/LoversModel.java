/*
 * Fetches the close-friend rank with one GET built by WboHttpEngine, maps the response's "list"
 * array into LoversInfo beans and reports them to the caller's VLAsyncHandler. A miss or a null
 * parse result becomes notifyFailure with the inner handler's code, message and detail. With a
 * null handler, nothing is reported.
 */
package com.galnotec.live.rank.homerank.model;

import com.android.frame.VLAsyncHandler;
import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.app.WboHttpEngine;
import com.galnotec.live.constants.UrlConstants;
import com.galnotec.live.rank.homerank.bean.LoversInfo;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;

public class LoversModel implements ILoversModel {
    @Override
    public void getLoversRank(int appId, int userType, final VLAsyncHandler<List<LoversInfo>> handler) {
        HashMap<String, String> params = new HashMap<>();
        // The appId argument is sent under the query key "type"; for example, appId 2 gives
        // type=2.
        params.put("type", "" + appId);
        WboHttpEngine.createSchemeRegistry().get(WboHttpEngine.createSchemeRegistry().buildPlainUrl(UrlConstants.p, params), new VLAsyncHandler<String>(null, 2) {
            @Override
            protected void onResult(boolean isHit) {
                // On a miss the response is never parsed, and the failure goes to the handler only
                // if one was given.
                if (!isHit) {
                    if (handler != null) {
                        handler.notifyFailure(getResultCode(), getResultMessage(), getResultDetail());
                    }
                } else {
                    JSONObject json = VLJsonParseUtils.getJSONObject(getResult());
                    List<LoversInfo> list = VLJsonParseUtils.parseJsonArray2List(VLJsonParseUtils.getJSONArray(json,
                            "list"), LoversInfo.class);
                    // A null parsed list is reported to the handler, if given, as a failure.
                    if (list == null) {
                        if (handler != null) {
                            handler.notifyFailure(getResultCode(), getResultMessage(), getResultDetail());
                        }
                        return;
                    }
                    if (handler != null) {
                        handler.notifySuccess(list);
                    }
                }
            }
        });
    }

}
