/*
 * Routes one activity's room events to a floating icon and a details dialog. An "Init" event
 * parses its message into the shared HanFuBean and adds the icon. Tapping the icon builds the
 * dialog on first use and binds that bean to it. "Rank", "Integral", "First" and "Flower" events
 * write into the bean and, once the dialog exists, into its views, so it stays current whether
 * open or reopened later. "Close" tears down both views so a later Init starts fresh, while
 * "Popup" only shows a toast.
 */
package com.galnotec.live.activities.hanfu;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.android.frame.utils.VLJsonParseUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.galnotec.live.activities.base.IBaseManager;
import com.galnotec.live.activities.hanfu.bean.HanFuBean;
import com.galnotec.live.activities.hanfu.bean.HanFuUserBean;
import com.galnotec.live.activities.hanfu.iconview.HanFuIconView;
import com.galnotec.live.activities.hanfu.introview.HanFuIntroView;
import com.galnotec.live.room.RoomContext;
import com.galnotec.live.room.content.presenter.ContentPresenter;
import com.galnotec.live.user.commonmodel.UserModel;
import com.galnotec.live.utils.WboToastUtils;
import com.rensano.android.activity.R;

import org.json.JSONObject;

/**
 * 汉服活动消息处理
 */
public class HanFuManager extends IBaseManager {
    private LinearLayout container;
    /**
     * Latest state from the events: Init replaces it, the update events change it in place, and
     * each icon tap hands it to the dialog. Close leaves it as it is.
     */
    private HanFuBean hanFuBean;
    /**
     * Created on the first Init after construction or after Close; null means no icon is in the
     * layout.
     */
    private HanFuIconView iconView;
    /**
     * Created on the first icon tap, not on Init, so updates that arrive before any tap change
     * only hanFuBean.
     */
    private HanFuIntroView introView;

    @Override
    public void handleActivityEvent(final Context context, final ContentPresenter presenter,
                                    String event, JSONObject data) {
        // The container is looked up once from the room's activity layout and then reused. Every
        // later event, including Close, acts on this same layout.
        if (container == null) {
            container = presenter.getRoomContent().getActivityLayout();
        }
        // Matching is exact and case-sensitive, and unknown events do nothing. A null event would
        // throw NullPointerException from the string switch.
        switch (event) {
            case "Init":
                String initMsg = VLJsonParseUtils.getString(data, "message");
                hanFuBean = VLJsonParseUtils.json2Obj(initMsg, HanFuBean.class);
                // If the icon already exists, showIconView does nothing, so a repeated Init only
                // swaps the bean that the next tap will show.
                showIconView(context, hanFuBean, presenter);
                break;
            case "Rank":
                JSONObject rankObject = VLJsonParseUtils.getJSONObject(data, "message");
                int rank = VLJsonParseUtils.getInt(rankObject, "rank");
                // Both targets are guarded because an update can arrive before Init or before the
                // dialog was ever opened; the bean copy is what a later bindBean displays.
                if (hanFuBean != null) {
                    hanFuBean.setRank(rank);
                }
                if (introView != null) {
                    introView.setRank(rank);
                }
                break;
            case "Integral":
                JSONObject integralObject = VLJsonParseUtils.getJSONObject(data, "message");
                int integral = VLJsonParseUtils.getInt(integralObject, "integral");
                if (hanFuBean != null) {
                    hanFuBean.setIntegral(integral);
                }
                if (introView != null) {
                    introView.setIntegral(integral);
                }
                break;
            case "First":
                String userMsg = VLJsonParseUtils.getString(data, "message");
                HanFuUserBean hanFuUserBean = VLJsonParseUtils.json2Obj(userMsg,
                        HanFuUserBean.class);
                if (hanFuBean != null) {
                    hanFuBean.setUserBean(hanFuUserBean);
                }
                if (introView != null) {
                    introView.showUser(hanFuUserBean);
                }
                break;
            case "Flower":
                JSONObject flowerObject = VLJsonParseUtils.getJSONObject(data, "message");
                int number = VLJsonParseUtils.getInt(flowerObject, "number");
                if (hanFuBean != null) {
                    hanFuBean.setNumber(number);
                }
                if (introView != null) {
                    introView.setNumber(number);
                }
                break;
            case "Popup":
                JSONObject popup = VLJsonParseUtils.getJSONObject(data, "message");
                String content = VLJsonParseUtils.getString(popup, "content");
                WboToastUtils.show(content);
                break;
            case "Close":
                // Removing the icon and clearing both references makes the next Init rebuild the
                // icon and the next tap rebuild the dialog.
                if (iconView != null && container != null) {
                    container.removeView(iconView);
                }
                if (introView != null && introView.isShowing()) {
                    introView.dismiss2();
                }
                iconView = null;
                introView = null;
                break;
        }
    }

    /**
     * The parameter only sets the icon's avatar. The click handler reads the field at tap time, so
     * it shows the latest state after later events or a second Init.
     */
    private void showIconView(final Context context, HanFuBean hanFuBean, final ContentPresenter presenter) {
        if (iconView == null) {
            iconView = new HanFuIconView(context);
            iconView.bindBean(hanFuBean);
            container.addView(iconView);
            iconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // getIntroView reuses the dialog once it is built; bindBean refreshes every
                    // view from the bean and then shows the dialog.
                    getIntroView(context, presenter).bindBean(HanFuManager.this.hanFuBean);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
    }

    /**
     * Builds the dialog on first use and wires its send-flower callback to the presenter.
     */
    private HanFuIntroView getIntroView(final Context context, final ContentPresenter presenter) {
        if (introView == null) {
            introView = new HanFuIntroView(context);
            introView.setSendFlowerListener(new HanFuIntroView.SendFlower() {
                @Override
                public void sendFlower(int pastryId) {
                    // When the room's user id equals the current user's id, a tip string is shown
                    // instead. Otherwise pastryId and the room's user id go to sendMudAction.
                    if (RoomContext.getInstance().getUserId() == UserModel.getInstance().getUserId()) {
                        WboToastUtils.show(context.getResources().getString(R.string.hanfu_tips));
                    } else {
                        presenter.sendMudAction(pastryId, RoomContext.getInstance().getUserId());
                    }
                }
            });
        }
        return introView;
    }
}
