/*
 * Fills a three-column grid of recommended hosts, one square card per HostBean with a live label
 * and a medium avatar. getView inflates a new card on every call and ignores convertView, a
 * pattern the ViewHolder lint suppression covers.
 */
package com.galnotec.live.main.latest.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.android.frame.utils.VLDensityUtils;
import com.galnotec.live.app.WboImageLoaderModel;
import com.galnotec.live.app.utils.WboImageUrlUtils;
import com.galnotec.live.main.HostBean;
import com.galnotec.live.view.CustomShandowIv;
import com.rensano.android.activity.R;

import java.util.List;

@SuppressLint("ViewHolder")
public class RecommendItemAdapter extends BaseAdapter {
	private Context context;
	private List<HostBean> hosts;
	private LayoutInflater inflater;

	private final int columnCount = 3;
	/**
	 * Plain pixels, not converted from dp.
	 */
	private int spacing = 12;
	@SuppressWarnings("deprecation")
	private int screenWidth = VLDensityUtils.getScreenWidth();
	private int gap = spacing / (columnCount);
	private int itemWidth = (screenWidth - spacing) / (columnCount);
	/**
	 * On a 1080-pixel screen each card is (1080 - 12) / 3 = 356 pixels wide and just as tall.
	 */
	private int itemHeight = (screenWidth - spacing) / (columnCount);

	public RecommendItemAdapter(Context c, List<HostBean> hosts) {
		context = c;
		this.hosts = hosts;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return hosts.size();
	}

	@Override
	public Object getItem(int position) {
		return hosts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HostBean bean = hosts.get(position);
		// Because the view is always new, the size and state set below always start from the
		// layout defaults.
		convertView = inflater.inflate(R.layout.recommend_grid_item, null);
		CustomShandowIv item = (CustomShandowIv) convertView
				.findViewById(R.id.grid_item);
		item.getLayoutParams().width = itemWidth;
		item.getLayoutParams().height = itemHeight;

		// 1 表示正在直播
		if (bean.getLiveState() == 1) {
			item.getItemStateTv().setVisibility(View.VISIBLE);
			item.setItemState(R.string.item_live_state);
		} else {
			// Hosts that are not live have their label hidden.
			item.getItemStateTv().setVisibility(View.GONE);
		}
        WboImageLoaderModel.getInstance().displayImage(WboImageUrlUtils.getAvatarMediumUrl(bean.getAvatar()),item.getItemImage());
		return convertView;
	}

}
