/*
 * Adapter behind the recommendation sticky list; each item is one section, drawn as a grid row
 * under its own sticky header. getView uses two grid columns for the TAG_ID_TOP section and three
 * for the others, and hands the section's hosts to a new RecommendGridAdapter. getHeaderView shows
 * the label name and a position-based icon, and sends taps on "more" to headerClickListener with
 * the label's tag id. Both methods keep a view holder as the view's tag.
 */
package com.rensano.android.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import com.rensano.android.R;
import com.rensano.android.components.Xiu8GridView;
import com.rensano.android.room.DrawableResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class RecommendFragmentAdapter extends BaseAdapter implements
		StickyListHeadersAdapter {

	private Context context;

	private List<RecommendFragmentAdapter$StickyListItemData> items = new ArrayList<RecommendFragmentAdapter$StickyListItemData>();

	public RecommendFragmentAdapter(Context context,
			List<RecommendFragmentAdapter$StickyListItemData> items) {
		this.context = context;
		// Keeps the caller's list itself, so later changes to that list show up here; a null list
		// would fail in getCount.
		this.items = items;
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
		RecommendFragmentAdapter$StickyListItemData data = items.get(position);
		RecommendItemViewHolder holder;
		if (convertView == null) {
			holder = new RecommendItemViewHolder();
			convertView = LayoutInflater.from(context).inflate(2130903117, null);
			holder.gridView = (Xiu8GridView) convertView.findViewById(R.id.gridview);
			convertView.setTag(holder);
		} else {
			holder = (RecommendItemViewHolder) convertView.getTag();
		}
		// The column count is set on every bind because a recycled row may have held the other
		// kind of section.
		if (data.mHostLabel.tagId == RecommendFragment.TAG_ID_TOP) {
			holder.gridView.setNumColumns(2);
		} else {
			holder.gridView.setNumColumns(3);
		}
		// A fresh grid adapter on each bind; the section's tag id goes along with its hosts.
		RecommendGridAdapter adapter = new RecommendGridAdapter(context,data.mHostBeans,data.mHostLabel.tagId);
		holder.gridView.setAdapter(adapter);
		return convertView;
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		final RecommendFragmentAdapter$StickyListItemData data = items.get(position);
		RecommendHeaderViewHolder holder;
		if (convertView == null) {
			holder = new RecommendHeaderViewHolder();
			convertView = LayoutInflater.from(context).inflate(2130903118, null);
			holder.titleView=(TextView)convertView.findViewById(R.id.recommend_listview_header_title);
			holder.moreView=(TextView)convertView.findViewById(R.id.recommend_listview_header_mores);
			holder.iconView=(ImageView)convertView.findViewById(R.id.recommend_listview_header_icon);
			convertView.setTag(holder);
		} else {
			holder=(RecommendHeaderViewHolder)convertView.getTag();
		}
		holder.titleView.setText(data.mHostLabel.tagName);
		// The icon depends on the section's position, not on its label.
		holder.iconView.setImageResource(DrawableResourceUtils.getRecommendHeaderIcon(position));
		holder.moreView.setOnClickListener(new View.OnClickListener(){
			//处理点击更多
			public void onClick(View v) {
				// Read at tap time, so a listener set after the header was drawn still gets the
				// click.
				if (headerClickListener != null) {
					headerClickListener.onClick(data.mHostLabel.tagId);
				}
			}
		});
		return convertView;
	}

	@Override
	public long getHeaderId(int position) {
		// Using the position gives every section its own header, so no two sections share one.
		return position;
	}

	RecommendFragmentAdapter$OnHeaderClickListener headerClickListener;

	public void setOnHeaderClickListener(
			RecommendFragmentAdapter$OnHeaderClickListener headerClickListener) {
		this.headerClickListener = headerClickListener;
	}

	/** 行内视图 */
	static final class RecommendItemViewHolder {
		Xiu8GridView gridView;
	}

	/** 行内视图 */
	static final class RecommendHeaderViewHolder {
		TextView titleView;
		TextView moreView;
		ImageView iconView;
	}
}
