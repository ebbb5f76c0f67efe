/*
 * Updates the room info view's viewer count from the message's number field, which is read on the
 * calling thread and applied in a VLScheduler block.
 */
package com.galnotec.live.room.chat.parse.actions;

import com.android.frame.VLBlock;
import com.android.frame.VLScheduler;
import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.room.chat.parse.IMsgAction;
import com.galnotec.live.room.content.presenter.ContentPresenter;

import org.json.JSONObject;

public class ActRoomUserNumber extends IMsgAction {
    @Override
    public void processResult(final ContentPresenter presenter, JSONObject json, final String msg, boolean isThisRoom) {

        JSONObject object = VLJsonParseUtils.getJSONObject(msg);
        // The count is read before scheduling, so each block applies the value from its own
        // message.
        final int number = VLJsonParseUtils.getInt(object, "number");

        VLScheduler.instance.schedule(0, 0, new VLBlock() {
            @Override
            protected void process(boolean isRepeated) {
                presenter.getRoomContent().getRoomInfoView().setUserCount(number);
            }
        });
    }
}
