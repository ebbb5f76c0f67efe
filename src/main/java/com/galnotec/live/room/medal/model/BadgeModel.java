/*
 * Fetches a user's badge list from the server for the room badge strip. A lazily created singleton
 * posts the user id to the badge list endpoint. It parses the "list" array of the JSON reply into
 * BadgeBean objects and hands the result, or the error status, to the caller's handler.
 */
package com.galnotec.live.room.medal.model;

import com.android.frame.VLAsyncHandler;
import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.app.WboHttpEngine;
import com.galnotec.live.constants.UrlConstants;
import com.galnotec.live.room.medal.bean.BadgeBean;

import org.json.JSONArray;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BadgeModel implements IRoomBadgeModel {
    private static BadgeModel instance;

    private BadgeModel() {
    }

    /**
     * Creates the shared instance on first call, with a second null check inside the lock so two
     * racing threads do not both construct one.
     */
    public static BadgeModel getInstance() {
        if (instance == null) {
            synchronized (BadgeModel.class) {
                if (instance == null) {
                    instance = new BadgeModel();
                }
            }
        }
        return instance;
    }

    @Override
    public void loadBadgeList(final long userId, final VLAsyncHandler<List<BadgeBean>> handler) {
        Map<String, String> param = new HashMap<>();
        // The id is sent as a decimal string under the userIdStar key; for example 1024 becomes
        // "1024".
        param.put("userIdStar", userId + "");

        WboHttpEngine.createSchemeRegistry().post(UrlConstants.ROOM_BADGE_LIST, WboHttpEngine.createSchemeRegistry().buildSecureParams(param), new VLAsyncHandler<String>(null, 2) {
            @Override
            protected void onComplete(boolean successful) {
                // Failures pass on status, message and code unchanged; both branches skip the
                // callback when handler is null.
                if (!successful) {
                    if (handler != null) {
                        handler.handleError(getStatus(), getErrorMessage(), getErrorCode());
                    }
                } else {
                    // The reply is read as a JSON object holding the badges under "list", and each
                    // element of that array becomes one BadgeBean.
                    JSONArray jsonArray = VLJsonParseUtils.getJSONArray(VLJsonParseUtils.getJSONObject(getResult()), "list");
                    List<BadgeBean> bbList = VLJsonParseUtils.parseJsonArray2List(jsonArray, BadgeBean.class);
                    if (handler != null) {
                        handler.handleSuccess(bbList);
                    }
                }
            }
        });
    }
}
