/*
 * Dialog for the cycle format that shows rank, score gap, score and game value, with buttons to
 * send a gift, open the details, or close. bindActivity copies goodsId and formats the labels from
 * the bean. MicPKMainIcon calls it again after each update, so the text follows the latest bean.
 * The send button uses the goodsId from the last bind, so the dialog has to be bound before that
 * button is useful.
 */
package com.galnotec.live.activities.micpk.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.frame.utils.VLResourceUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.galnotec.live.activities.micpk.bean.MicPKActivityBean;
import com.galnotec.live.constants.UrlHtmlConstants;
import com.galnotec.live.dialog.WboDialogParent;
import com.galnotec.live.room.RoomContext;
import com.galnotec.live.room.chat.model.RoomChatModel;
import com.galnotec.live.web.WebActivity;
import com.rensano.android.activity.R;

/**
 * 周期赛制
 */
public class PKGameCycleDialog extends WboDialogParent implements IPKGameView {

    private TextView titleView;
    private TextView rankingView;
    private TextView scoreGapView;
    private TextView scoreView;
    private TextView gameValueView;
    private TextView sendTicketView;
    private TextView detailView;
    private ImageView closeView;
    /**
     * Starts at 0 and is set only by bindActivity; the send-ticket click sends this goods id.
     */
    private long goodsId;
    /**
     * Constructor context, used to start WebActivity from the detail link.
     */
    private Context context;

    public PKGameCycleDialog(Context context) {
        super(context);
        this.context = context;

        initViews();
        bindListeners();
    }

    private void initViews() {
        //载入xml布局
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_pkgamecycle, null);
        titleView = (TextView) view.findViewById(R.id.pk_tv_title);
        closeView = (ImageView) view.findViewById(R.id.pk_tv_close);
        rankingView = (TextView) view.findViewById(R.id.pk_tv_ranking);
        scoreGapView = (TextView) view.findViewById(R.id.pk_tv_score_gap);
        scoreView = (TextView) view.findViewById(R.id.pk_tv_score);
        gameValueView = (TextView) view.findViewById(R.id.pk_tv_gamevalue);
        sendTicketView = (TextView) view.findViewById(R.id.pk_tv_send_ticket);
        detailView = (TextView) view.findViewById(R.id.pk_tv_detail);
        // The inflated layout is added at full width and with wrapped height.
        addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void bindListeners() {
        sendTicketView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Sends the goods id from the last bindActivity for the current room user id, with
                // fixed arguments 1 and 0.
                RoomChatModel.connectGameChat().sendGift(RoomContext.getInstance().getUserId(), goodsId, 1, 0);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        detailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Opens the activity detail page; the dialog stays open.
                WebActivity.start(context,VLResourceUtils.getString(R.string.mic_pk_activity_detail_title), UrlHtmlConstants.playerKillUrl);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    @Override
    public void applyWindowStyle(WindowManager.LayoutParams layoutParams, Window window, boolean canTouchOutside) {
        // Always passes true for canTouchOutside, whatever the caller passed.
        super.applyWindowStyle(layoutParams, window, true);
    }

    @Override
    public void bindActivity(MicPKActivityBean activityBean) {
        // Stored first so a later send-ticket click uses this activity's goods.
        goodsId = activityBean.getGoodsId();
        // Each label is a fixed prefix followed by the bean value. For example, rank "5" is shown
        // as "PK联赛总排名 :5".
        titleView.setText("当前赛制: " + activityBean.getTypeName() + " " + activityBean.getBoxName());
        rankingView.setText("PK联赛总排名 :" + activityBean.getRank());
        scoreGapView.setText("距上名主播差 :" + activityBean.getMinus());
        scoreView.setText("分值 :" + activityBean.getScore());
        gameValueView.setText("赛点值 :" + activityBean.getGame());
    }
}
