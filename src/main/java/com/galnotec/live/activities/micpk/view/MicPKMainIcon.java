/*
 * Shows the PK activity box icon and opens a game dialog that matches the activity when the icon
 * is tapped. setPKIconData stores the activity bean, replaces any earlier dialog with one chosen
 * by the bean's type, binds the bean to it and picks the box image. The update methods then change
 * fields on that same stored bean and bind it again, so the dialog shows the latest values. Taps
 * are ignored until setPKIconData has received a non-null bean. hideGameView closes the dialog
 * only if it is showing.
 */
package com.galnotec.live.activities.micpk.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.galnotec.live.activities.micpk.bean.MicPKActivityBean;
import com.rensano.android.activity.R;

/**
 * PK活动主图标
 */
@NBSInstrumented
public class MicPKMainIcon extends ImageView implements View.OnClickListener, IMicPKMainIconView {

    /**
     * State shared by every update method and by onClick. It stays null until setPKIconData gets a
     * non-null bean, which is why each of them checks it first.
     */
    private MicPKActivityBean activityBean;

    /**
     * Dialog chosen by activityBean's type: 1 builds PKGameBasisDialog, 2 builds PKGameCycleDialog
     * and 3 builds PKGameFinalDialog. It is built in createPKGameView when data arrives, or later
     * in getPKGameView.
     */
    private IPKGameView pkGameView;

    public MicPKMainIcon(Context context) {
        this(context, null);
    }

    public MicPKMainIcon(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The icon listens to its own clicks, so a tap on it goes to onClick below.
        setOnClickListener(this);
    }

    /**
     * 根据等级设置对应图片
     */
    private void setLevel(int level){
        // Level 0 is also used for placement matches. A value outside 0 to 5 matches no case and
        // leaves the current image as it is.
        switch (level){
            case 0:
                setImageResource(R.drawable.mic_pk_box_mystery);
                break;
            case 1:
                setImageResource(R.drawable.mic_pk_box_bronze);
                break;
            case 2:
                setImageResource(R.drawable.mic_pk_box_silver);
                break;
            case 3:
                setImageResource(R.drawable.mic_pk_box_gold);
                break;
            case 4:
                setImageResource(R.drawable.mic_pk_box_pt);
                break;
            case 5:
                setImageResource(R.drawable.mic_pk_box_diamond);
                break;
        }
        // Lets the ImageView resize its bounds to keep the drawable's aspect ratio.
        setAdjustViewBounds(true);
    }


    public void setPKIconData(MicPKActivityBean pkIconBean) {
        if (pkIconBean != null) {
            activityBean = pkIconBean;
            // The dialog is built before binding because bindActivity is called on whatever
            // getPKGameView returns.
            createPKGameView();
            getPKGameView().bindActivity(activityBean);
            // Placement matches always show the level 0 image whatever the box type. For example,
            // box type 3 shows the gold box only when isPlacementMatches is false.
            setLevel(pkIconBean.isPlacementMatches() ? 0 : pkIconBean.getBoxType());
        }
    }

    /**
     * Changes the stored bean in place instead of replacing it, then binds it again so the dialog
     * text follows. Before setPKIconData has run, this does nothing.
     */
    public void updateGame(long game) {
        if (activityBean != null) {
            activityBean.setGame(game);
            getPKGameView().bindActivity(activityBean);
        }
    }

    public void updateScore(String minus, long score) {
        if (activityBean != null) {
            activityBean.setMinus(minus);
            activityBean.setScore(score);
            getPKGameView().bindActivity(activityBean);
        }
    }

    public void updateRank(String rank) {
        if (activityBean != null) {
            activityBean.setRank(rank);
            getPKGameView().bindActivity(activityBean);
        }
    }

    public void hideGameView() {
        // Only hides a dialog that already exists and is showing; it never creates one.
        if (pkGameView != null && pkGameView.isShowing()){
            pkGameView.hide();
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // With no bound data there is no type to choose a dialog from, so the tap is dropped. The
        // exit trace call still runs so it pairs with the enter call.
        if (activityBean == null) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        getPKGameView().show();
        NBSEventTraceEngine.onClickEventExit();
    }

    private void createPKGameView() {
        // Hides the old dialog before a new one takes its place, so a dialog opened for earlier
        // data does not stay on screen.
        if (pkGameView != null) {
            pkGameView.hide();
        }
        if (activityBean.getType() == 1) {
            pkGameView = new PKGameBasisDialog(getContext());
        } else if (activityBean.getType() == 2) {
            pkGameView = new PKGameCycleDialog(getContext());
        } else if (activityBean.getType() == 3) {
            pkGameView = new PKGameFinalDialog(getContext());
        }
    }

    private IPKGameView getPKGameView() {
        // Lazy path, using the same type-to-dialog mapping as createPKGameView.
        if (pkGameView == null) {
            if (activityBean.getType() == 1) {
                pkGameView = new PKGameBasisDialog(getContext());
            } else if (activityBean.getType() == 2) {
                pkGameView = new PKGameCycleDialog(getContext());
            } else if (activityBean.getType() == 3) {
                pkGameView = new PKGameFinalDialog(getContext());
            }
        }
        return pkGameView;
    }

}
