/*
 * Parses a fruit message into a RoomGameFruitBean and passes it to the game manager's showFruit
 * from a zero-delay VLScheduler block.
 */
package com.galnotec.live.room.chat.parse.actions;

import com.android.frame.VLBlock;
import com.android.frame.VLScheduler;
import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.room.chat.parse.IMsgAction;
import com.galnotec.live.room.content.presenter.ContentPresenter;
import com.galnotec.live.room.game.bean.RoomGameFruitBean;

import org.json.JSONObject;

public class ActRoomGameFruit extends IMsgAction {

    @Override
    public void processResult(final ContentPresenter presenter, JSONObject jsonData, String json, boolean toSelf) {
        // Parsing happens in the caller before scheduling, so the block captures only the parsed
        // bean.
        final RoomGameFruitBean fruitBean = VLJsonParseUtils.json2Obj(json, RoomGameFruitBean.class);
        VLScheduler.instance.schedule(0, 0, new VLBlock() {
            @Override
            protected void process(boolean isCanceled) {
                presenter.getGameManager().showFruit(fruitBean);
            }
        });
    }
}
