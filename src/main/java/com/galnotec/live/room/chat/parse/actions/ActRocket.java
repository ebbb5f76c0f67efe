/*
 * Queues each rocket message on the rocket view's list and starts the display only when the queue
 * held no earlier entry.
 */
package com.galnotec.live.room.chat.parse.actions;

import com.android.frame.VLBlock;
import com.android.frame.VLScheduler;
import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.app.WboActivity;
import com.galnotec.live.room.chat.parse.IMsgAction;
import com.galnotec.live.room.content.presenter.ContentPresenter;
import com.galnotec.live.room.rocket.bean.IRocketBaseBean;
import com.galnotec.live.room.rocket.bean.RocketBean;

import org.json.JSONObject;

/**
 * 火箭
 */
public class ActRocket extends IMsgAction {
    @Override
    public void processResult(final ContentPresenter presenter, JSONObject jsonData, String json, boolean toSelf) {
        // The bean is parsed and tagged with DataType.ROCKET before it enters the shared list, so
        // every queued entry carries its type.
        final RocketBean bean = VLJsonParseUtils.json2Obj(json, RocketBean.class);
        bean.setDataType(IRocketBaseBean.DataType.ROCKET);
        presenter.getRoomContent().getRocketView().getmRocketList().add(bean);
        // A size of exactly 1 after adding means the list was empty, so show2 is started for this
        // bean. When a rocket is already queued, this method only appends the new one.
        if (presenter.getRoomContent().getRocketView().getmRocketList().size() == 1) {
            VLScheduler.instance.schedule(0, 0, new VLBlock() {
                @Override
                protected void process(boolean isCanceled) {
                    presenter.getRoomContent().getRocketView().show2(bean, presenter, (WboActivity) presenter.getRoomContent().getActivity());
                }
            });
        }
    }
}
