/*
 * A single-choice list of reward options, where each row shows a gift image, an amount with a
 * fixed currency suffix and a selection mark. Tapping a row rewrites the isSelected flag on every
 * bean in the caller's list and calls notifyDataSetChanged. The redraw then records the bean whose
 * flag is set in selectedBean, and getSelectedBean returns it. The selection is therefore read
 * back only after the list has been redrawn.
 */
package com.galnotec.live.room.game.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.galnotec.live.app.WboImageLoaderModel;
import com.galnotec.live.app.utils.WboImageUrlUtils;
import com.galnotec.live.room.game.bean.GameBetWinArardBean;
import com.rensano.android.activity.R;

import java.util.List;

public class GameAwardAdapter extends BaseAdapter {

    private Context context;
    private List<GameBetWinArardBean> beans;
    /**
     * Set only while getView binds a selected row and never cleared. It is null until such a row
     * has been drawn, and it keeps its last bean if every flag is later cleared.
     */
    private GameBetWinArardBean selectedBean;

    public GameAwardAdapter(Context context, List<GameBetWinArardBean> beans) {
        this.context = context;
        this.beans = beans;
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public Object getItem(int i) {
        return beans.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Recycled rows keep their holder in the view tag, so findViewById runs only when a row is
     * first inflated.
     */
    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        final GameBetWinArardBean bean = beans.get(position);
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_game_bet_win_dashang, viewGroup, false);
            viewHolder.giftIcon = (ImageView) view.findViewById(R.id.game_award_gift_icon_iv);
            viewHolder.moneyText = (TextView) view.findViewById(R.id.game_award_money_tv);
            viewHolder.selectIcon = (ImageView) view.findViewById(R.id.game_award_select_iv);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // Visibility is set in both branches because a recycled row may still show the mark from
        // the bean it displayed before.
        if (bean.isSelected) {
            viewHolder.selectIcon.setVisibility(View.VISIBLE);
            selectedBean = beans.get(position);
        } else {
            viewHolder.selectIcon.setVisibility(View.GONE);
        }
        viewHolder.moneyText.setText(bean.getAmount() + "秀币");
        WboImageLoaderModel.getInstance().displayImage(WboImageUrlUtils.getGiftUrl(bean.getPriceId()),
                viewHolder.giftIcon);

        // The listener is reattached on every bind so that the captured position matches the bean
        // currently shown in this row.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                // The loop leaves exactly one flag set. With three beans and a tap at position 1,
                // the flags become false, true, false.
                for (int i = 0; i < beans.size(); i++) {
                    if (i == position) {
                        beans.get(i).isSelected = true;
                    } else {
                        beans.get(i).isSelected = false;
                    }
                }
                notifyDataSetChanged();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        return view;
    }

    class ViewHolder {
        ImageView giftIcon;
        TextView moneyText;
        ImageView selectIcon;
    }

    /**
     * Returns null if no selected row has been bound yet.
     */
    public GameBetWinArardBean getSelectedBean() {
        return selectedBean;
    }
}
