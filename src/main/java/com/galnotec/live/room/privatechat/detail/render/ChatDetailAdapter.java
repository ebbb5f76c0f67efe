/*
 * Adapter for the chat detail list that maps each PrivateChatDetail to one of MsgUtils' view types
 * and creates the matching render. It keeps the same list it passes to ArrayAdapter, so
 * setDetails, prependDetails and addDetail change the adapter's backing data directly before
 * notifying the list.
 */
package com.galnotec.live.room.privatechat.detail.render;

import android.content.Context;

import com.galnotec.live.greendao.generator.PrivateChatDetail;

import java.util.List;

public class ChatDetailAdapter extends BaseTypeAdapter<PrivateChatDetail> {

	private Context context;

	private List<PrivateChatDetail> details;

	public ChatDetailAdapter(Context context, List<PrivateChatDetail> details) {
		super(context, details);
		this.context = context;
		this.details = details;
	}

	@Override
	public int getItemViewType(int position) {
		return MsgUtils.getItemViewType(getItem(position));
	}

	@Override
	public int getViewTypeCount() {
		// The count must exceed the highest type getItemViewType can return (7), because ListView
		// requires every view type to be below this count.
		return MsgUtils.getRenderTypeCount();
	}

	public void setDetails(List<PrivateChatDetail> newDetails) {
		// A null list leaves the contents unchanged, while an empty list clears them.
		if (newDetails != null) {
			details.clear();
			details.addAll(newDetails);
			notifyDataSetChanged();
		}
	}

	public void prependDetails(List<PrivateChatDetail> olderDetails) {
		details.addAll(0, olderDetails);
		notifyDataSetChanged();
	}

	@Override
	public ItemTypeRender createRender(int position) {
		return MsgUtils.createRender(context, getItemViewType(position), this);
	}

	public void addDetail(PrivateChatDetail detail) {
		details.add(detail);
		notifyDataSetChanged();
	}

}
