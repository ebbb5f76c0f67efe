/*
 * Parses the "result" object of an activity message into a box-info bean and stores it on the
 * shared GiftModel singleton for every status. On a "Process" status it also updates the host box
 * view and keeps one clickable box icon in the room's activity container. The icon is created on
 * the first Process event that finds a container, and later events only refresh its level. The
 * "OpenBox" status stores the bean but changes no view.
 */
package com.galnotec.live.activities.treasurebox;

import android.content.Context;
import android.view.View;

import com.android.frame.utils.VLJsonParseUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.galnotec.live.activities.base.IBaseManager;
import com.galnotec.live.activities.treasurebox.bean.BoxInfoBean;
import com.galnotec.live.gift.model.GiftModel;
import com.galnotec.live.room.content.presenter.ContentPresenter;
import com.galnotec.live.room.newbox.IActivityContainerView;
import com.galnotec.live.room.newbox.NewBoxImageView;

import org.json.JSONObject;

@NBSInstrumented
public class TreasureBoxManager extends IBaseManager {
    /**
     * Created on the first "Process" event and reused afterwards, so later events update this view
     * instead of adding more icons to the container.
     */
    private NewBoxImageView boxView;

    @Override
    public void handleActivityEvent(final Context context,
                                    final ContentPresenter presenter,
                                    final String status,
                                    JSONObject messageObj) {
        final JSONObject result = VLJsonParseUtils.getJSONObject(
                messageObj, "result");
        BoxInfoBean infoBean = null;
        if (result instanceof JSONObject) {
            // Both branches turn the object back into a JSON string so the parser can map it onto
            // BoxInfoBean.
            infoBean = VLJsonParseUtils.json2Obj(NBSJSONObjectInstrumentation.toString(result), BoxInfoBean.class);
        } else {
            infoBean = VLJsonParseUtils.json2Obj(result.toString(), BoxInfoBean.class);
        }
        // Stored before the status check, so even "OpenBox" events refresh the shared box info.
        GiftModel.getInstance().setBoxInfo(infoBean);

        if ("Process".equals(status)) {
            final IActivityContainerView container = presenter.getRoomContent().getActivityContainer();
            presenter.getHostBoxView().setBoxInfo(infoBean);
            if (container != null) {
                if (boxView == null) {
                    boxView = new NewBoxImageView(presenter.getRoomContent().getContext());
                    // Only the first creation sets both weight and level; later events change the
                    // level alone.
                    boxView.setLevelWithTag(infoBean.getWeight(), infoBean.getLevel());
                    boxView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            // A click toggles the container when it can expand; otherwise the
                            // presenter is asked to release its resources.
                            if (container.canExpand()) {
                                container.toggle();
                            } else {
                                presenter.releaseResources();
                            }
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });
                    container.addChild(boxView);
                } else {
                    if (boxView != null) {
                        boxView.setLevel(infoBean.getLevel());
                    }
                }
            }
        } else if ("OpenBox".equals(status)) {
        }
    }
}
