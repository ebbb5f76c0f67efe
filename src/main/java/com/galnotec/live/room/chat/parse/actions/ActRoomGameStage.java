/*
 * Handles a room game stage message: the message text is parsed into a RoomGameBean on the calling
 * thread, and the presenter's game manager is updated with that bean later, inside a VLScheduler
 * block.
 */
package com.galnotec.live.room.chat.parse.actions;

import com.android.frame.VLBlock;
import com.android.frame.VLScheduler;
import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.room.chat.parse.IMsgAction;
import com.galnotec.live.room.content.presenter.ContentPresenter;
import com.galnotec.live.room.game.bean.RoomGameBean;

import org.json.JSONObject;

public class ActRoomGameStage extends IMsgAction {
    @Override
    public void processResult(final ContentPresenter presenter, JSONObject json, final String msg, boolean isThisRoom) {
        // Parsing happens here, outside the block, so the block only captures the finished bean.
        final RoomGameBean bean = VLJsonParseUtils.json2Obj(msg, RoomGameBean.class);
        VLScheduler.instance.schedule(0, 0, new VLBlock() {
            @Override
            protected void process(boolean isRepeated) {
                presenter.getGameManager().updateStage(bean);
            }
        });
    }
}
