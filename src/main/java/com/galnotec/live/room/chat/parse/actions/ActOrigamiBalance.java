/*
 * Parses the data string, reads its "balance" field as a long and posts it as application message
 * 45, the same message ActOrigami sends on success.
 */
package com.galnotec.live.room.chat.parse.actions;

import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.app.WboApplication;
import com.galnotec.live.room.chat.parse.IMsgAction;
import com.galnotec.live.room.content.presenter.ContentPresenter;

import org.json.JSONObject;

public class ActOrigamiBalance extends IMsgAction {
    @Override
    public void processResult(ContentPresenter presenter, JSONObject jsonObject, String data, boolean mySelf) {
        JSONObject dataJson = VLJsonParseUtils.getJSONObject(data);
        long balance = VLJsonParseUtils.getLong(dataJson, "balance");
        WboApplication.getInstance().sendMessage(45, balance, null);
    }
}
