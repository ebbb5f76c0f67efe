/*
 * The RecyclerView version of BaseItem, used by VLRAdapter. The view type that getItemViewType
 * returns is passed to getItemLayout and createHolder, while bindData gets only the data and the
 * holder.
 */
package com.galnotec.live.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class RBaseItem<T> {
    public abstract int getItemLayout(int viewType);

    public abstract RecyclerView.ViewHolder createHolder(View view, int viewType);
    public abstract void bindData(T data, RecyclerView.ViewHolder holder);

    public int getItemViewType(T data, int position) {
        return 0;
    }

    public View createView(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        return LayoutInflater.from(parent.getContext()).inflate(getItemLayout(viewType), parent, false);
    }
}
