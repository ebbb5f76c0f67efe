/*
 * Applies a room user-weight update. msgObj is parsed into a RoomUserWeight and tagged with render
 * type 1004 before the user-list model receives it through updateUserWeight. The user-list view is
 * then refreshed in a VLScheduler block with the model's current users, passed as a raw List.
 */
package com.galnotec.live.room.chat.parse.actions;

import com.android.frame.VLBlock;
import com.android.frame.VLScheduler;
import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.room.chat.chatbean.RoomUserWeight;
import com.galnotec.live.room.chat.parse.IMsgAction;
import com.galnotec.live.room.content.presenter.ContentPresenter;

import java.util.List;

import org.json.JSONObject;

public class ActRoomUserWeight extends IMsgAction{
    @Override
    public void processResult(final ContentPresenter presenter, JSONObject paramsObj, String msgObj, boolean isChatRoom) {
        RoomUserWeight weight = VLJsonParseUtils.json2Obj(msgObj, RoomUserWeight.class);
        weight.setRenderType(1004);
        presenter.getUserListModel().updateUserWeight(weight);
        VLScheduler.instance.schedule(0,
                0, new VLBlock() {

                    @Override
                    protected void process(boolean flag) {
                        presenter.getUserListView().updateUsers((List) presenter.getUserListModel().getUsers());
                    }
                });
    }
}
