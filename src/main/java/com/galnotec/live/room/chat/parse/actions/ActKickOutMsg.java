/*
 * Applies a kick-out broadcast only when status is 1; a missing status counts as 0. The result is
 * bound to a KitOut. A VLScheduler block then compares its kicked user and its operator with
 * UserModel's current user.
 */
package com.galnotec.live.room.chat.parse.actions;

import com.android.frame.VLBlock;
import com.android.frame.VLScheduler;
import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.room.chat.chatbean.KitOut;
import com.galnotec.live.room.chat.parse.IMsgAction;
import com.galnotec.live.room.content.presenter.ContentPresenter;
import com.galnotec.live.user.commonmodel.UserModel;
import com.galnotec.live.utils.WboToastUtils;

import org.json.JSONObject;

public class ActKickOutMsg extends IMsgAction {
    @Override
    public void processResult(final ContentPresenter presenter, final JSONObject json, String result, boolean nowRoom) {
        int status = VLJsonParseUtils.getInt(json, "status", 0);
        if (status == 1) {
            final KitOut kitOut = VLJsonParseUtils.json2Obj(result,
                    KitOut.class);
            VLScheduler.instance.schedule(0, 0, new VLBlock() {

                @Override
                protected void process(boolean asyn) {
                    // If the kicked user is the current user, the call goes to presenter.onKitOut.
                    // For anyone else, a chat line is added with render type 3 and a fixed Chinese
                    // operate text.
                    if (kitOut.other.userId == UserModel.getInstance()
                            .getUser().userId) {
                        presenter.onKitOut(kitOut);
                    } else {
                        kitOut.setRenderType(3);
                        kitOut.setOperate("踢出直播间");
                        presenter.getRoomContent().getChatContainer().addMessage(kitOut);
                    }
                    // This check is independent of the one above. An operator who kicks someone
                    // else therefore sees both the chat line and the success toast.
                    if (kitOut.operator.userId == UserModel.getInstance().getUser().userId) {
                        WboToastUtils.show("踢人成功");
                    }
                }
            });
        }
    }
}
