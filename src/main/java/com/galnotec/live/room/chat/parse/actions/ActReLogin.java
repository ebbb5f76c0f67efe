/*
 * Forwards the whole parsed reply unchanged as application message 36; the presenter, the raw
 * string and toSelf are not used.
 */
package com.galnotec.live.room.chat.parse.actions;

import com.galnotec.live.app.WboApplication;
import com.galnotec.live.room.chat.parse.IMsgAction;
import com.galnotec.live.room.content.presenter.ContentPresenter;

import org.json.JSONObject;

public class ActReLogin extends IMsgAction {
    @Override
    public void processResult(final ContentPresenter presenter, JSONObject jsonData, String json, boolean toSelf) {
        WboApplication.getInstance().sendMessage(36, jsonData, null);
    }
}
