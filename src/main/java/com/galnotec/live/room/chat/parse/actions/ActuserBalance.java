/*
 * Applies a user balance update. The message is parsed into a UserBalanceBean, and a VLScheduler
 * block pushes its money value to the game manager's coins and the logged-in user's beans,
 * notifies the application with message 2, then resets the click-egg bottom view.
 */
package com.galnotec.live.room.chat.parse.actions;

import com.android.frame.VLBlock;
import com.android.frame.VLScheduler;
import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.app.WboApplication;
import com.galnotec.live.room.chat.parse.IMsgAction;
import com.galnotec.live.room.content.presenter.ContentPresenter;
import com.galnotec.live.room.game.bean.UserBalanceBean;
import com.galnotec.live.user.commonmodel.UserModel;

import org.json.JSONObject;

public class ActuserBalance extends IMsgAction {
    @Override
    public void processResult(final ContentPresenter presenter, JSONObject json, final String msg, boolean isThisRoom) {
        final UserBalanceBean balance = VLJsonParseUtils.json2Obj(msg, UserBalanceBean.class);
        VLScheduler.instance.schedule(0, 0, new VLBlock() {
            @Override
            protected void process(boolean isRepeated) {
                presenter.getGameManager().updateCoins(balance.getUserMoney());
                // The same money value feeds both the game coins and the user's beans, keeping the
                // two in step.
                UserModel.getInstance().getUser().setBeans(balance.getUserMoney());
                WboApplication.getInstance().sendMessage(2, null, null);
                presenter.getRoomContent().getClickEggView().getBottomView().reset();

            }
        });
    }
}
