/*
 * Handles an egg throw reply by showing the reply's errorMsg as a toast when no message text came
 * back; a non-null msg has no visible effect here.
 */
package com.galnotec.live.room.chat.parse.actions;

import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.room.chat.parse.IMsgAction;
import com.galnotec.live.room.content.presenter.ContentPresenter;

import org.json.JSONObject;

public class ActThrowEgg extends IMsgAction {
    @Override
    public void processResult(ContentPresenter presenter, JSONObject json, String msg, boolean isThisRoom) {
        if (msg == null) {
            presenter.getRoomContent().showToast(VLJsonParseUtils.getString(json, "errorMsg"));
        }
    }
}
