/*
 * Turns a guard close-value message into a GuardChange by parsing the msgObj JSON string with
 * VLJsonParseUtils, then passes it unchanged to the presenter's onGuardCloseValueChange callback.
 */
package com.galnotec.live.room.chat.parse.actions;

import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.room.chat.parse.IMsgAction;
import com.galnotec.live.room.content.presenter.ContentPresenter;
import com.galnotec.live.room.guard.bean.GuardChange;

import org.json.JSONObject;

public class ActGuardCloseValue extends IMsgAction{
    @Override
    public void processResult(ContentPresenter presenter, JSONObject paramsObj, String msgObj, boolean isChatRoom) {
        presenter.onGuardCloseValueChange(VLJsonParseUtils.json2Obj(msgObj, GuardChange.class));
    }
}
