/*
 * Handles a consecutive-gift message only when nowRoom is false. The result is bound to a
 * GiftSeriesMsg and tagged with render type 1000. A VLScheduler block then passes it to the room
 * content's gift continue view. When nowRoom is true the message is dropped without being parsed.
 */
package com.galnotec.live.room.chat.parse.actions;

import com.android.frame.VLBlock;
import com.android.frame.VLScheduler;
import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.room.chat.chatbean.GiftSeriesMsg;
import com.galnotec.live.room.chat.parse.IMsgAction;
import com.galnotec.live.room.content.presenter.ContentPresenter;

import org.json.JSONObject;

public class ActGiftSeriesMsg extends IMsgAction {

    @Override
    public void processResult(final ContentPresenter presenter, JSONObject json, String result, boolean nowRoom) {
        if (!nowRoom) {
            final GiftSeriesMsg seriesMsg = VLJsonParseUtils.json2Obj(result,
                    GiftSeriesMsg.class);
            seriesMsg
                    .setRenderType(1000);

            VLScheduler.instance.schedule(0, 0, new VLBlock() {

                @Override
                protected void process(boolean asyn) {
                    presenter.getRoomContent().getGiftContinueView().addGift(seriesMsg);
                }
            });
        }
    }
}
