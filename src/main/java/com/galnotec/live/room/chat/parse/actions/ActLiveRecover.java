/*
 * Reacts to a live recover action by calling presenter.onRoomStop from a VLScheduler block. The
 * json, result and nowRoom arguments are all ignored, so every recover message triggers the same
 * call.
 */
package com.galnotec.live.room.chat.parse.actions;

import com.android.frame.VLBlock;
import com.android.frame.VLScheduler;
import com.galnotec.live.room.chat.parse.IMsgAction;
import com.galnotec.live.room.content.presenter.ContentPresenter;

import org.json.JSONObject;

public class ActLiveRecover extends IMsgAction {
    @Override
    public void processResult(final ContentPresenter presenter, JSONObject json, String result, boolean nowRoom) {
        VLScheduler.instance.schedule(0, 0, new VLBlock() {
            @Override
            protected void process(boolean asyn) {
                presenter.onRoomStop();
            }
        });

    }
}
