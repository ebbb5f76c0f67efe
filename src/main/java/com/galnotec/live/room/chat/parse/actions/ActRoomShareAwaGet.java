/*
 * Reports the result of claiming a share award: status 1 shows the gift package success string,
 * and any other status forwards the whole reply json to the application as message 36.
 */
package com.galnotec.live.room.chat.parse.actions;

import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.app.WboApplication;
import com.galnotec.live.room.chat.parse.IMsgAction;
import com.galnotec.live.room.content.presenter.ContentPresenter;
import com.galnotec.live.utils.WboToastUtils;
import com.rensano.android.activity.R;

import org.json.JSONObject;

public class ActRoomShareAwaGet extends IMsgAction {
    @Override
    public <T extends ContentPresenter> void processResult(T presenter, JSONObject json, String msg, boolean isThisRoom) {
        int status = 1;
        if (VLJsonParseUtils.getInt(json, "status") == status) {
            WboToastUtils.showRes(R.string.vipmarket_giftpackage_get_success);
        } else {
            // The msg argument is never read here; only the json reply decides the outcome.
            WboApplication.getInstance().sendMessage(36, json, null);
        }
    }
}
