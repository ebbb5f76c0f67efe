/*
 * Renders one kind of history row for GameHistoryAdapter. createView inflates the layout without
 * attaching it, initHolder prepares a holder once for each new view, and bindData fills the view
 * every time it is shown.
 */
package com.galnotec.live.room.game.adapter.gamehistory;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseItem {

    private Context context;
    private int layoutId;

    public BaseItem(int layoutId, Context context) {
        this.context = context;
        this.layoutId = layoutId;
    }

    public View createView(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return view;
    }

    public abstract void initHolder(View view);

    public abstract void bindData(Object object, View view);

    public interface BaseHolder {

    }
}
