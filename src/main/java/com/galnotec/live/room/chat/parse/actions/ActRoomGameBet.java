/*
 * Handles a bet reply inside one zero-delay block. Status 1 parses the raw string as a
 * RoomGameBetBean and shows it through the game manager. Other statuses branch on errorCode. Code
 * 552020 calls showExchange(true) and toasts errorMsg, code 552220 shows errorMsg as a confirm
 * tip, and any other code only toasts it.
 */
package com.galnotec.live.room.chat.parse.actions;

import com.android.frame.VLBlock;
import com.android.frame.VLScheduler;
import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.room.chat.parse.IMsgAction;
import com.galnotec.live.room.content.presenter.ContentPresenter;
import com.galnotec.live.room.game.bean.RoomGameBetBean;

import org.json.JSONObject;

public class ActRoomGameBet extends IMsgAction {
    @Override
    public void processResult(final ContentPresenter presenter, final JSONObject jsonData, final String josn, boolean toSelf) {
        // Status is read before scheduling and captured as final; the bet bean is parsed only on
        // the success branch, inside the block.
        final int status = VLJsonParseUtils.getInt(jsonData, "status");
        VLScheduler.instance.schedule(0, 0, new VLBlock() {
            @Override
            protected void process(boolean isCanceled) {
                if (status == 1) {
                    RoomGameBetBean betBean = VLJsonParseUtils.json2Obj(josn,
                            RoomGameBetBean.class);
                    presenter.getGameManager().showBet(betBean);
                } else {
                    String errorMsg = VLJsonParseUtils.getString(jsonData,
                            "errorMsg");
                    int errorCode = VLJsonParseUtils
                            .getInt(jsonData, "errorCode");
                    if (errorCode == 552020) {
                        presenter.getGameManager().showExchange(true);
                        presenter.getRoomContent().showToast(errorMsg);
                    } else if (errorCode == 552220) {
                        presenter.getGameManager().showConfirmTip(errorMsg);
                    } else {
                        presenter.getRoomContent().showToast(errorMsg);
                    }
                }
            }
        });
    }
}
