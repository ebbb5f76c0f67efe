/*
 * Relays a gift update to the application. The version field is read from the result as a string
 * and turned into a Long, with 0 passed as the fallback. It is then sent as application message 4
 * from a VLScheduler block. The json and nowRoom arguments are not read.
 */
package com.galnotec.live.room.chat.parse.actions;

import com.android.frame.VLBlock;
import com.android.frame.VLScheduler;
import com.android.frame.utils.VLJsonParseUtils;
import com.android.frame.utils.VLNumberUtils;
import com.galnotec.live.app.WboApplication;
import com.galnotec.live.room.chat.parse.IMsgAction;
import com.galnotec.live.room.content.presenter.ContentPresenter;

import org.json.JSONObject;

public class ActGiftUpdate extends IMsgAction {
    @Override
    public void processResult(final ContentPresenter presenter, JSONObject json, String result, boolean nowRoom) {
        JSONObject jsonObject = VLJsonParseUtils.getJSONObject(result);
        final Long version = VLNumberUtils.valueOf2Long(VLJsonParseUtils.getString(jsonObject, "version"), 0l);
        VLScheduler.instance.schedule(0, 0, new VLBlock() {
            @Override
            protected void process(boolean asyn) {
                WboApplication.getInstance().sendMessage(4, version, null);

            }
        });
    }
}
