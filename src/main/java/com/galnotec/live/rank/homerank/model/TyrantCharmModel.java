/*
 * Fetches two TyrantCharmInfo rank lists over HTTP: one for a single area chosen by area, date
 * type and user type, and one combined list. Each method builds a string query map, issues a GET
 * to its UrlConstants endpoint through WboHttpEngine and returns. The inner VLAsyncHandler's
 * onResult later parses the "list" array. It then calls the caller's handler with notifySuccess,
 * or with notifyFailure on a miss or a null parse.
 */
package com.galnotec.live.rank.homerank.model;

import com.android.frame.VLAsyncHandler;
import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.app.WboHttpEngine;
import com.galnotec.live.constants.UrlConstants;
import com.galnotec.live.rank.homerank.bean.TyrantCharmInfo;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;

public class TyrantCharmModel implements ITyrantCharmModel {

    @Override
    public void getTyrantCharmRankByArea(int area, int dateType, int userType, int appId, final VLAsyncHandler<List<TyrantCharmInfo>> handler) {
        HashMap<String, String> params = new HashMap<>();
        // All three filters go into the query as strings; for example, area 1, dateType 2 and
        // userType 0 give area=1, dateType=2 and userType=0.
        params.put("area", "" + area);
        params.put("dateType", "" + dateType);
        params.put("userType", "" + userType);
        WboHttpEngine.createSchemeRegistry().get(WboHttpEngine.createSchemeRegistry().buildPlainUrl(UrlConstants.o, params), new VLAsyncHandler<String>(null, 2) {
            @Override
            protected void onResult(boolean isHit) {
                // A miss skips parsing and is reported only when a handler exists.
                if (!isHit) {
                    if (handler != null) {
                        handler.notifyFailure(getResultCode(), getResultMessage(), getResultDetail());
                    }
                } else {
                    // The response body's "list" array is mapped into TyrantCharmInfo beans.
                    JSONObject json = VLJsonParseUtils.getJSONObject(getResult());
                    List<TyrantCharmInfo> list = VLJsonParseUtils.parseJsonArray2List(VLJsonParseUtils.getJSONArray(json,
                            "list"), TyrantCharmInfo.class);
                    // A null parsed list is reported to the handler as a failure.
                    if (list == null) {
                        if (handler != null) {
                            handler.notifyFailure(getResultCode(), getResultMessage(), getResultDetail());
                        }
                        return;
                    }
                    // Without a handler, the parsed list is dropped.
                    if (handler != null) {
                        handler.notifySuccess(list);
                    }
                }
            }
        });
    }

    @Override
    public void getTyrantCharmRank(int appId, int userType, final VLAsyncHandler<List<TyrantCharmInfo>> handler) {
        HashMap<String, String> params = new HashMap<>();
        // The appId argument travels under "type", while the "appId" key always carries a fixed
        // value whatever the argument is.
        params.put("type", "" + appId);
        params.put("appId", "1002");
        WboHttpEngine.createSchemeRegistry().get(WboHttpEngine.createSchemeRegistry().buildPlainUrl(UrlConstants.s, params), new VLAsyncHandler<String>(null, 2) {
            @Override
            protected void onResult(boolean isHit) {
                if (!isHit) {
                    if (handler != null) {
                        handler.notifyFailure(getResultCode(), getResultMessage(), getResultDetail());
                    }
                } else {
                    // Parsing and reporting follow the same steps as the per-area rank.
                    JSONObject json = VLJsonParseUtils.getJSONObject(getResult());
                    List<TyrantCharmInfo> list = VLJsonParseUtils.parseJsonArray2List(VLJsonParseUtils.getJSONArray(json,
                            "list"), TyrantCharmInfo.class);
                    // As above, a null list is reported as a failure.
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
