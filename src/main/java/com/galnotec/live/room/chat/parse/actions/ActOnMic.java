/*
 * Loads the new mic host from an on-mic reply that has a result. When result is null, it instead
 * shows the reply's errorMsg through the room content's toast.
 */
package com.galnotec.live.room.chat.parse.actions;

import com.android.frame.VLBlock;
import com.android.frame.VLScheduler;
import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.main.UserHostBean;
import com.galnotec.live.room.chat.parse.IMsgAction;
import com.galnotec.live.room.content.presenter.ContentPresenter;

import org.json.JSONObject;

public class ActOnMic extends IMsgAction {
    @Override
    public void processResult(final ContentPresenter presenter, final JSONObject json, String result, boolean nowRoom) {
        if (null != result) {
            JSONObject jsonObject = VLJsonParseUtils.getJSONObject(result);
            JSONObject jsonBrodc = VLJsonParseUtils.getJSONObject(jsonObject, "broad");
            // The broad object is turned back into a string because json2Obj takes text. The
            // resulting UserHostBean goes to presenter.onUserHostLoaded in a VLScheduler block.
            final UserHostBean userHost = VLJsonParseUtils.json2Obj(jsonBrodc.toString(),
                    UserHostBean.class);
            VLScheduler.instance.schedule(0, 0, new VLBlock() {
                @Override
                protected void process(boolean asyn) {
                    presenter.onUserHostLoaded(userHost);
                }
            });
        } else {
            presenter.getRoomContent().showToast(VLJsonParseUtils.getString(json, "errorMsg"));
        }
    }
}
