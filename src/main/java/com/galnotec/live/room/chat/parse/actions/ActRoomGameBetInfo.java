/*
 * Parses a bet update into a RoomGameBetBean and passes it to the game manager's updateBet in a
 * zero-delay VLScheduler block; unlike ActRoomGameBet, it has no status or error branch.
 */
package com.galnotec.live.room.chat.parse.actions;

import com.android.frame.VLBlock;
import com.android.frame.VLScheduler;
import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.room.chat.parse.IMsgAction;
import com.galnotec.live.room.content.presenter.ContentPresenter;
import com.galnotec.live.room.game.bean.RoomGameBetBean;

import org.json.JSONObject;

public class ActRoomGameBetInfo extends IMsgAction {
    @Override
    public void processResult(final ContentPresenter presenter, JSONObject jsonData, String json, boolean toSelf) {
        // Parsing happens before scheduling, so the block captures only the parsed bean.
        final RoomGameBetBean betBean = VLJsonParseUtils.json2Obj(json, RoomGameBetBean.class);
        VLScheduler.instance.schedule(0, 0, new VLBlock() {
            @Override
            protected void process(boolean isCanceled) {
                presenter.getGameManager().updateBet(betBean);
            }
        });
    }
}
