/*
 * Forwards any system error reply unchanged to the application as message 36, without touching the
 * presenter, the msg text or the room flag.
 */
package com.galnotec.live.room.chat.parse.actions;

import com.galnotec.live.app.WboApplication;
import com.galnotec.live.room.chat.parse.IMsgAction;
import com.galnotec.live.room.content.presenter.ContentPresenter;

import org.json.JSONObject;

public class ActSystemError extends IMsgAction {
    @Override
    public void processResult(ContentPresenter presenter, JSONObject json, String msg, boolean isThisRoom) {
        WboApplication.getInstance().sendMessage(36, json, null);
    }
}
