/*
 * Shows a room share as a chat message with render type 9, but only for messages flagged as not
 * from this room; those from this room are dropped.
 */
package com.galnotec.live.room.chat.parse.actions;

import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.room.chat.chatbean.RoomShare;
import com.galnotec.live.room.chat.parse.IMsgAction;
import com.galnotec.live.room.content.presenter.ContentPresenter;

import org.json.JSONObject;

public class ActRoomShare extends IMsgAction {
    @Override
    public void processResult(final ContentPresenter presenter, JSONObject json, final String msg, boolean isThisRoom) {
        if (isThisRoom) {
            return;
        }
        RoomShare share = VLJsonParseUtils.json2Obj(msg, RoomShare.class);
        share.setRenderType(9);
        // Added directly on the calling thread, without a VLScheduler block.
        presenter.getRoomContent().getChatContainer().addMessage(share);
    }
}
