/*
 * Shows and removes a small turnplate entry view in a room's activity container in response to
 * activity events. The container is taken from the presenter on the first event and kept. A
 * "Count" event creates the view if needed and writes the received number into it, and a "Hide"
 * event detaches the view and drops it. Tapping the view opens the turnplate screen through
 * LuckTurnPresenter.
 */
package com.galnotec.live.activities.luckyturnplate;

import android.content.Context;
import android.view.View;

import com.android.frame.utils.VLJsonParseUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.galnotec.live.activities.base.IBaseManager;
import com.galnotec.live.activities.luckyturnplate.presenter.LuckTurnPresenter;
import com.galnotec.live.activities.luckyturnplate.view.LuckyTurnpalteView;
import com.galnotec.live.room.content.presenter.ContentPresenter;
import com.galnotec.live.room.newbox.IActivityContainerView;

import org.json.JSONObject;

public class LuckyTurnplateManager extends IBaseManager {
    private IActivityContainerView activityContainer;
    /**
     * Null while no entry view is shown; showTurnplate creates it and a "Hide" event resets it to
     * null.
     */
    private LuckyTurnpalteView turnplateView;

    @Override
    public void handleActivityEvent(final Context context, ContentPresenter presenter, String channel, JSONObject message) {
        // Fetched once and kept, so later events reuse this container even when called with
        // another presenter.
        if (this.activityContainer == null)
            this.activityContainer = presenter.getRoomContent().getActivityContainer();
        switch (channel) {
            case "Count":
                // Must run before the text is set, because it creates the view when none exists
                // yet.
                showTurnplate(context);
                int time = VLJsonParseUtils.getInt(VLJsonParseUtils.getJSONObject(message, "message"), "number");
                turnplateView.setmTvTime(time + "");
                break;
            case "Hide":
                if (turnplateView != null) {
                    activityContainer.removeChild(turnplateView);
                    turnplateView.setVisibility(View.GONE);
                }
                turnplateView = null;
                break;
            default:
                break;
        }
    }

    private void showTurnplate(final Context context) {
        if (turnplateView == null) {
            turnplateView = new LuckyTurnpalteView(context);
            activityContainer.addChild(turnplateView);
            turnplateView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    LuckTurnPresenter.openActivity(context);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }

    }
}
