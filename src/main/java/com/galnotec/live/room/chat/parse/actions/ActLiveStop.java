/*
 * Handles a live stop. The result is bound to a LiveStop with render type 1006, and a VLScheduler
 * block chooses the presenter call based on its left time.
 */
package com.galnotec.live.room.chat.parse.actions;

import com.android.frame.VLBlock;
import com.android.frame.VLScheduler;
import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.room.chat.chatbean.LiveStop;
import com.galnotec.live.room.chat.parse.IMsgAction;
import com.galnotec.live.room.content.presenter.ContentPresenter;

import org.json.JSONObject;

public class ActLiveStop extends IMsgAction {
    @Override
    public void processResult(final ContentPresenter presenter, JSONObject json, String result, boolean nowRoom) {
        final LiveStop liveStop = VLJsonParseUtils.json2Obj(result,
                LiveStop.class);
        liveStop.setRenderType(1006);
        VLScheduler.instance.schedule(0, 0, new VLBlock() {
            @Override
            protected void process(boolean asyn) {
                // A positive left time becomes the argument to onRoomChanged; for example, 30
                // gives onRoomChanged(30). A zero or negative left time calls onLiveStop with the
                // whole LiveStop.
                if (liveStop.getLeftTime() > 0) {
                    presenter.onRoomChanged(liveStop.getLeftTime());
                } else {
                    presenter.onLiveStop(liveStop);
                }
            }
        });

    }
}
