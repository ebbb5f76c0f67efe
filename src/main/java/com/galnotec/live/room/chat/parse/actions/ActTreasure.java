package com.galnotec.live.room.chat.parse.actions;

import com.galnotec.live.room.chat.parse.IMsgAction;
import com.galnotec.live.room.content.presenter.ContentPresenter;

import org.json.JSONObject;

public class ActTreasure extends IMsgAction {
    @Override
    public void processResult(ContentPresenter presenter, JSONObject json, String msg, boolean isThisRoom) {
        // Wrap the payload as a Process message and hand it to the activity action
        msg = "{'msgType':'Process','name':'Treasure','result':" + msg + "}";
        // The activity action gets no JSON object and isThisRoom false. The result field is the
        // raw payload, so it must itself be valid JSON.
        presenter.getActActivity().processResult(presenter, null, msg, false);
    }
}
