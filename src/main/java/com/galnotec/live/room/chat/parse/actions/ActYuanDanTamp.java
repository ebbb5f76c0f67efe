/*
 * The reply json is always forwarded to the application as message 96 first. A null msg also sends
 * error code 552020 on as message 33, or toasts errorMsg for any other code.
 */
package com.galnotec.live.room.chat.parse.actions;

import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.app.WboApplication;
import com.galnotec.live.room.chat.parse.IMsgAction;
import com.galnotec.live.room.content.presenter.ContentPresenter;

import org.json.JSONObject;

public class ActYuanDanTamp extends IMsgAction {
    @Override
    public void processResult(ContentPresenter presenter, JSONObject json, String msg, boolean isThisRoom) {
        WboApplication.getInstance().sendMessage(96, json, null);

        if (msg == null) {
            if (VLJsonParseUtils.getInt(json, "errorCode") == 552020) {
                WboApplication.getInstance().sendMessage(33, json, null);
            } else {
                presenter.getRoomContent().showToast(VLJsonParseUtils.getString(json, "errorMsg"));
            }
        }
    }
}
