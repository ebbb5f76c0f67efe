/*
 * Parses a RoomGameBetListInit and, in a deferred block, hands its list to the game manager's
 * setSendohList only when its type is 3; lists of any other type are parsed and then dropped.
 */
package com.galnotec.live.room.chat.parse.actions;

import com.android.frame.VLBlock;
import com.android.frame.VLScheduler;
import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.room.chat.parse.IMsgAction;
import com.galnotec.live.room.content.presenter.ContentPresenter;
import com.galnotec.live.room.game.bean.RoomGameBetListInit;

import org.json.JSONObject;

public class ActRoomGameBetListInit extends IMsgAction {
    @Override
    public void processResult(final ContentPresenter presenter, JSONObject jsonData, String json, boolean toSelf) {
        final RoomGameBetListInit listInit = VLJsonParseUtils.json2Obj(json, RoomGameBetListInit.class);
        VLScheduler.instance.schedule(0, 0, new VLBlock() {
            @Override
            protected void process(boolean isCanceled) {
                // The type is checked inside the block, so every message is parsed whatever its
                // type.
                if (listInit.getType() == 3) {
                    presenter.getGameManager().setSendohList(listInit.getList());
                }
            }
        });
    }
}
