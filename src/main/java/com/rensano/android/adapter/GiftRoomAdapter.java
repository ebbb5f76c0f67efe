/*
 * Shows gift groups in a sticky-header list: each ALLCommonGifts group is one list row holding a
 * GridView of its gifts, and the group's gift tag is the sticky header above it. Every getView
 * call builds a fresh GiftItemAdapter from the group's gifts and the current pressed_id, so a
 * changed selection appears after notifyDataSetChanged or refreshData. Clicks in each grid go to a
 * GiftClickListener made with this adapter and that group's gifts.
 */
package com.rensano.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import com.rensano.android.R;
import com.rensano.android.bean.ALLCommonGifts;
import com.rensano.android.bean.NewGift;
import com.rensano.android.ui.component.GiftPage;
import com.rensano.android.views.MyGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * GridView Adapter 分组显示礼物
 * 
 */
public class GiftRoomAdapter extends BaseAdapter implements
		StickyListHeadersAdapter {

	Context context;
	GiftPage giftPage;
	private List<ALLCommonGifts> groups;
	/**
	 * Goods id of the pressed gift, read on each getView; 0 means no selection.
	 */
	public int pressed_id;
	private GiftItemAdapter itemAdapter;

	public GiftRoomAdapter(Context context, GiftPage page,
			List<ALLCommonGifts> groups) {
		this.context = context;
		this.groups = groups;
		this.giftPage = page;
	}

	@Override
	public int getCount() {
		return groups.size();
	}

	@Override
	public long getHeaderId(int position) {
		// Using the position as the header id gives every group its own header.
		return position;
	}

	/*
	 * 采用ListView的 StickyListHeaders 分组当做头来显示（显示），每组礼物用GridView显示
	 */
	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		String groupName = groups.get(position).getGiftTag();
		GroupHeaderViewHolder holder = null;
		if (convertView == null) {
			holder = new GroupHeaderViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					2130903078, null);
			holder.titleText = (TextView) convertView
					.findViewById(R.id.gift_header_text);
			convertView.setTag(holder);
		} else {
			holder = (GroupHeaderViewHolder) convertView.getTag();
		}
		// Two named groups get their own header backgrounds; any other tag gets the default one.
		if ("私人订制".equals(groupName)) {
			holder.titleText.setBackgroundResource(2130837650);
		} else if ("包裹".equals(groupName)) {
			holder.titleText.setBackgroundResource(2130837651);
		} else {
			holder.titleText
					.setBackgroundResource(2130837649);
		}

		holder.titleText.setText(groupName);
		return convertView;
	}

	@Override
	public Object getItem(int position) {
		return groups.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ArrayList<NewGift> gifts = groups.get(position).getGifts();
		GiftGridViewHolder holder = null;
		if (convertView == null) {
			holder = new GiftGridViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					2130903112, null);
			holder.gridView = (MyGridView) convertView
					.findViewById(R.id.gift_gridview);
			convertView.setTag(holder);
		} else {
			holder = (GiftGridViewHolder) convertView.getTag();
		}

		// itemAdapter is replaced on each call, so it holds only the adapter of the row bound most
		// recently.
		if (pressed_id == 0) {
			itemAdapter = new GiftItemAdapter(context, gifts, 0);
		} else {
			itemAdapter = new GiftItemAdapter(context, gifts, pressed_id);
		}
		holder.gridView.setAdapter(itemAdapter);

		/**
		 * GridView 礼物的点击事件
		 */
		holder.gridView
				.setOnItemClickListener(new GiftClickListener(this, gifts));

		return convertView;
	}

	/**
	 * Swaps in the new group list and redraws, so headers and grids are rebuilt from it.
	 */
	public void refreshData(List<ALLCommonGifts> groups) {
		this.groups = groups;
		notifyDataSetChanged();
	}

}
