/*
 * Fetches the gift-star overall rank and a single item's rank over HTTP. Each method puts its
 * arguments into a string query map, builds a URL for a UrlConstants endpoint with WboHttpEngine,
 * issues a GET and returns at once. The inner VLAsyncHandler's onResult later parses the
 * response's "list" array into beans. The caller's handler then gets notifySuccess with that list,
 * or notifyFailure with the inner handler's code, message and detail.
 */
package com.galnotec.live.rank.homerank.model;

import com.android.frame.VLAsyncHandler;
import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.app.WboHttpEngine;
import com.galnotec.live.constants.UrlConstants;
import com.galnotec.live.rank.homerank.bean.GiftStarInfo;
import com.galnotec.live.rank.homerank.bean.GiftStarInnerInfo;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;

public class GiftStarModel implements IGiftStarModel {
    @Override
    public void getGiftStarRank(int dateType, int rankType, int userType,
                                final VLAsyncHandler<List<GiftStarInfo>> handler) {

        HashMap<String, String> params = new HashMap<>();
        // Numbers become query strings by concatenation; for example, dateType 3 gives "3".
        params.put("dateType", "" + dateType);
        params.put("rankType", "" + rankType);

        // The inner handler receives the raw response text; the caller's handler is notified only
        // from its onResult.
        WboHttpEngine.createSchemeRegistry().get(WboHttpEngine.createSchemeRegistry().buildPlainUrl(UrlConstants.q, params), new VLAsyncHandler<String>(null, 2) {
            @Override
            protected void onResult(boolean isHit) {
                if (!isHit && handler != null) {
                    handler.notifyFailure(getResultCode(), getResultMessage(), getResultDetail());
                } else {
                    // The body is read as a JSON object, and its "list" array is mapped into
                    // GiftStarInfo beans.
                    JSONObject json = VLJsonParseUtils.getJSONObject(getResult());
                    List<GiftStarInfo> list = VLJsonParseUtils.parseJsonArray2List(VLJsonParseUtils.getJSONArray(json,
                            "list"), GiftStarInfo.class);
                    // A null parsed list is reported to the handler as a failure.
                    if (list == null) {
                        if (handler != null) {
                            handler.notifyFailure(getResultCode(), getResultMessage(), getResultDetail());
                        }
                        return;
                    }
                    // With no handler, the parsed list is dropped and the request has no other
                    // visible effect.
                    if (handler != null) {
                        handler.notifySuccess(list);
                    }
                }
            }
        });
    }

    @Override
    public void getGiftStarInnerRank(int dateType, int rankType, int goodsId, int broadId, final VLAsyncHandler<List<GiftStarInnerInfo>> handler) {

        HashMap<String, String> params = new HashMap<>();
        params.put("dateType", "" + dateType);
        params.put("rankType", "" + rankType);
        // Besides date and rank type, the item rank is narrowed by goodsId and broadId; for
        // example, goodsId 12 becomes "12".
        params.put("goodsId", "" + goodsId);
        params.put("broadId", "" + broadId);

        WboHttpEngine.createSchemeRegistry().get(WboHttpEngine.createSchemeRegistry().buildPlainUrl(UrlConstants.r, params), new VLAsyncHandler<String>(null, 2) {
            @Override
            protected void onResult(boolean isHit) {
                if (!isHit && handler != null) {
                    handler.notifyFailure(getResultCode(), getResultMessage(), getResultDetail());
                } else {
                    // Parsing mirrors the overall rank but maps "list" into GiftStarInnerInfo
                    // beans.
                    JSONObject json = VLJsonParseUtils.getJSONObject(getResult());
                    List<GiftStarInnerInfo> list = VLJsonParseUtils.parseJsonArray2List(VLJsonParseUtils.getJSONArray(json,
                            "list"), GiftStarInnerInfo.class);
                    // As in the overall rank, a null list is reported as a failure.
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
