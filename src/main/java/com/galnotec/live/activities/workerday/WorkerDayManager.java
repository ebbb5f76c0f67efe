/*
 * Handles four activity message subtypes for one room. "Icon" replaces the cached bean and shows
 * an icon, "Process" updates plank or brick progress, "Rank" updates the rank, and "Close" removes
 * the icon and drops both views. The bean, the icon and the lazily built intro dialog are shared
 * fields. Changes made while the dialog is hidden reach it through bindData on the next icon
 * click. The container is read from the presenter once, on the first event of any subtype.
 */
package com.galnotec.live.activities.workerday;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.android.frame.utils.VLJsonParseUtils;
import com.android.frame.utils.VLTextUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.galnotec.live.activities.base.IBaseManager;
import com.galnotec.live.activities.workerday.bean.WorkerDayActBean;
import com.galnotec.live.activities.workerday.view.iconview.WorkerDayIconView;
import com.galnotec.live.activities.workerday.view.introview.WorkerDayIntroView;
import com.galnotec.live.room.content.presenter.ContentPresenter;

import org.json.JSONObject;

public class WorkerDayManager extends IBaseManager {

    /**
     * Null until the first "Icon" event and again after "Close"; showIcon checks it so at most one
     * icon is added.
     */
    private WorkerDayIconView iconView;
    private LinearLayout container;
    private WorkerDayIntroView introView;

    /**
     * Replaced on each "Icon" event; "Process" and "Rank" only change its fields, so before any
     * Icon event their values reach only the dialog, if one exists.
     */
    private WorkerDayActBean actBean;

    @Override
    public void handleActivityEvent(final Context context, final ContentPresenter presenter,
                                    String subType, JSONObject msgObj) {
        // Cached on the first event so "Close" removes the icon from the same layout it was added
        // to.
        if (container == null) {
            container = presenter.getRoomContent().getActivityLayout();
        }
        switch (subType) {
            case "Icon":
                //更新数据
                actBean = VLJsonParseUtils.json2Obj(VLJsonParseUtils.getString(msgObj, "message"), WorkerDayActBean.class);
                // showIcon reads the bean's level, so the bean must be parsed first; on repeat
                // Icon events showIcon does nothing and the level is refreshed below instead.
                showIcon(context);
                // Only a showing dialog is rebound here; a hidden one gets the new bean on the
                // next icon click.
                if (introView != null && introView.isShowing()) {
                    getIntroView(context).bindData(actBean);
                }
                if (iconView != null) {
                    iconView.setLevel(actBean.getLevel());
                }
                break;
            case "Process":
                //更新被消耗的信息
                JSONObject messageObj = VLJsonParseUtils.getJSONObject(msgObj, "message");
                String type = VLJsonParseUtils.getString(messageObj, "type");
                int process = VLJsonParseUtils.getInt(messageObj, "process");
                String describe = VLJsonParseUtils.getString(messageObj, "describe");
                // "brick" maps to 1 and "plank" to 0; any other type leaves -1, which matches no
                // case below, so the update is dropped. For example, type "plank" with process 40
                // sets the plank progress to 40.
                int typeId = -1;
                if (!VLTextUtils.isEmpty(type)) {
                    switch (type) {
                        case "brick":
                            typeId = 1;
                            break;
                        case "plank":
                            typeId = 0;
                            break;
                    }
                    switch (typeId) {
                        case 0:
                            //plank
                            if (actBean != null) {
                                actBean.setPlankProcess(process);
                                actBean.setPlankDescribe(describe);
                            }
                            if (introView != null) {
                                introView.setPlankProgress(process);
                                introView.setPlankDescribe(describe);
                            }
                            break;
                        case 1:
                            //brick
                            if (actBean != null) {
                                actBean.setBrickProcess(process);
                                actBean.setBrickDescribe(describe);
                            }
                            if (introView != null) {
                                introView.setBrickProgress(process);
                                introView.setBrickDescribe(describe);
                            }
                            break;
                    }
                }
                break;
            case "Rank":
                //更新排名
                JSONObject rankObj = VLJsonParseUtils.getJSONObject(msgObj, "message");
                String rank = VLJsonParseUtils.getString(rankObj, "rank");
                if (actBean != null) {
                    // The bean stores "0" for an empty rank, while the dialog below receives the
                    // raw string.
                    if (VLTextUtils.isEmpty(rank)) {
                        actBean.setRank("0");
                    } else {
                        actBean.setRank(rank);
                    }
                }
                if (introView != null) {
                    introView.setCurrentRank(rank);
                }
                break;
            case "Close":
                if (introView != null && introView.isShowing()) {
                    introView.dismiss2();
                }
                if (iconView != null && container != null) {
                    container.removeView(iconView);
                }
                // Clearing both fields lets a later "Icon" event build a fresh icon and dialog;
                // actBean is kept.
                iconView = null;
                introView = null;
                break;
        }
    }

    /**
     * Adds the icon only once and needs actBean and container already set.
     */
    private void showIcon(final Context context) {
        if (iconView == null) {
            iconView = new WorkerDayIconView(context);
            iconView.setLevel(actBean.getLevel());
            container.addView(iconView);
            iconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // Rebinding on every click brings the dialog up to date with the latest bean,
                    // including Process and Rank changes made while it was hidden.
                    getIntroView(context).bindData(actBean);
                    if (!getIntroView(context).isShowing()) {
                        getIntroView(context).show();
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
    }

    /**
     * Builds the dialog on first use and returns the same instance until "Close" clears the field.
     */
    private WorkerDayIntroView getIntroView(Context context) {
        if (introView == null) {
            introView = new WorkerDayIntroView(context);
        }
        return introView;
    }
}
