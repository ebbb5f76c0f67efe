/*
 * A list adapter that keeps at most 20 items and hands row creation and binding to a single
 * BaseItem. A new row gets createView and then initHolder once, while bindData runs on every
 * getView, so bindData can rely on the holder set up earlier.
 */
package com.galnotec.live.room.game.adapter.gamehistory;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class GameHistoryAdapter<T> extends BaseAdapter {

    private List<T> items = new ArrayList<>();
    private BaseItem itemRenderer;

    public GameHistoryAdapter(BaseItem itemRenderer) {
        this.itemRenderer = itemRenderer;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = itemRenderer.createView(parent);
            itemRenderer.initHolder(convertView);
        }
        itemRenderer.bindData(items.get(position), convertView);
        return convertView;
    }

    /**
     * New data goes at the end and trimming removes from the end. With 15 items, adding 10 gives
     * 25, and trimming drops the last 5, which are newly added items.
     */
    public void updateItems(List<T> data, boolean needClear) {
        if (needClear) {
            items.clear();
        }
        items.addAll(data);

        if (items.size() > 20) {
            trimItems(items);
        }
        notifyDataSetChanged();
    }


    /**
     * Items are inserted at index 0, so the oldest end is trimmed. With 20 items, adding one gives
     * 21 and the last item is removed.
     */
    public void addItem(T item) {
        items.add(0, item);
        if (items.size() > 20) {
            trimItems(items);
        }
        notifyDataSetChanged();

    }

    /**
     * Removes one item per call and recurses until the size is 20 or less.
     */
    private void trimItems(List<T> items) {
        items.remove(items.size() - 1);
        if (items.size() > 20) {
            trimItems(items);
        }
    }
}
