/*
 * Turns a room medal message into a BadgeBean and, inside a VLScheduler block, adds it to the room
 * badge view, also opening the badge light dialog when its status is 1.
 */
package com.galnotec.live.room.chat.parse.actions;

import com.android.frame.VLBlock;
import com.android.frame.VLScheduler;
import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.room.chat.parse.IMsgAction;
import com.galnotec.live.room.content.presenter.ContentPresenter;
import com.galnotec.live.room.medal.bean.BadgeBean;

import org.json.JSONObject;

public class ActRoomMedal extends IMsgAction {
    @Override
    public void processResult(final ContentPresenter presenter, JSONObject json, final String msg, boolean isThisRoom) {
        final BadgeBean badge = VLJsonParseUtils.json2Obj(msg, BadgeBean.class);
        VLScheduler.instance.schedule(0, 0, new VLBlock() {
            @Override
            protected void process(boolean isRepeated) {
                // The badge is added whatever its status; only status 1 also opens the dialog, so
                // status 0 or any other value just adds it.
                presenter.getRoomContent().getBadgeView().addBadge(badge);
                if (badge.getStatus() == 1) {
                    presenter.getRoomContent().getBadgeView().showLightDialog(badge);
                } else if (badge.getStatus() == 0) {
                }
            }
        });
    }
}
