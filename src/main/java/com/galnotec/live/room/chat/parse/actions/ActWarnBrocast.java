/*
 * Parses a warning broadcast into a WarnBroadCast bean and passes the bean to the application as
 * message 49 on the calling thread, leaving the presenter unused.
 */
package com.galnotec.live.room.chat.parse.actions;

import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.app.WboApplication;
import com.galnotec.live.room.chat.chatbean.WarnBroadCast;
import com.galnotec.live.room.chat.parse.IMsgAction;
import com.galnotec.live.room.content.presenter.ContentPresenter;

import org.json.JSONObject;

public class ActWarnBrocast extends IMsgAction {
    @Override
    public void processResult(ContentPresenter presenter, JSONObject json, String msg, boolean isThisRoom) {
        WarnBroadCast cast = VLJsonParseUtils.json2Obj(msg, WarnBroadCast.class);
        WboApplication.getInstance().sendMessage(49, cast, null);
    }
}
