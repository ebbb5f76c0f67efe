/*
 * Handles the reply to a treasure-box open request by reading "status" and doing all UI work in a
 * zero-delay VLScheduler block. A status of 1 marks the box open in the shared GiftModel singleton
 * and refreshes the host box view from it. Any other status shows the reply's "errorMsg" as a
 * toast.
 */
package com.galnotec.live.room.chat.parse.actions;

import com.android.frame.VLBlock;
import com.android.frame.VLScheduler;
import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.gift.model.GiftModel;
import com.galnotec.live.room.RoomContext;
import com.galnotec.live.room.box.view.IHostBoxView;
import com.galnotec.live.room.chat.parse.IMsgAction;
import com.galnotec.live.room.content.presenter.ContentPresenter;
import com.galnotec.live.user.commonmodel.UserModel;

import org.json.JSONObject;

/**
 * 宝箱开启
 */
public class ActOpenTreasure extends IMsgAction {
    @Override
    public void processResult(final ContentPresenter presenter, JSONObject jsonData, String json, boolean toSelf) {
        int status = VLJsonParseUtils.getInt(jsonData, "status");
        if (status == 1) {
            VLScheduler.instance.schedule(0, 0, new VLBlock() {
                @Override
                protected void process(boolean isCanceled) {
                    // Only the logged-in user whose id equals the room context's user id gets the
                    // success toast; every viewer still gets the box state update below.
                    if (UserModel.getInstance().getUserId() == RoomContext.getInstance().getUserId()) {
                        presenter.getRoomContent().showToast("开启成功");
                    }
                    // The flag is stored in GiftModel first, and the view is then refreshed from
                    // GiftModel's box info; a null view leaves only the model changed.
                    GiftModel.getInstance().setBoxOpen(1);
                    IHostBoxView hostBoxView = presenter.getHostBoxView();
                    if (hostBoxView != null) {
                        hostBoxView.setBoxInfo(GiftModel.getInstance().getBoxInfo());
                    }
                }
            });
        } else {
            final String error = VLJsonParseUtils.getString(jsonData, "errorMsg");
            VLScheduler.instance.schedule(0, 0, new VLBlock() {
                @Override
                protected void process(boolean isCanceled) {
                    presenter.getRoomContent().showToast(error);
                }
            });
        }
    }
}
