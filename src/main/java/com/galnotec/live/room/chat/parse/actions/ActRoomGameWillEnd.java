/*
 * Handles a notice that the room game is about to end: it reads the "remark" field from the
 * message text and has the presenter show it as game-close tips from a VLScheduler block.
 */
package com.galnotec.live.room.chat.parse.actions;

import com.android.frame.VLBlock;
import com.android.frame.VLScheduler;
import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.room.chat.parse.IMsgAction;
import com.galnotec.live.room.content.presenter.ContentPresenter;

import org.json.JSONObject;

public class ActRoomGameWillEnd extends IMsgAction {
    @Override
    public void processResult(final ContentPresenter presenter, JSONObject json, final String msg, boolean isThisRoom) {
        JSONObject object = VLJsonParseUtils.getJSONObject(msg);
        // Only the remark is extracted; the rest of the payload and the json argument are ignored.
        final String remark = VLJsonParseUtils.getString(object, "remark");
        VLScheduler.instance.schedule(0, 0, new VLBlock() {
            @Override
            protected void process(boolean isRepeated) {
                presenter.showGameCloseTips(remark);
            }
        });
    }
}
