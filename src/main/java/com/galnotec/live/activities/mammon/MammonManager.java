/*
 * Reacts to Open, Update and Close activity events by keeping one icon in the room's activity
 * container and, when asked, a tip dialog that shows a MammonBean's progress. Each event's
 * "message" field is read as a JSON string and parsed into a MammonBean. The icon stores the
 * latest bean, and the icon's click handler later reads it back to fill the tip. Both views are
 * created lazily, kept in fields across events and set to null on Close, so a later Open or Update
 * builds fresh ones.
 */
package com.galnotec.live.activities.mammon;

import android.content.Context;
import android.view.View;

import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.activities.base.IBaseManager;
import com.galnotec.live.activities.base.view.roomicon.IRoomIconView;
import com.galnotec.live.activities.mammon.bean.MammonBean;
import com.galnotec.live.activities.mammon.tipview.IMammonTipView;
import com.galnotec.live.activities.mammon.tipview.MammonTipView;
import com.galnotec.live.activities.mammon.view.roomicon.RoomIconView;
import com.galnotec.live.constants.UrlHtmlConstants;
import com.galnotec.live.room.content.presenter.ContentPresenter;
import com.galnotec.live.room.newbox.IActivityContainerView;
import com.galnotec.live.web.WebActivity;

import org.json.JSONObject;

public class MammonManager extends IBaseManager {
    /**
     * Created by the first Open or Update and shared with the icon's click listener; null before
     * that and after Close.
     */
    private IRoomIconView roomIcon;
    /**
     * Built only on the first icon click that happens while the container cannot expand; an Update
     * refreshes it while it is visible.
     */
    private IMammonTipView tipView;
    public MammonManager() {

    }

    @Override
    public void handleActivityEvent(final Context context, final ContentPresenter contentPresenter, String action, JSONObject json) {
        // The message is read as text and then parsed into a bean in a separate step.
        String msg = VLJsonParseUtils.getString(json, "message");
        MammonBean bean = VLJsonParseUtils.json2Obj(msg, MammonBean.class);
        final IActivityContainerView container = contentPresenter.getRoomContent().getActivityContainer();

        switch (action) {
            case "Open":
                addRoomIcon(context, container, bean.getWeight());
                roomIcon.updateInfo(bean);
                break;
            case "Update":
                addRoomIcon(context, container, bean.getWeight());
                // roomIcon is only ever assigned a RoomIconView, whose isShowing returns false, so
                // this branch runs on every Update and also makes the icon visible.
                if (!roomIcon.isShowing()) {
                    roomIcon.updateInfo(bean);
                }
                // Stores the bean so that a later icon click fills the tip with current numbers.
                roomIcon.setInfo(bean);
                if (tipView != null && tipView.isShowing()) {
                    // show only rewrites the numbers of the already open tip; it does not open the
                    // dialog again.
                    tipView.show(bean);
                }
                break;
            case "Close":
                if (roomIcon != null) {
                    // The cast holds because the only implementation assigned to roomIcon is
                    // RoomIconView, which is a View.
                    container.removeChild((View)roomIcon);
                }
                roomIcon = null;

                if (tipView != null && tipView.isShowing()) {
                    tipView.dismiss2();
                }
                tipView = null;
                break;
            default:
                break;
        }
    }

    /**
     * The icon is created and attached only once, so a later call leaves its tag and listener
     * unchanged and the weight from the first event is the one kept.
     */
    private void addRoomIcon(final Context context, final IActivityContainerView container, int weight) {
        if (roomIcon == null) {
            roomIcon = new RoomIconView(context);
            roomIcon.setTag(weight);
            roomIcon.setOnClickListener2(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An expandable container takes the click for itself by toggling, and the tip
                    // appears only when the container cannot expand.
                    if (container.canExpand()) {
                        container.toggle();
                    } else {
                        if (tipView == null) {
                            tipView = new MammonTipView(context);
                            tipView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The detail text in the tip opens a WebActivity on
                                    // UrlHtmlConstants.weekGodUrl.
                                    WebActivity.launch(context, "玩法详情", UrlHtmlConstants.weekGodUrl);
                                }
                            });
                        }

                        if (!tipView.isShowing()) {
                            // update binds the icon's latest stored bean and opens the dialog; a
                            // tip that is already open is left as it is.
                            tipView.update((MammonBean)roomIcon.getInfo());
                        }
                    }
                }
            });
            container.addChild((View)roomIcon);
        }
    }
}
