/*
 * Turns mic PK activity events into room UI: a main icon in the activity layout, a score panel
 * over the room above the chat area, a second icon in the activity container that animates the
 * panel in, and a result dialog. handleActivityEvent caches three room containers on first use,
 * then dispatches on the action string, reading each event's "message" object either as a whole
 * bean or as single fields. CycleIcon and PKPanelInit create views lazily and keep them in fields,
 * while score, rank and list events only reach a view that already exists. Hide removes the main
 * icon, and PKResult removes the panel and its icon before it shows the result.
 */
package com.galnotec.live.activities.micpk;

import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.frame.debug.VLDebug;
import com.android.frame.utils.VLJsonParseUtils;
import com.android.frame.utils.VLResourceUtils;
import com.galnotec.live.activities.base.IBaseManager;
import com.galnotec.live.activities.micpk.bean.MICPKResultBean;
import com.galnotec.live.activities.micpk.bean.MicPKActivityBean;
import com.galnotec.live.activities.micpk.bean.MicPKBroadBean;
import com.galnotec.live.activities.micpk.bean.MicPKFansBean;
import com.galnotec.live.activities.micpk.bean.MicPKPanelBean;
import com.galnotec.live.activities.micpk.view.IMicPKLayout;
import com.galnotec.live.activities.micpk.view.MicPKInActivityContainerIcon;
import com.galnotec.live.activities.micpk.view.MicPKLayout;
import com.galnotec.live.activities.micpk.view.MicPKMainIcon;
import com.galnotec.live.activities.micpk.view.MicPKResultDialog;
import com.galnotec.live.room.RoomContext;
import com.galnotec.live.room.content.presenter.ContentPresenter;
import com.galnotec.live.room.newbox.IActivityContainerView;
import com.rensano.android.activity.R;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MicPKManager extends IBaseManager {

    /**
     * Set by CycleIcon unless the room is pending and cleared by Hide; GameChange, ScoreChange and
     * RankChange reach it only while it is set.
     */
    private MicPKMainIcon mainIcon;
    private RelativeLayout rootLayout;
    private LinearLayout iconContainer;
    private IActivityContainerView activityContainer;
    /**
     * Created by the first PKPanelInit and removed on PKResult; panel score, top-5 and rank events
     * have an effect only while it exists.
     */
    private MicPKLayout pkLayout;
    private  MicPKInActivityContainerIcon inActivityIcon;
    public MicPKManager() {

    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void handleActivityEvent(final Context context, final ContentPresenter contentPresenter, String action, JSONObject json) {
        // Each container is fetched once and then reused, so later events and the listeners
        // created here work on the room content from the first event.
        if (rootLayout == null) {
            rootLayout = contentPresenter.getRoomContent().getRootLayout();
        }

        if (iconContainer == null) {
            iconContainer = contentPresenter.getRoomContent().getActivityLayout();
        }

        if (activityContainer == null) {
            activityContainer = contentPresenter.getRoomContent().getActivityContainer();
        }
        VLDebug.logD("devuser", "msgType" + action + json);
        switch (action) {
            case "CycleIcon":
                // CycleIcon, PKPanelInit and PKResult map the whole message object onto a bean
                // through its string form, while the other cases read single fields.
                JSONObject message = VLJsonParseUtils.getJSONObject(json, "message");
                MicPKActivityBean activityBean = VLJsonParseUtils.json2Obj(message.toString(), MicPKActivityBean.class);
                showMainIcon(context, activityBean);
                break;

            case "Hide":
                hideMainIcon();
                break;

            case "PKPanelInit":
                VLDebug.logI("MicPKManager", json.toString());
                JSONObject msg = VLJsonParseUtils.getJSONObject(json, "message");
                MicPKPanelBean micPKPanelBean = VLJsonParseUtils.json2Obj(msg.toString(), MicPKPanelBean.class);
                showPanel(context, micPKPanelBean);
                // The panel is built first because the new icon's click handler animates pkLayout
                // in.
                showInActivityIcon(context,micPKPanelBean);
                break;

            case "PanelScoreChange":
                JSONObject msgScore = VLJsonParseUtils.getJSONObject(json, "message");
                long broadId = VLJsonParseUtils.getLong(msgScore, "broadId");
                long amount = VLJsonParseUtils.getLong(msgScore, "amount");

                updatePanelScore(broadId, amount);
                break;

            case "TOP5Change":
                JSONObject top5Msg = VLJsonParseUtils.getJSONObject(json, "message");
                long top5BroadId = VLJsonParseUtils.getLong(top5Msg, "broadId");
                JSONArray top5List1 = VLJsonParseUtils.getJSONArray(top5Msg, "list");
                List<MicPKFansBean> top5list = VLJsonParseUtils.parseJsonArray2List(top5List1, MicPKFansBean.class);
                updateTop5(top5BroadId, top5list);
                break;

            case "PanelRankChange":
                JSONObject jsonObject = VLJsonParseUtils.getJSONObject(json, "message");
                JSONArray array = VLJsonParseUtils.getJSONArray(jsonObject, "list");
                List<MicPKBroadBean> list = VLJsonParseUtils.parseJsonArray2List(array, MicPKBroadBean.class);
                long broadIdRefresh = VLJsonParseUtils.getLong(jsonObject, "broadId");
                updateRankList(broadIdRefresh, list);
                break;

            case "GameChange":
                JSONObject gameMsg = VLJsonParseUtils.getJSONObject(json, "message");
                long game = VLJsonParseUtils.getLong(gameMsg, "game");
                updateGame(game);
                break;

            case "ScoreChange":
                JSONObject scoreMsg = VLJsonParseUtils.getJSONObject(json, "message");
                String minus = VLJsonParseUtils.getString(scoreMsg, "minus");
                long score = VLJsonParseUtils.getLong(scoreMsg, "score");
                updateScore(minus, score);
                break;

            case "RankChange":
                JSONObject rankMsg = VLJsonParseUtils.getJSONObject(json, "message");
                String rank = VLJsonParseUtils.getString(rankMsg, "rank");
                updateRank(rank);
                break;

            case "PKResult":
                // The panel and its container icon go before the dialog appears, so the next
                // PKPanelInit builds both anew.
                hidePanel();
                hideInActivityIcon();
                JSONObject resultMsg = VLJsonParseUtils.getJSONObject(json, "message");
                MICPKResultBean pkResultBean = VLJsonParseUtils.json2Obj(resultMsg.toString(), MICPKResultBean.class);
                showResultDialog(context, pkResultBean);
                break;
            default:
                break;
        }
    }
    /**
     * Creates and attaches the panel only on the first call; later calls only rebind it with the
     * new bean.
     */
    private void showPanel(final Context context, final MicPKPanelBean bean) {
        if (bean == null)
            return;

        if (null == pkLayout) {
            pkLayout = new MicPKLayout(context);
            // The listener captures the bean from the call that created the panel, so that bean's
            // weight picks the icon the panel flies back to.
            pkLayout.setOnCloseBtnClickListener(new IMicPKLayout.OnCloseBtnClickListener() {
                @Override
                public void onCloseBtnClick() {
                    // Animate the panel out towards the matching icon in the activity container
                    View childByTag = activityContainer.findChildByTag(bean.getWeight());
                    Point start = new Point();

                    int[] screenLocation = new int[2];
                    childByTag.getLocationOnScreen(screenLocation);
                    // Target point: the horizontal centre of the found icon on screen, and a
                    // height equal to the panel height plus half the icon height; for example, an
                    // icon at screen x 600 that is 80 wide and 80 tall, with a 400-tall panel,
                    // gives (640, 440).
                    int x = screenLocation[0] + childByTag.getWidth() / 2;
                    int y = pkLayout.getHeight() + childByTag.getHeight() / 2;
                    start.set(x, y);
                    pkLayout.animateOut(start);
                }
            });
            // Full width minus 10dp margins on each side, placed above the view with id
            // chat_container in the root RelativeLayout.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = params.rightMargin = VLResourceUtils.getDimen(R.dimen.dp_10);
            params.addRule(RelativeLayout.ABOVE, R.id.chat_container);
            rootLayout.addView(pkLayout, params);
            VLDebug.logI("MicPKManager", "mMicPKLayoutContainer.addView(mMicPKPanelView, params);");
        }
        pkLayout.bindPanel(bean);
    }

    /**
     * The main-icon forwarders drop an update silently while the icon is absent, before CycleIcon
     * or after Hide.
     */
    private void updateGame(long game) {
        if (null != mainIcon) {
            mainIcon.updateGame(game);
        }
    }

    private void updateRank(String rank) {
        if (null != mainIcon) {
            mainIcon.updateRank(rank);
        }
    }

    private void updateScore(String minus, long score) {
        if (null != mainIcon) {
            mainIcon.updateScore(minus, score);
        }
    }

    /**
     * Panel events that arrive before PKPanelInit or after PKResult are ignored the same way.
     */
    private void updatePanelScore(long broadId, long amount) {
        if (pkLayout != null)
            pkLayout.updateCount(broadId, amount);
    }

    private void updateTop5(long broadId, List<MicPKFansBean> list){
        if(pkLayout!=null){
            pkLayout.updateTop5(broadId,list);
        }
    }

    private void updateRankList(long broadId, List<MicPKBroadBean> list){
        if(pkLayout!=null){
            pkLayout.updateBroadRank(broadId,list);
        }
    }

    /**
     * The icon is added once for each panel lifetime; a repeated PKPanelInit keeps the existing
     * icon and the weight it was first given.
     */
    private void showInActivityIcon(final Context context, final MicPKPanelBean bean){
        if(bean!=null&&inActivityIcon == null){
            inActivityIcon = new MicPKInActivityContainerIcon(context);
            inActivityIcon.setWeight(bean.getWeight());
            inActivityIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Animate the panel in from the clicked icon's position
                    Point start = new Point();
                    int[] screenLocation = new int[2];
                    v.getLocationOnScreen(screenLocation);
                    // Same point formula as the close handler, here taken from the clicked icon
                    // itself.
                    int x = screenLocation[0] + v.getWidth() / 2;
                    int y = pkLayout.getHeight() + v.getHeight() / 2;
                    start.set(x, y);
                    pkLayout.animateIn(start);
                }
            });
            activityContainer.addChild(inActivityIcon);
        }
    }

    private void hideInActivityIcon(){
        // The field is cleared only when a container is cached, so without one the icon reference
        // is kept.
        if(inActivityIcon != null&&activityContainer!=null){
            activityContainer.removeChild(inActivityIcon);
            inActivityIcon = null;
        }
    }

    private void hidePanel() {
        if (pkLayout != null) {
            // Popups are dismissed first, while the panel is still attached; pkLayout becomes null
            // only if rootLayout is known.
            pkLayout.dismissPopups();
            if (rootLayout != null) {
                rootLayout.removeView(pkLayout);
                pkLayout = null;
            }
        }
    }

    private void showMainIcon(Context context,MicPKActivityBean bean) {
        // While RoomContext reports the room as pending, CycleIcon neither creates nor updates the
        // icon, and the event is dropped.
        if (!RoomContext.getInstance().isPending()) {
            if (mainIcon == null) {
                mainIcon = new MicPKMainIcon(context);
                iconContainer.addView(mainIcon);
            }
            // Runs on every CycleIcon, so the icon reflects the latest activity bean.
            mainIcon.setPKIconData(bean);
        }
    }

    private void hideMainIcon() {
        if (mainIcon != null && iconContainer != null) {
            // hideGameView runs before removal, and clearing the field makes the next CycleIcon
            // build a new icon.
            mainIcon.hideGameView();
            iconContainer.removeView(mainIcon);
            mainIcon = null;
        }
    }

    private void showResultDialog(Context context, MICPKResultBean pkResultBean) {
        // A fresh dialog is made for each PKResult, and no reference to it is kept here.
        MicPKResultDialog resultDialog = new MicPKResultDialog(context);
        resultDialog.showResult(pkResultBean);
        resultDialog.show();
    }
}
