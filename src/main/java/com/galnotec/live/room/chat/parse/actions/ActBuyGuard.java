/*
 * Handles a guard-purchase message. It parses the msgObj JSON string into a GuarderInfo with
 * VLJsonParseUtils and hands the result straight to the presenter's onBuyGuard.
 */
package com.galnotec.live.room.chat.parse.actions;

import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.rank.roomrank.bean.GuarderInfo;
import com.galnotec.live.room.chat.parse.IMsgAction;
import com.galnotec.live.room.content.presenter.ContentPresenter;

import org.json.JSONObject;

public class ActBuyGuard extends IMsgAction{
    @Override
    public void processResult(ContentPresenter presenter, JSONObject paramsObj, String msgObj, boolean isChatRoom) {
        presenter.onBuyGuard(VLJsonParseUtils.json2Obj(msgObj, GuarderInfo.class));
    }
}
