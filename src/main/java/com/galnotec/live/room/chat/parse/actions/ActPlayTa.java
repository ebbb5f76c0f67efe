/*
 * Parses the message into a MudMsgBean, tags it with render type 17 and appends it to the room's
 * chat container.
 */
package com.galnotec.live.room.chat.parse.actions;

import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.room.chat.chatbean.MudMsgBean;
import com.galnotec.live.room.chat.parse.IMsgAction;
import com.galnotec.live.room.content.presenter.ContentPresenter;

import org.json.JSONObject;

/**
 * The message is added to the chat list directly, without going through VLScheduler.instance.schedule.
 */
public class ActPlayTa extends IMsgAction {
    @Override
    public void processResult(final ContentPresenter presenter, JSONObject jsonData, String json, boolean toSelf) {
        MudMsgBean mudBean = VLJsonParseUtils.json2Obj(json, MudMsgBean.class);
        // The render type is set before addMessage, so the container receives the bean already
        // tagged.
        mudBean.setRenderType(17);
        presenter.getRoomContent().getChatContainer().addMessage(mudBean);
    }
}
