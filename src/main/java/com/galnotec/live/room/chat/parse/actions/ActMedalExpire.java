/*
 * Shows a medal expiry notice on the badge view. It does so only when the expiry's room id and
 * user id both equal RoomContext's current room id and user id.
 */
package com.galnotec.live.room.chat.parse.actions;

import com.android.frame.VLBlock;
import com.android.frame.VLScheduler;
import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.room.RoomContext;
import com.galnotec.live.room.chat.parse.IMsgAction;
import com.galnotec.live.room.content.presenter.ContentPresenter;
import com.galnotec.live.room.medal.bean.MedalExpire;

import org.json.JSONObject;

public class ActMedalExpire extends IMsgAction {
    @Override
    public void processResult(final ContentPresenter presenter, JSONObject json, String result, boolean nowRoom) {
        final MedalExpire medalExpire = VLJsonParseUtils.json2Obj(result,
                MedalExpire.class);
        VLScheduler.instance.schedule(0, 0, new VLBlock() {

            @Override
            protected void process(boolean asyn) {
                // RoomContext is read inside the scheduled block, so the match uses the values at
                // the time the block runs, not when the message was parsed. A mismatch on either
                // id drops the notice.
                if (medalExpire.getRoomId() == RoomContext.getInstance()
                        .getRoomId()
                        && medalExpire.getUserId() == RoomContext
                        .getInstance()
                        .getUserId()) {
                    presenter.getRoomContent().getBadgeView().showExpire(medalExpire);
                }
            }
        });
    }
}
