/*
 * Switches rooms when a live start arrives. The result's userId and pullUrl are read, the pull URL
 * is stored as RoomContext's override, and presenter.onRoomChanged receives the user id, all
 * inline.
 */
package com.galnotec.live.room.chat.parse.actions;

import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.room.RoomContext;
import com.galnotec.live.room.chat.parse.IMsgAction;
import com.galnotec.live.room.content.presenter.ContentPresenter;

import org.json.JSONObject;

public class ActLiveStart extends IMsgAction {
    @Override
    public void processResult(final ContentPresenter presenter, JSONObject json, String result, boolean nowRoom) {
        final long userId = VLJsonParseUtils.getLong(
                VLJsonParseUtils.getJSONObject(result), "userId");
        // This runs before onRoomChanged, so the override is already set during that call.
        RoomContext.getInstance().setOverridePullUrl(VLJsonParseUtils
                .getString(VLJsonParseUtils.getJSONObject(result),
                        "pullUrl"));
        presenter.onRoomChanged(userId);
    }
}
