/*
 * Shows game result rows, each with an abbreviated nickname and a prize text. updateUsers changes
 * the same list object the constructor received, so the caller's list changes with it, and then
 * refreshes the view. Rows are reused through a static holder kept in the view tag.
 */
package com.galnotec.live.room.game.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galnotec.live.room.game.bean.GameBetWinUserBean;
import com.rensano.android.activity.R;

import java.util.List;

public class GameResultAdapter extends BaseAdapter {

    private List<GameBetWinUserBean> users;
    private Context context;
    private LayoutInflater inflater;

    public GameResultAdapter(List<GameBetWinUserBean> users, Context context) {
        this.users = users;
        this.context = context;
        inflater = LayoutInflater.from(context);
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
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.game_result, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        GameBetWinUserBean userBean = users.get(i);
        holder.nameView.setText(abbreviateNick(userBean.getUserNick()));
        holder.prizeView.setText(userBean.getAward());
        return view;
    }

    /**
     * When needClear is true the new list replaces the old contents; when false it is appended.
     * The list argument must not be null.
     */
    public void updateUsers(List<GameBetWinUserBean> list, boolean needClear) {
        if (needClear) {
            users.clear();
        }
        users.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Names up to 7 characters come back unchanged. A longer name keeps its first 6 characters and
     * gains "...", so "abcdefgh" becomes "abcdef..." while "abcdefg" stays as it is. Null is
     * returned as null.
     */
    public String abbreviateNick(String name) {
        if (name == null || name.length() <= 7) {
            return name;
        }
        return name.substring(0, 6) + "...";
    }

    /**
     * The holder looks up both text views once, when the row is created.
     */
    static class ViewHolder {
        final TextView nameView;
        final TextView prizeView;

        public ViewHolder(View view) {
            nameView = (TextView) view.findViewById(R.id.item_tv_name);
            prizeView = (TextView) view.findViewById(R.id.item_tv_prize);
        }
    }
}
