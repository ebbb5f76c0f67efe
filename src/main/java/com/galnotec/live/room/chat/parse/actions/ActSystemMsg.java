/*
 * Posts public system messages to the room chat. The message is parsed and dropped unless it asks
 * to be shown, then titled with the system title string. Only when it is public is it given render
 * type 0, marked as either jumpable or in-room, and added to the chat from a VLScheduler block; a
 * non-public message is titled but never shown.
 */
package com.galnotec.live.room.chat.parse.actions;

import com.android.frame.VLBlock;
import com.android.frame.VLScheduler;
import com.android.frame.utils.VLJsonParseUtils;
import com.android.frame.utils.VLResourceUtils;
import com.galnotec.live.room.RoomContext;
import com.galnotec.live.room.chat.chatbean.SystemMsg;
import com.galnotec.live.room.chat.parse.IMsgAction;
import com.galnotec.live.room.content.presenter.ContentPresenter;
import com.rensano.android.activity.R;

import org.json.JSONObject;

public class ActSystemMsg extends IMsgAction {
    @Override
    public void processResult(final ContentPresenter presenter, JSONObject json, final String msg, boolean isThisRoom) {
        final SystemMsg systemMsg = VLJsonParseUtils.json2Obj(msg, SystemMsg.class);

        if (!systemMsg.isShowSystemMsg()) {
            return;
        }

        systemMsg.setmPrevTitle(VLResourceUtils.getString(R.string.chat_systemfc_title));
        if (systemMsg.isPublic()) {
            systemMsg.setRenderType(0);
            VLScheduler.instance.schedule(0, 0, new VLBlock() {
                @Override
                protected void process(boolean isRepeated) {

                    // While the room context is pending, neither flag is set. Otherwise, a message
                    // for another room id becomes jumpable and one for the current room is marked
                    // as in.
                    if (!RoomContext.getInstance().isPending()) {
                        if (RoomContext.getInstance().getRoomId() != systemMsg.getRoomId()) {
                            systemMsg.setCanJump(true);
                        } else {
                            systemMsg.setIn(true);
                        }
                    }
                    presenter.getRoomContent().getChatContainer().addMessage(systemMsg);
                }
            });
        }
    }
}
