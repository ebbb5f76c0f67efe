/*
 * Queues world chat messages for display. A non-null msg is parsed into a WorldSayBean and
 * appended to the world-say cache list inside a VLScheduler block; a null msg marks an error
 * reply, which is handled from the json.
 */
package com.galnotec.live.room.chat.parse.actions;

import com.android.frame.VLBlock;
import com.android.frame.VLScheduler;
import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.app.WboApplication;
import com.galnotec.live.room.chat.parse.IMsgAction;
import com.galnotec.live.room.content.presenter.ContentPresenter;
import com.galnotec.live.room.worldsay.bean.WorldSayBean;

import org.json.JSONObject;

public class ActWorld extends IMsgAction {
    @Override
    public void processResult(final ContentPresenter presenter, JSONObject json, final String msg, boolean isThisRoom) {

        if (msg != null) {
            final WorldSayBean worldSay = VLJsonParseUtils.json2Obj(msg, WorldSayBean.class);
            VLScheduler.instance.schedule(0, 0, new VLBlock() {
                @Override
                protected void process(boolean isRepeated) {
                    presenter.getRoomContent().getWorldSay().getWorldSayCacheList().add(worldSay);
                    // Only the add that brings the list size to 1 schedules showNext, so a message
                    // arriving while others are queued just waits in the list; for example, adds
                    // reaching sizes 1, 2 and 3 trigger a single showNext.
                    if (presenter.getRoomContent().getWorldSay().getWorldSayCacheList().size() == 1) {
                        VLScheduler.instance.schedule(0, 0, new VLBlock() {
                            @Override
                            protected void process(boolean repeat) {
                                presenter.getRoomContent().getWorldSay().showNext();
                            }
                        });
                    }
                }
            });
        } else {
            // Error code 552020 is forwarded to the application as message 33; every other error
            // is shown as a toast.
            if (VLJsonParseUtils.getInt(json, "errorCode") == 552020) {
                WboApplication.getInstance().sendMessage(33, json, null);
            } else {
                presenter.getRoomContent().showToast(VLJsonParseUtils.getString(json, "errorMsg"));
            }
        }

    }
}
