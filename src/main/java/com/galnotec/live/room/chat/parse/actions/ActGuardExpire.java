/*
 * Handles a guard-expiry message. It parses the msgObj JSON string into a GuardExpire with
 * VLJsonParseUtils and hands the result straight to the presenter's onGuardExpire.
 */
package com.galnotec.live.room.chat.parse.actions;

import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.room.chat.parse.IMsgAction;
import com.galnotec.live.room.content.presenter.ContentPresenter;
import com.galnotec.live.room.guard.bean.GuardExpire;

import org.json.JSONObject;

public class ActGuardExpire extends IMsgAction{
    @Override
    public void processResult(ContentPresenter presenter, JSONObject paramsObj, String msgObj, boolean isChatRoom) {
        presenter.onGuardExpire(VLJsonParseUtils.json2Obj(msgObj, GuardExpire.class));
    }
}
