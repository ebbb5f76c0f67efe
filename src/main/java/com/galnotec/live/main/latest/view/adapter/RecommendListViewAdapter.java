/*
 * Lists recommendation groups, one row per RecommendInfo, each with its tag name and a grid of
 * hosts built by RecommendItemAdapter. Grid taps go to the shared OnInnerViewClickListener with
 * the tapped HostBean, and row views are recycled through ViewHolder.
 */
package com.galnotec.live.main.latest.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.components.CommonGridView;
import com.galnotec.live.main.latest.bean.RecommendInfo;
import com.galnotec.live.view.OnInnerViewClickListener;
import com.rensano.android.activity.R;

import java.util.List;

public class RecommendListViewAdapter extends BaseAdapter {
	private Context context;
	private List<RecommendInfo> infos;
	private LayoutInflater inflater;
	private OnInnerViewClickListener clickListener;

	public RecommendListViewAdapter(Context context, List<RecommendInfo> infos,
			OnInnerViewClickListener clickListener) {
		this.context = context;
		// There is no null check here, unlike GongHuiAdapter, so infos must be non-null before the
		// list asks for its count.
		this.infos = infos;
		this.inflater = LayoutInflater.from(context);
		this.clickListener = clickListener;
	}

	class ViewHolder {
		TextView tagView;
		CommonGridView gridView;

	}

	@Override
	public int getCount() {
		return infos.size();
	}

	@Override
	public Object getItem(int position) {
		return infos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final RecommendInfo info = infos.get(position);
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.recommend_item, null);
			holder = new ViewHolder();
			holder.tagView = (TextView) convertView.findViewById(R.id.tagName);
			holder.gridView = (CommonGridView) convertView
					.findViewById(R.id.recommend_grid);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Built fresh on each bind, because the recycled grid may hold another group's hosts.
		RecommendItemAdapter adapter = new RecommendItemAdapter(context,
				info.getList());
		holder.gridView.setAdapter(adapter);
		holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The position comes from this row's grid, so it indexes info's host list; the
				// view argument is null.
				clickListener.onInnerViewClick(null, info.getList().get(
						position));

			}
		});

		holder.tagView.setText(info.getTagName());
		return convertView;
	}

}
