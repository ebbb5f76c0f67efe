/*
 * Handles a label action. A null result means an error reply, which is read from json. Otherwise
 * the result becomes a label chat line.
 */
package com.galnotec.live.room.chat.parse.actions;

import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.app.WboApplication;
import com.galnotec.live.room.chat.chatbean.LableChatMsg;
import com.galnotec.live.room.chat.parse.IMsgAction;
import com.galnotec.live.room.content.presenter.ContentPresenter;
import com.galnotec.live.room.lable.bean.LableMsg;

import org.json.JSONObject;

public class ActLable extends IMsgAction {
        @Override
        public void processResult(ContentPresenter presenter, JSONObject json, String result, boolean nowRoom) {
            // Error code 552020 forwards the whole json as application message 33. Any other code
            // shows errorMsg through the room content's toast.
            if (result == null) {
                int code = VLJsonParseUtils.getInt(json, "errorCode");
                if (code == 552020) {
                    WboApplication.getInstance().sendMessage(33, json, null);
                } else {
                    presenter.getRoomContent().showToast(VLJsonParseUtils.getString(json, "errorMsg"));
                }
            } else {
                // The parsed LableMsg is copied field by field into a new LableChatMsg with render
                // type 15. That line is added to the chat container inline, not through
                // VLScheduler.
                LableMsg msg = VLJsonParseUtils.json2Obj(result, LableMsg.class);
                LableChatMsg lableMsg = new LableChatMsg();
                lableMsg.setLableName(msg.getLableName());
                lableMsg.setLableId(msg.getLableId());
                lableMsg.setUser(msg.getUser());
                lableMsg.setTargetUser(msg.getTargetUser());
                lableMsg.setRenderType(15);
                presenter.getRoomContent().getChatContainer().addMessage(lableMsg);
            }
        }
}
