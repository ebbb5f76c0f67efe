/*
 * Accepts the off-mic action, but processResult has an empty body, so presenter, json and result
 * are left untouched.
 */
package com.galnotec.live.room.chat.parse.actions;

import com.galnotec.live.room.chat.parse.IMsgAction;
import com.galnotec.live.room.content.presenter.ContentPresenter;

import org.json.JSONObject;

public class ActOffMic extends IMsgAction {
    @Override
    public void processResult(ContentPresenter presenter, JSONObject json, String result, boolean nowRoom) {

    }
}
