/*
 * A RecyclerView adapter that keeps its own list of items and hands all row work to one RBaseItem.
 * getItemViewType picks the type for a position, and RecyclerView passes that type to
 * onCreateViewHolder, which inflates and wraps the view. onBindViewHolder then fills the holder
 * with the item at that position.
 */
package com.galnotec.live.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class VLRAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private List<T> items = new ArrayList<>();
	private RBaseItem item;

	public VLRAdapter(final RBaseItem item) {
		this.item = item;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = item.createView(parent, viewType);
		return item.createHolder(view, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		item.bindData(items.get(position), holder);
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public int getItemViewType(int position) {
		return item.getItemViewType(items.get(position), position);
	}

	/**
	 * Appends to the list, or replaces it when clearFirst is true, and then redraws every row,
	 * because notifyDataSetChanged does not say which rows changed.
	 */
	public void updateItems(List<T> newItems, boolean clearFirst) {
		if (clearFirst) {
			items.clear();
		}
		items.addAll(newItems);
		notifyDataSetChanged();
	}
}
