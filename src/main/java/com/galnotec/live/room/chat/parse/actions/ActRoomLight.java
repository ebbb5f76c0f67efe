/*
 * Reacts to a room light message from inside a VLScheduler block; the message text and json are
 * never read, so every message has the same effect.
 */
package com.galnotec.live.room.chat.parse.actions;

import com.android.frame.VLBlock;
import com.android.frame.VLScheduler;
import com.galnotec.live.room.chat.parse.IMsgAction;
import com.galnotec.live.room.content.presenter.ContentPresenter;

import org.json.JSONObject;

/**
 * A viewer lit the room up: a heart flies up the room's heart layout.
 */
public class ActRoomLight extends IMsgAction {
    @Override
    public void processResult(final ContentPresenter presenter, JSONObject json, final String msg, boolean isThisRoom) {
        VLScheduler.instance.schedule(0, 0, new VLBlock() {
            @Override
            protected void process(boolean isCanceled) {
                // One heart per message, so N light messages add N hearts.
                presenter.getRoomContent().getHeartLayout().addRandomHearts(1);
            }
        });
    }
}
