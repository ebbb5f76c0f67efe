/*
 * Fetches the noble list for the current room. It puts the room id from RoomContext into a params
 * map, signs the NOBLE_LIST URL through the HTTP engine and issues a GET. On success it parses the
 * response's "nobleList" array into UserRoomInfo objects and hands them to the caller's handler.
 * On failure it forwards the error code, message and data unchanged.
 */
package com.galnotec.live.room.noble.noblelist.model;

import com.android.frame.VLAsyncHandler;
import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.app.WboHttpEngine;
import com.galnotec.live.app.WboModel;
import com.galnotec.live.constants.UrlConstants;
import com.galnotec.live.room.RoomContext;
import com.galnotec.live.room.userbean.UserRoomInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class NobleListModel extends WboModel {

    public void loadNobleList(final VLAsyncHandler<List<UserRoomInfo>> handler) {
        Map<String, String> params = new HashMap<>();
        RoomContext roomContext = RoomContext.getInstance();
        // The room id is read when the request is built, so a later change in RoomContext does not
        // affect a request already sent.
        params.put("roomId", String.valueOf(roomContext.getRoomId()));
        WboHttpEngine.createSchemeRegistry().get(WboHttpEngine.createSchemeRegistry().buildSignedUrl(UrlConstants.NOBLE_LIST, params),
                new VLAsyncHandler<String>(null, 2) {
                    @Override
                    protected void onResult(boolean success) {
                        if (success) {
                            JSONObject jo = VLJsonParseUtils.getJSONObject(getResult());
                            JSONArray ja = VLJsonParseUtils.getJSONArray(jo, "nobleList");
                            handler.handleSuccess(VLJsonParseUtils.parseJsonArray2List(ja, UserRoomInfo.class));
                        } else {
                            handler.handleFailure(getErrorCode(), getErrorMessage(), getErrorData());
                        }
                    }
                });
    }

}
