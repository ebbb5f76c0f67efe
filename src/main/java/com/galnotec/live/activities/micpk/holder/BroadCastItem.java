/*
 * Binds one broadcaster ranking row from a MicPKBroadBean into a list item: the shortened
 * nickname, the rank and the weight as text, with all three views colored alike. The row of the
 * user set through setSelfUserId is painted yellow, and every other row uses the configurable text
 * color. createHolder and getItemLayout supply the holder and layout the base item class works
 * with.
 */
package com.galnotec.live.activities.micpk.holder;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.android.frame.utils.VLTextUtils;
import com.galnotec.live.activities.micpk.bean.MicPKBroadBean;
import com.galnotec.live.adapter.BaseItem;
import com.rensano.android.activity.R;

public class BroadCastItem extends BaseItem {

    /**
     * Stays 0 until setSelfUserId runs, so before that only a row whose userId is 0 gets the
     * highlight.
     */
    private long selfUserId;

    public void setSelfUserId(long selfUserId) {
        this.selfUserId = selfUserId;
    }

    public BroadCastItem(Context context) {
        super(context);
    }

    @Override
    public void bindData(Object intem, final BaseHolder holder, final int position) {
        BroadCastHolder broadCastHolder = (BroadCastHolder) holder;
        // The exact class match skips subclasses and other types, leaving the holder's views as
        // they were.
        if (intem.getClass() == MicPKBroadBean.class) {
            MicPKBroadBean item = (MicPKBroadBean) intem;
            broadCastHolder.nickname.setText(VLTextUtils.checkName(item.getNickName(), 4));
            broadCastHolder.ranking.setText(item.getRank() + "");
            broadCastHolder.score.setText(item.getWeight() + "");
            broadCastHolder.nickname.setTextColor(textColor);
            broadCastHolder.ranking.setTextColor(textColor);
            broadCastHolder.score.setTextColor(textColor);
            // Setting the color in both branches means each bind fully decides the row color,
            // whatever the holder showed before.
            if (item.getUserId() == selfUserId) {
                broadCastHolder.nickname.setTextColor(Color.parseColor("#ffea04"));
                broadCastHolder.ranking.setTextColor(Color.parseColor("#ffea04"));
                broadCastHolder.score.setTextColor(Color.parseColor("#ffea04"));
            } else {
                broadCastHolder.nickname.setTextColor(textColor);
                broadCastHolder.ranking.setTextColor(textColor);
                broadCastHolder.score.setTextColor(textColor);
            }
        }
    }

    @Override
    public BaseHolder createHolder(View itemView, int position) {
        return new BroadCastHolder(itemView);
    }

    @Override
    public int getItemLayout(int position) {
        return R.layout.pk_pop_item_broadcast;
    }

    /**
     * Read at bind time, so setTextColor affects only rows bound after the call.
     */
    private int textColor = Color.parseColor("#ffffff");

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    class BroadCastHolder extends BaseHolder {
        TextView nickname;
        TextView ranking;
        TextView score;

        public BroadCastHolder(View itemView) {
            super(itemView);
            nickname = (TextView) itemView.findViewById(R.id.pk_pop_broadcast_nickname);
            ranking = (TextView) itemView.findViewById(R.id.pk_pop_ranking);
            score = (TextView) itemView.findViewById(R.id.pk_pop_score);
        }

    }
}
