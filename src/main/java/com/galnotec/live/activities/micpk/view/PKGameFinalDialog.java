/*
 * Shows the final result of a mic PK as a dialog. The constructor inflates the layout and attaches
 * the click handlers. bindActivity then fills the title, rank, score gap and score from a
 * MicPKActivityBean and keeps its goods id. The send button gifts that goods id through the game
 * chat for the room's current user, the detail button opens the PK activity page in a web
 * activity, and the close button dismisses the dialog. Until bindActivity runs, goodsId holds its
 * default of 0.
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

public class PKGameFinalDialog extends WboDialogParent implements IPKGameView {
    //宝箱名称
    private TextView titleView;
    //关闭按钮
    private ImageView closeView;
    //排名
    private TextView rankingView;
    //分数差
    private TextView scoreGapView;
    //当前分数
    private TextView scoreView;
    //赠送宝箱
    private TextView sendTicketView;
    //进入活动详情
    private TextView sendDetailView;
    /**
     * Kept so the detail click handler can start the web activity from it.
     */
    private Context context;
    /**
     * Set by bindActivity and read when the send button is tapped.
     */
    private long goodsId;

    public PKGameFinalDialog(Context context) {
        super(context);
        this.context = context;
        // initViews must run first, because initListeners attaches handlers to the views it looks
        // up, which are still null before then.
        initViews();
        initListeners();
    }

    @Override
    public void applyWindowStyle(WindowManager.LayoutParams params, Window window, boolean hasTitle) {
        // Passes true for hasTitle whatever the caller asked, so the parent always styles the
        // window as if it had a title.
        super.applyWindowStyle(params, window, true);
    }

    @Override
    public void bindActivity(MicPKActivityBean activityBean) {
        goodsId = activityBean.getGoodsId();
        // The title joins the activity type name and the box name with one space, so a type "A"
        // and a box "B" show as "A B".
        titleView.setText("" + activityBean.getTypeName() + " " + activityBean.getBoxName());
        rankingView.setText("" + activityBean.getRank());
        // The point gap to the host ranked just above follows the fixed label.
        scoreGapView.setText("距上名主播差 :" + activityBean.getMinus());
        scoreView.setText("" + activityBean.getScore());
    }

    private void initViews() {
        // The layout is inflated with no parent, so its size comes from the params given to
        // addContentView below: full width, with height wrapped to the content.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.dialog_pkgamefinal, null);
        titleView = (TextView) v.findViewById(R.id.pk_final_tv_title);
        closeView = (ImageView) v.findViewById(R.id.pk_final_tv_close);
        rankingView = (TextView) v.findViewById(R.id.pk_final_tv_ranking);
        scoreGapView = (TextView) v.findViewById(R.id.pk_final_tv_score_gap);
        scoreView = (TextView) v.findViewById(R.id.pk_final_tv_score);
        sendTicketView = (TextView) v.findViewById(R.id.pk_final_tv_send_ticket);
        sendDetailView = (TextView) v.findViewById(R.id.pk_final_tv_send_detail);
        addContentView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void initListeners() {
        sendTicketView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each handler's work sits between the event-trace enter and exit calls, and new
                // click work belongs between them too.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Sends the goods id kept by bindActivity as a gift from the room's current user
                // through the game chat connection.
                RoomChatModel.connectGameChat().sendGift(RoomContext.getInstance().getUserId(), goodsId, 1, 0);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        sendDetailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Opens the PK activity URL in a web page titled with the localized detail string.
                WebActivity.start(context, VLResourceUtils.getString(R.string.mic_pk_activity_detail_title),
                        UrlHtmlConstants.playerKillUrl);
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
}
