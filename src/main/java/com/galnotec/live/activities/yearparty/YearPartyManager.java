/*
 * Turns tagged live-room activity events with JSON payloads into two UI pieces: a year-party entry
 * icon with its ranking dialog, and a PK panel with a top-five contributors dialog.
 * handleActivityEvent is the single entry point; it reads the payload's "message" part and hands
 * the values to private helpers that create views lazily and keep them in fields, so later events
 * update the same instances. Updates that arrive before their view exists are dropped: "Open" or
 * "Rank" must come before "Votes" and "RankDiff", and "PkInfo" before "PkVotes", "PkTop5" and
 * "BroadLevel". "Close" discards the entry icon and dialog, while "PkHide" only hides the PK views
 * for reuse.
 */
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
import com.galnotec.live.activities.yearparty.view.IPkInfoView;
import com.galnotec.live.activities.yearparty.view.PkInfoView;
import com.galnotec.live.activities.yearparty.view.PkTopFiveDialog;
import com.galnotec.live.activities.yearparty.view.YearPartyDialog;
import com.galnotec.live.room.content.presenter.ContentPresenter;
import com.galnotec.live.room.RoomContext;
import com.rensano.android.activity.R;

import java.util.List;

import org.json.JSONObject;

public class YearPartyManager extends IBaseManager {

    /**
     * Activity layout of the room content, looked up once on the first event and reused; the entry
     * icon is added to and removed from it.
     */
    private LinearLayout container;
    private ImageView entryView;
    /**
     * Shared by showEntry, the "Rank" case and the icon's click handler; set back to null on
     * "Close" so the next "Open" or "Rank" builds a fresh one.
     */
    private YearPartyDialog dialog;
    private PkInfoView pkInfoView;
    private PkTopFiveDialog topFiveDialog;

    /**
     * tag must not be null, because switching on a null String throws NullPointerException; tags
     * outside the listed cases are ignored.
     */
    @Override
    public void handleActivityEvent(Context context, ContentPresenter presenter, String tag, JSONObject json) {
        if (container == null) {
            container = presenter.getRoomContent().getActivityLayout();
        }
        switch (tag) {
            case "Open":
                showEntry(context);
                break;
            case "Rank":
                // Also creates the icon when "Rank" arrives without an earlier "Open", so the
                // ranking dialog can be opened from it.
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
                if (dialog != null) {
                    dialog.updateVotes(voteAmount, integral);
                }
                break;
            case "BroadLevel":
                long userId = VLJsonParseUtils.getLong(VLJsonParseUtils.getJSONObject(
                        json, "message"), "userId");
                // Only a level change for the id returned by RoomContext is forwarded; levels for
                // any other user are dropped here, even if that user is on the PK panel.
                if (RoomContext.getInstance().getUserId() == userId) {
                    updatePkBroadLevel(VLJsonParseUtils.getInt(VLJsonParseUtils.getJSONObject(
                            json, "message"), "broadLevel"), userId);
                }
                break;
            case "RankDiff":
                String matchRank = VLJsonParseUtils.getString(VLJsonParseUtils
                        .getJSONObject(json, "message"), "matchRank");
                int diff = VLJsonParseUtils.getInt(VLJsonParseUtils.getJSONObject(
                        json, "message"), "diff");
                if (dialog != null) {
                    dialog.updateRankDiff(matchRank, diff);
                }
                break;
            case "Close":
                // Removing from the container and hiding both happen before the fields are
                // cleared, so a later "Open" adds a new icon instead of reusing the detached one.
                if (entryView != null) {
                    container.removeView(entryView);
                    entryView.setVisibility(View.GONE);
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
                // Nulled even when no icon existed, so dialog state never survives a "Close".
                entryView = null;
                dialog = null;
                break;
            case "PkVotes":
                updatePkVotes(VLJsonParseUtils.getLong(VLJsonParseUtils.getJSONObject(
                        json, "message"), "userId"), VLJsonParseUtils.getLong(VLJsonParseUtils
                        .getJSONObject(json, "message"), "amount"));
                break;
            case "PkInfo":
                showPkInfo(presenter, context, VLJsonParseUtils.json2Obj(VLJsonParseUtils.getString(json,
                        "message"), PkInfoBean.class));
                break;
            case "PkTop5":
                updatePkTopFive(VLJsonParseUtils.parseJsonArray2List(VLJsonParseUtils
                                .getJSONArray(VLJsonParseUtils.getJSONObject(json,
                                        "message"), "list"),
                        PkTopFiveItemBean.class), VLJsonParseUtils.getLong(VLJsonParseUtils
                        .getJSONObject(json, "message"), "userId"));
                break;
            case "PkHide":
                hidePkInfo();
                break;
        }
    }

    private void showEntry(Context context) {
        // The icon is created and inserted at index 0 of the container only once; repeated "Open"
        // or "Rank" events just reattach the click listener.
        if (entryView == null) {
            entryView = new ImageView(context);
            entryView.setImageResource(R.drawable.sd_icon);
            container.addView(entryView, 0);
        }
        if (dialog == null) {
            dialog = new YearPartyDialog(context);
        }
        // The listener reads the dialog field when clicked, so it opens whichever dialog instance
        // the manager holds at that moment.
        entryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                dialog.showDialog();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * The PK panel lives over the room's root layout; it is built on the first "PkInfo" and its
     * top-five button opens the side's contributors. Updates before that are dropped.
     */
    private void showPkInfo(ContentPresenter presenter, final Context context, PkInfoBean pkInfo) {
        if (pkInfoView == null) {
            // Added to the room's root layout rather than the activity container, so "Close" does
            // not remove it.
            pkInfoView = new PkInfoView(context, null);
            presenter.getRoomContent().getRootLayout().addView(pkInfoView);
            pkInfoView.setOnShowTopFiveListener(new IPkInfoView.OnShowTopFiveListener() {
                @Override
                public void onShowTopFive(PkInfoBean info, long userId) {
                    // One top-five dialog is reused for both sides; bindInfo switches it to the
                    // clicked side before it is shown.
                    if (topFiveDialog == null) {
                        topFiveDialog = new PkTopFiveDialog(context);
                    }
                    topFiveDialog.bindInfo(info, userId);
                    topFiveDialog.show();
                }
            });
        }
        // Every "PkInfo" replaces the panel's data and restarts its countdown, and also makes the
        // panel visible again after a "PkHide".
        pkInfoView.setPkInfo(pkInfo);
        pkInfoView.setVisibility(View.VISIBLE);
    }

    private void updatePkVotes(long userId, long amount) {
        if (pkInfoView != null) {
            pkInfoView.updateAmount(userId, amount);
        }
    }

    /**
     * Each receiver checks userId itself: the panel stores the list on the matching side and the
     * dialog refreshes only if it is showing that side.
     */
    private void updatePkTopFive(List<PkTopFiveItemBean> top5, long userId) {
        if (pkInfoView != null) {
            pkInfoView.updateTop5(top5, userId);
        }
        if (topFiveDialog != null) {
            topFiveDialog.updateTop5(top5, userId);
        }
    }

    private void updatePkBroadLevel(int level, long userId) {
        if (pkInfoView != null) {
            pkInfoView.updateLevel(level, userId);
        }
        if (topFiveDialog != null) {
            topFiveDialog.updateLevel(level, userId);
        }
    }

    /**
     * The PK views are kept, not removed, so the next "PkInfo" reuses them.
     */
    private void hidePkInfo() {
        if (pkInfoView != null) {
            pkInfoView.setVisibility(View.GONE);
        }
        if (topFiveDialog != null && topFiveDialog.isShowing()) {
            topFiveDialog.dismiss();
        }
    }
}
