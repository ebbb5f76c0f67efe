/*
 * Shows and hides a first-charge entry view inside a live room in response to activity events.
 * handleActivityEvent dispatches on the event string. "open" reads an integer weight from the
 * nested "message" object and builds the view. "close" removes the view and releases the user's
 * first-charge state. The view is held in chargeView and tapping it opens the charge screen
 * through ChargePresenter.
 */
package com.galnotec.live.charge;

import android.content.Context;
import android.view.View;

import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.activities.base.IBaseManager;
import com.galnotec.live.charge.presenter.ChargePresenter;
import com.galnotec.live.charge.view.FirstChargeRoomInView;
import com.galnotec.live.room.content.presenter.ContentPresenter;
import com.galnotec.live.room.newbox.IActivityContainerView;
import com.galnotec.live.user.commonbean.UserBean;
import com.galnotec.live.user.commonmodel.UserModel;

import org.json.JSONObject;

/**
 * 首充管理类
 */
public class FirstChargeManager extends IBaseManager {
    /**
     * Created lazily by the first "open" event; later "open" events find it non-null and change
     * nothing, including its weight.
     */
    private FirstChargeRoomInView chargeView;

    @Override
    public void handleActivityEvent(final Context context, final ContentPresenter presenter, final String event, final JSONObject object) {
        switch (event) {
            case "open":
                JSONObject messageJsonObj = VLJsonParseUtils.getJSONObject(object, "message");
                int weight = VLJsonParseUtils.getInt(messageJsonObj, "weight");
                showFirstCharge(presenter, context, weight);

                break;
            case "close":
                hideFirstCharge(presenter);
                break;
            default:
                break;
        }
    }

    /**
     * 显示入口
     */
    private void showFirstCharge(final ContentPresenter presenter, final Context context, int weight) {
        if (chargeView == null) {
            chargeView = new FirstChargeRoomInView(context);
            chargeView.setWeight(weight);
            chargeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ChargePresenter.openChargeActivity(context);
                }
            });

            // The view is attached only when the room content exposes an activity container; with
            // no container it is built but stays detached.
            IActivityContainerView activityContainerView = presenter.getRoomContent().getActivityContainer();
            if (activityContainerView != null) {
                activityContainerView.addChild(chargeView);
            }
        }
    }

    /**
     * 执行消失逻辑
     */
    private void hideFirstCharge(final ContentPresenter presenter) {
        IActivityContainerView activityContainerView = presenter.getRoomContent().getActivityContainer();
        if (activityContainerView != null && chargeView != null) {
            activityContainerView.removeChild(chargeView);
        }

        // This runs whether or not a view was ever shown, so a "close" event releases the user's
        // first-charge state whenever a user is present.
        UserBean userBean = UserModel.getInstance().getUser();
        if (userBean != null) {
            userBean.releaseFirstCharge();
        }
    }
}
