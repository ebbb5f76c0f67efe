package com.galnotec.live.activities.yearparty;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.frame.utils.VLJsonParseUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.galnotec.live.activities.base.IBaseManager;
import com.galnotec.live.activities.yearparty.bean.PkInfoBean;
import com.galnotec.live.activities.yearparty.bean.PkTopFiveItemBean;
import com.galnotec.live.activities.yearparty.bean.YearPartyBean;
import com.galnotec.live.activities.yearparty.view.YearPartyDialog;
import com.galnotec.live.room.content.presenter.ContentPresenter;
import com.rensano.android.activity.R;

import org.json.JSONObject;

/**
 * Dispatches year-party events by tag and keeps one entry icon and one dialog per instance until a
 * "Close" event. Unknown tags are ignored.
 */
public class YearPartyManager extends IBaseManager {

    private LinearLayout container;
    private ImageView entryView;
    private YearPartyDialog dialog;

    @Override
    public void handleActivityEvent(Context context, ContentPresenter presenter, String tag, JSONObject json) {
        // The activity layout is fetched only on the first event and then reused for every later
        // add and remove.
        if (container == null) {
            container = presenter.getContentView().getActivityLayout();
        }
        switch (tag) {
            case "Open":
                showEntry(context);
                break;
            case "Rank":
                // "Rank" also creates the entry, so rank data does not depend on an earlier
                // "Open".
                showEntry(context);
                YearPartyBean bean = VLJsonParseUtils.json2Obj(
                        VLJsonParseUtils.getString(json, "message"), YearPartyBean.class);
                if (dialog == null) {
                    dialog = new YearPartyDialog(context);
                }
                dialog.setPartyInfo(bean);
                break;
            case "Votes":
                int voteAmount = VLJsonParseUtils.getInt(VLJsonParseUtils.getJSONObject(
                        json, "message"), "amount");
                int integral = VLJsonParseUtils.getInt(VLJsonParseUtils.getJSONObject
                        (json, "message"), "integral");
                // Vote updates are dropped while no dialog exists, that is, before "Open" or
                // "Rank" or after "Close".
                if (dialog != null) {
                    dialog.updateVotes(voteAmount, integral);
                }
                break;
            case "BroadLevel":
                long userId = VLJsonParseUtils.getLong(VLJsonParseUtils.getJSONObject(
                        json, "message"), "userId");
                // The level is applied only when the event's userId is the room anchor's.
                if (presenter.getAnchor().getUserId() == userId) {
                    presenter.updatePkBroadLevel(VLJsonParseUtils.getInt(VLJsonParseUtils.getJSONObject(
                            json, "message"), "broadLevel"), userId);
                }
                break;
            case "RankDiff":
                String matchRank = VLJsonParseUtils.getString(VLJsonParseUtils
                        .getJSONObject(json, "message"), "matchRank");
                int diff = VLJsonParseUtils.getInt(VLJsonParseUtils.getJSONObject(
                        json, "message"), "diff");
                // Like "Votes", this is dropped when no dialog exists.
                if (dialog != null) {
                    dialog.updateRankDiff(matchRank, diff);
                }
                break;
            case "Close":
                if (entryView != null) {
                    container.removeView(entryView);
                    entryView.setVisibility(View.GONE);
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
                // Both fields are cleared even when no entry was shown, so the next "Open" or
                // "Rank" builds a new icon and a new dialog.
                entryView = null;
                dialog = null;
                break;
            case "PkVotes":
                presenter.updatePkVotes(VLJsonParseUtils.getLong(VLJsonParseUtils.getJSONObject(
                        json, "message"), "userId"), VLJsonParseUtils.getLong(VLJsonParseUtils
                        .getJSONObject(json, "message"), "amount"));
                break;
            case "PkInfo":
                presenter.showPkInfo(VLJsonParseUtils.json2Obj(VLJsonParseUtils.getString(json,
                        "message"), PkInfoBean.class));
                break;
            case "PkTop5":
                presenter.updatePkTopFive(VLJsonParseUtils.parseJsonArray2List(VLJsonParseUtils
                                .getJSONArray(VLJsonParseUtils.getJSONObject(json,
                                        "message"), "list"),
                        PkTopFiveItemBean.class), VLJsonParseUtils.getLong(VLJsonParseUtils
                        .getJSONObject(json, "message"), "userId"));
                break;
            case "PkHide":
                presenter.hidePkInfo();
                break;
        }
    }

    /**
     * The icon is added at index 0 of the container only once. The click listener is replaced on
     * every call and reads the dialog field when clicked, so it opens whichever dialog is current.
     */
    private void showEntry(Context context) {
        if (entryView == null) {
            entryView = new ImageView(context);
            entryView.setImageResource(R.drawable.sd_icon);
            container.addView(entryView, 0);
        }
        if (dialog == null) {
            dialog = new YearPartyDialog(context);
        }
        entryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                dialog.showDialog();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }
}
