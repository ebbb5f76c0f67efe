/*
 * Updates the current user's balance. The result is bound to a Balance. A VLScheduler block then
 * copies moneyBalance into UserModel's user amount and sends application message 1 with no
 * payload.
 */
package com.galnotec.live.room.chat.parse.actions;

import com.android.frame.VLBlock;
import com.android.frame.VLScheduler;
import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.app.WboApplication;
import com.galnotec.live.room.chat.chatbean.Balance;
import com.galnotec.live.room.chat.parse.IMsgAction;
import com.galnotec.live.room.content.presenter.ContentPresenter;
import com.galnotec.live.user.commonmodel.UserModel;

import org.json.JSONObject;

public class ActMoneyBalance extends IMsgAction {
    @Override
    public void processResult(ContentPresenter presenter, JSONObject json, String result, boolean nowRoom) {
        final Balance balance = VLJsonParseUtils.json2Obj(result, Balance.class);
        balance.setRenderType(1002);
        VLScheduler.instance.schedule(0, 0, new VLBlock() {
            @Override
            protected void process(boolean asyn) {
                long newNum = balance.moneyBalance;
                // The amount is set first, so it is already updated when message 1 goes out.
                UserModel.getInstance().getUser().setAmount(newNum);
                WboApplication.getInstance().sendMessage(1, null, null);
            }
        });
    }
}
