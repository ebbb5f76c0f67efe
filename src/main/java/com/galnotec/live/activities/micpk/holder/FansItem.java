/*
 * Binds one fan row from a MicPKFansBean into a list item, showing the shortened nickname and the
 * fan's weight as the vote count, both in one configurable text color. createHolder and
 * getItemLayout give the base item class its holder and layout.
 */
package com.galnotec.live.activities.micpk.holder;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.android.frame.utils.VLTextUtils;
import com.galnotec.live.activities.micpk.bean.MicPKFansBean;
import com.galnotec.live.adapter.BaseItem;
import com.rensano.android.activity.R;

public class FansItem extends BaseItem {

    public FansItem(Context context) {
        super(context);
    }

    @Override
    public void bindData(Object intem, final BaseHolder holder, final int position) {
        FansHolder fansHolder = (FansHolder) holder;
        // Only exact MicPKFansBean instances are bound; any other object leaves the views
        // unchanged.
        if (intem.getClass() == MicPKFansBean.class) {
            MicPKFansBean item = (MicPKFansBean) intem;
            fansHolder.nickname.setText(VLTextUtils.checkName(item.getNickName(), 4));
            fansHolder.votes.setText(item.getWeight() + "");
            fansHolder.nickname.setTextColor(textColor);
            fansHolder.votes.setTextColor(textColor);
        }
    }

    @Override
    public BaseHolder createHolder(View itemView, int position) {
        return new FansHolder(itemView);
    }

    @Override
    public int getItemLayout(int position) {
        return R.layout.pk_pop_item_fans;
    }

    /**
     * Defaults to white and is read on each bind, so a new color shows only on rows bound
     * afterwards.
     */
    private int textColor = Color.parseColor("#ffffff");

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    class FansHolder extends BaseHolder {
        TextView nickname;
        TextView votes;

        public FansHolder(View itemView) {
            super(itemView);
            nickname = (TextView) itemView.findViewById(R.id.pk_pop_user_nickname);
            votes = (TextView) itemView.findViewById(R.id.pk_pop_votes);
        }

    }
}
