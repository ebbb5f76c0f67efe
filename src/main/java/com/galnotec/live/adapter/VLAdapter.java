/*
 * A ListView adapter that keeps its own list of items and hands all row work to one BaseItem. View
 * type, view creation and binding are each looked up through that item for the row's position.
 * updateItems is the only way to change the list, and it refreshes the list view after each
 * change.
 */
package com.galnotec.live.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class VLAdapter<T> extends BaseAdapter {
	private List<T> items = new ArrayList<>();

	private BaseItem item;

	public VLAdapter(final BaseItem item) {
		this.item = item;
	}

    @Override
    public int getViewTypeCount() {
        return item.getViewTypeCount();
    }

    @Override
    public int getItemViewType(int position) {
        return item.getItemViewType(items.get(position), position);
    }

    @Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	/**
	 * The id is just the position, so ids shift when items are added in front or the list is
	 * cleared.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView means nothing can be reused, so a view and its holder tag are built
        // once. A recycled view keeps its tag and is only bound again.
        if (convertView == null) {
            convertView = item.createView(parent, getItemViewType(position));
            item.setViewTag(convertView, getItemViewType(position));
        }
        item.bindData(items.get(position), (BaseItem.BaseHolder)convertView.getTag(), getItemViewType(position));
        return convertView;
    }

	/**
	 * With clearFirst false the new items go after the current ones; with true they replace them.
	 * The elements are copied into the adapter's own list, and a null newItems throws from addAll
	 * before the notify.
	 */
	public void updateItems(List<T> newItems, boolean clearFirst) {
		if (clearFirst) {
			items.clear();
		}
		items.addAll(newItems);
		notifyDataSetChanged();
	}
}
