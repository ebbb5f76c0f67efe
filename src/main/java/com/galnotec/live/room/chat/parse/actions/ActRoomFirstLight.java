/*
 * Receives the room first-light message and takes no action on it; every argument is ignored.
 */
package com.galnotec.live.room.chat.parse.actions;

import com.galnotec.live.room.chat.parse.IMsgAction;
import com.galnotec.live.room.content.presenter.ContentPresenter;

import org.json.JSONObject;

public class ActRoomFirstLight extends IMsgAction {
	@Override
	public void processResult(final ContentPresenter presenter, JSONObject jsonData, String json, boolean toSelf) {
    }
}
