/*
 * Turns a gift message into either a private-chat entry or a room chat line, and only when nowRoom
 * is false. The result is bound to a GiftMsg. If it has a target user whose id differs from
 * RoomContext's user id, a PrivateChatMsg is built and handed through VLScheduler to the private
 * chat list dialog, the detail dialog and the presenter's unread counter. Otherwise the GiftMsg
 * goes straight to the chat container.
 */
package com.galnotec.live.room.chat.parse.actions;

import com.android.frame.VLBlock;
import com.android.frame.VLScheduler;
import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.app.utils.WboImageUrlUtils;
import com.galnotec.live.room.RoomContext;
import com.galnotec.live.room.chat.chatbean.GiftMsg;
import com.galnotec.live.room.chat.parse.IMsgAction;
import com.galnotec.live.room.content.presenter.ContentPresenter;
import com.galnotec.live.room.privatechat.common.bean.PrivateChatMsg;
import com.galnotec.live.room.privatechat.detail.view.PrivateChatDetailDialog;
import com.galnotec.live.room.privatechat.list.view.PrivateChatListDialog;
import com.galnotec.live.user.commonmodel.UserModel;
import com.rensano.android.activity.R;

import org.json.JSONObject;

public class ActGiftMsg extends IMsgAction {
    @Override
    public void processResult(final ContentPresenter presenter, JSONObject json, String result, boolean nowRoom) {
        if (!nowRoom) {
            final GiftMsg msg = VLJsonParseUtils.json2Obj(result, GiftMsg.class);
            msg.setRenderType(2);
            // Render type 2, set above, only matters for the GiftMsg added to the chat container
            // when there is no target user or the target equals RoomContext's user id.
            if (null != msg.targetUser && RoomContext.getInstance().getUserId() != msg.targetUser.getUserId()) {
                final PrivateChatMsg privateMsg = new PrivateChatMsg();
                // Both branches fill the same fields with render type 3. They differ only in the
                // string resource that opens the text and in the self flag, which is true when the
                // sender is UserModel's current user. For example, giftName "Rose" with number 5
                // gives the resource text, a space, then "Rose   X5".
                if (UserModel.getInstance().getUserId() == msg.user.getUserId()) {
                    privateMsg.setMsg(presenter.getRoomContent().getContext().getString(R.string.msg_privatechat_gift_send) + " " + msg.giftName + "   X" + msg.number);
                    privateMsg.setSelf(true);
                    privateMsg.setTargetUser(msg.targetUser);
                    privateMsg.setRenderType(3);
                    privateMsg.setTime(msg.time);
                    privateMsg.setUser(msg.user);
                    privateMsg.setGiftUrl(WboImageUrlUtils.getGiftUrl(msg.giftId));
                } else {
                    privateMsg.setMsg(presenter.getRoomContent().getContext().getString(R.string.msg_privatechat_gift_receive) + " " + msg.giftName + "   X" + msg.number);
                    privateMsg.setSelf(false);
                    privateMsg.setTargetUser(msg.targetUser);
                    privateMsg.setRenderType(3);
                    privateMsg.setTime(msg.time);
                    privateMsg.setUser(msg.user);
                    privateMsg.setGiftUrl(WboImageUrlUtils.getGiftUrl(msg.giftId));
                }
                // The list dialog receives the message before the detail dialog, and the unread
                // count is refreshed last.
                VLScheduler.instance.schedule(0, 0, new VLBlock() {
                    @Override
                    protected void process(boolean asyn) {
                        PrivateChatListDialog.getInstance(presenter.getRoomContent().getContext()).getPresenter().addMsg(privateMsg);
                        PrivateChatDetailDialog.getInstance(presenter.getRoomContent().getContext()).getPresenter().onReceiveMessage(privateMsg);
                        presenter.updatePrivateUnreadCount();
                    }
                });
            } else presenter.getRoomContent().getChatContainer().addMessage(msg);

        }
    }
}
