/*
 * Handles a guard-leave message. It parses the msgObj JSON string into a GuardChange with
 * VLJsonParseUtils and hands the result straight to the presenter's onGuardLeave.
 */
package com.galnotec.live.room.chat.parse.actions;

import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.room.chat.parse.IMsgAction;
import com.galnotec.live.room.content.presenter.ContentPresenter;
import com.galnotec.live.room.guard.bean.GuardChange;

import org.json.JSONObject;

public class ActGuardLeave extends IMsgAction{
    @Override
    public void processResult(ContentPresenter presenter, JSONObject paramsObj, String msgObj, boolean isChatRoom) {
        presenter.onGuardLeave(VLJsonParseUtils.json2Obj(msgObj, GuardChange.class));
    }
}
