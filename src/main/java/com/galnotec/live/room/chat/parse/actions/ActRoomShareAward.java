/*
 * Shows the share reward tips carried in the message's awardTips field through the presenter, from
 * a VLScheduler block.
 */
package com.galnotec.live.room.chat.parse.actions;

import com.android.frame.VLBlock;
import com.android.frame.VLScheduler;
import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.room.chat.parse.IMsgAction;
import com.galnotec.live.room.content.presenter.ContentPresenter;

import org.json.JSONObject;

public class ActRoomShareAward extends IMsgAction {
    @Override
    public <T extends ContentPresenter> void processResult(final T presenter, JSONObject json, final String msg, boolean isThisRoom) {
        VLScheduler.instance.schedule(0, 0, new VLBlock() {
            @Override
            protected void process(boolean isRepeated) {
                // Unlike most actions here, parsing happens inside the scheduled block, so the
                // block captures the raw msg string rather than a parsed value.
                JSONObject object = VLJsonParseUtils.getJSONObject(msg);
                String awardTips = VLJsonParseUtils.getString(object, "awardTips");
                presenter.showShareReward(awardTips);
            }
        });
    }
}
