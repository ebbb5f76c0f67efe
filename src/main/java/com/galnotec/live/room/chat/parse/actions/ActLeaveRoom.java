/*
 * Handles a user leaving the room. msgObj is parsed into a UserRoomInfo and given to the user-list
 * model's handleUserLeave at once, on the calling thread. Refreshing the user-list view is
 * deferred to a VLScheduler block, which reads the model's users when it runs rather than when the
 * message arrived.
 */
package com.galnotec.live.room.chat.parse.actions;

import com.android.frame.VLBlock;
import com.android.frame.VLScheduler;
import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.room.chat.parse.IMsgAction;
import com.galnotec.live.room.content.presenter.ContentPresenter;
import com.galnotec.live.room.userbean.UserRoomInfo;

import java.util.List;

import org.json.JSONObject;

public class ActLeaveRoom extends IMsgAction{
    @Override
    public void processResult(final ContentPresenter presenter, JSONObject paramsObj, String msgObj, boolean isChatRoom) {
        UserRoomInfo userRoomInfo = VLJsonParseUtils.json2Obj(msgObj, UserRoomInfo.class);
        presenter.getUserListModel().handleUserLeave(userRoomInfo);
        VLScheduler.instance.schedule(0,
                0, new VLBlock() {

                    @Override
                    protected void process(boolean flag) {
                        presenter.getUserListView().updateUsers((List) presenter.getUserListModel().getUsers());
                    }
                });
    }
}
