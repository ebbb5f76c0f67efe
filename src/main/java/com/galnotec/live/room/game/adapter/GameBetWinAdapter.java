/*
 * Lists winning users, one row each with a shortened nickname and an award text, read from the
 * list passed to the constructor. getView reuses rows through the holder in the view tag, and
 * bindHolder fills in the texts.
 */
package com.galnotec.live.room.game.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.frame.utils.VLTextUtils;
import com.galnotec.live.room.game.bean.GameBetWinUserBean;
import com.rensano.android.activity.R;

import java.util.List;

public class GameBetWinAdapter extends BaseAdapter {

    private Context context;
    private List<GameBetWinUserBean> users;

    public GameBetWinAdapter(Context context, List<GameBetWinUserBean> users) {
        this.context = context;
        this.users = users;
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public Object getItem(int i) {
        return users.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        GameBetWinUserBean bean = users.get(i);
        if (view == null) {
            viewHolder = new ViewHolder();
            // Inflating with a null parent means the layout_ attributes on the layout's root are
            // not applied.
            view = LayoutInflater.from(context).inflate(R.layout.item_game_win_award_user, null);
            viewHolder.nameView = (TextView) view.findViewById(R.id.top_five_item_name);
            viewHolder.ticketView = (TextView) view.findViewById(R.id.top_five_item_ticket);

            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        bindHolder(bean, viewHolder);
        return view;
    }

    /**
     * For a null bean nothing is written, so a recycled row keeps whatever it showed before.
     */
    private void bindHolder(GameBetWinUserBean bean, ViewHolder holder) {

        if (bean != null) {
            // The nickname is passed to VLTextUtils.getStrWithEllipsis with a limit of 6. An empty
            // nickname sets empty text so that a recycled row does not keep an old name.
            if (!VLTextUtils.isEmpty(bean.getUserNick())) {
                holder.nameView.setText(VLTextUtils.getStrWithEllipsis(bean.getUserNick(), 6));
            } else {
                holder.nameView.setText("");
            }

            // The award is set whether or not a nickname is present.
            holder.ticketView.setText(bean.getAward());


        }

    }

    class ViewHolder {
        TextView nameView;
        TextView ticketView;

    }
}
