/*
 * Adapter for a two-column grid of guild cover images. Each cell loads its host's familyIcon
 * through the shared image loader and takes a fixed width-to-height ratio worked out from the
 * screen width. Tapping a cell opens the room for that host.
 */
package com.rensano.android.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.android.frame.VLApplication;
import com.android.frame.utils.VLDensityUtils;
import com.rensano.android.R;
import com.rensano.android.app.Xiu8ImageLoaderModel;
import com.rensano.android.app.Xiu8ImageUrlUtils;
import com.rensano.android.attention.HostBean;
import com.rensano.android.room.RoomActivity;

import java.util.List;

/**
 * @ClassName: FamilyCommonGridAdapter
 * @Description: 公会封面的宫格显示．
 */
public class FamilyCommonGridAdapter extends BaseAdapter {

	private int itemWidth;
	private Xiu8ImageLoaderModel imageLoader;
	private int screenWidth;
	List<HostBean> hosts;

	Context context;

	private class ViewHolder {
		ImageView imageView;

	}

	public FamilyCommonGridAdapter(Context context, List<HostBean> hosts) {
		this.context = context;
		this.hosts = hosts;
		imageLoader = VLApplication.instance().getModel(Xiu8ImageLoaderModel.class);
		// Read once; the cell heights worked out in getView depend on it.
		screenWidth = VLDensityUtils.getScreenWidth();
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
		ViewHolder viewHolder;
		// A recycled view already carries its holder in its tag, so inflating and looking up the
		// image view happen once per cell view.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.list_item_main_family_common_gridview, parent, false);
			viewHolder.imageView = (ImageView) convertView.findViewById(R.id.item_main_gridview_item_image);
			convertView.setTag(viewHolder);
		}

		viewHolder = (ViewHolder) convertView.getTag();
		imageLoader.displayImage(Xiu8ImageUrlUtils.getFamilyUrl(hosts.get(position).familyIcon), viewHolder.imageView);

		// 调整高度,宽度固定为300px，高度固定为90
		itemWidth = (screenWidth - VLDensityUtils.dip2px(21)) / 2;
		ViewGroup.LayoutParams params = convertView.getLayoutParams();
		// Keeps a 300:90 ratio: a 1080-pixel screen at density 3 gives (1080 - 63) / 2 = 508 wide
		// and 508 * 90 / 300 = 152 high.
		int height = (itemWidth * 90) / (300);
		params.height = height;
		// A new listener on each bind makes a recycled view open the host at its current position.
		convertView.setOnClickListener(new ItemClickListener(this, position));
		return convertView;
	}

	/** 点公会封面进公会房 */
	static final class ItemClickListener implements View.OnClickListener {
		private final FamilyCommonGridAdapter adapter;
		private final int position;

		ItemClickListener(FamilyCommonGridAdapter adapter, int position) {
			this.adapter = adapter;
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			RoomActivity.startSelf(adapter.context, adapter.hosts.get(position));
		}
	}
}
