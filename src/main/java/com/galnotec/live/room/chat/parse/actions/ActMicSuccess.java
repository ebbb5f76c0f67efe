/*
 * Passes a new mic host to the presenter. userId and pullUrl are read from the result into a fresh
 * UserHostBean, which a VLScheduler block hands to presenter.onUserHostUpdated.
 */
package com.galnotec.live.room.chat.parse.actions;

import com.android.frame.VLBlock;
import com.android.frame.VLScheduler;
import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.main.UserHostBean;
import com.galnotec.live.room.chat.parse.IMsgAction;
import com.galnotec.live.room.content.presenter.ContentPresenter;

import org.json.JSONObject;

public class ActMicSuccess extends IMsgAction {
    @Override
    public void processResult(final ContentPresenter presenter, JSONObject json, String result, boolean nowRoom) {
        JSONObject jsonObject = VLJsonParseUtils.getJSONObject(result);
        final long userId = VLJsonParseUtils.getLong(jsonObject,
                "userId");
        final String pullUrl = VLJsonParseUtils.getString(jsonObject,
                "pullUrl");
        // Only these two fields are set, so no other field in the result reaches the bean.
        final UserHostBean userHost = new UserHostBean();
        userHost.setUserId(userId);
        userHost.setPullUrl(pullUrl);
        VLScheduler.instance.schedule(0, 0, new VLBlock() {
            @Override
            protected void process(boolean asyn) {
                presenter.onUserHostUpdated(userHost);

            }
        });
    }
}
