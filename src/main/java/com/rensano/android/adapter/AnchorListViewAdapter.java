/*
 * Binds a list of AnchorRank entries to ranking rows in a ListView, one row per entry in list
 * order. getView inflates the row layout only for a new view and keeps its children in a
 * ViewHolder stored as the view tag. On every call it fills the rank badge, avatar, level icon,
 * nickname and ID text. Avatars load through the shared ImageLoader singleton, using the options
 * built in the constructor.
 */
package com.rensano.android.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.rensano.android.R;
import com.rensano.android.bean.AnchorRank;
import com.rensano.android.utils.DrawableResourceUtils;

import java.util.ArrayList;

/**
 * 主播榜 Adapter
 * 
 */
public class AnchorListViewAdapter extends BaseAdapter {

	/**
	 * Rank badge drawables indexed by row position, so row 0 gets the first badge; with ten
	 * entries, getView expects the list to hold at most ten ranks.
	 */
	private int[] rankIcons = { 2130837616, 2130837812, 2130837835,
			2130837635, 2130837611, 2130837825, 2130837822, 2130837604,
			2130837754, 2130837834 };

	DisplayImageOptions displayOptions;

	private Context context;
	private ArrayList<AnchorRank> ranks;

	public AnchorListViewAdapter(Context context, ArrayList<AnchorRank> ranks) {
		this.context = context;
		this.ranks = ranks;
		// Built once and reused by every getView call: images are cached in memory and on disk,
		// decoded as RGB_565 and loaded after a 150 ms delay, and one placeholder shows both while
		// loading and for an empty URI.
		displayOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisk(true)
				.resetViewBeforeLoading(true).delayBeforeLoading(150)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.showImageOnLoading(2130837696)
				.showImageForEmptyUri(2130837696).build();
	}

	@Override
	public int getCount() {
		return ranks.size();
	}

	@Override
	public Object getItem(int position) {
		return ranks.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		AnchorRank item = ranks.get(position);
		// Recycled rows reuse the holder from the tag, so every child below must be set again on
		// each call, or values from an earlier entry would remain in a reused row.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					2130903060, null);
			holder.rankIcon = (ImageView) convertView
					.findViewById(R.id.anchor_item_rank);
			holder.avatarImage = (ImageView) convertView
					.findViewById(R.id.anchor_item_photo);
			holder.nickText = (TextView) convertView
					.findViewById(R.id.anchor_item_nick);
			holder.levelIcon = (ImageView) convertView
					.findViewById(R.id.anchor_item_grade_icon);
			holder.idText = (TextView) convertView
					.findViewById(R.id.anchor_item_id);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.rankIcon.setImageResource(rankIcons[position]);
		StringBuilder sb = new StringBuilder();
		// The avatar URL is a fixed prefix plus the user id and ".jpg"; a user id of 123 ends the
		// URL in "/123.jpg".
		sb.append("http://image.cache.example/avatar/55/55/");
		sb.append(item.getUserId());
		sb.append(".jpg");
		
		ImageLoader.getInstance().displayImage(sb.toString(),
				holder.avatarImage, displayOptions);
		holder.levelIcon.setImageResource(DrawableResourceUtils
				.getHostLevel(item.getLevel() + ""));
		if (!"".equals(item.getNick())) {
			holder.nickText.setText(item.getNick());
		} else {
			holder.nickText.setText("无");
		}
		// show the cool number only when one is set, else the user id
		if (item.getCoolNumber() != null && !"".equals(item.getCoolNumber())
				&& !"0".equals(item.getCoolNumber())) {
			holder.idText.setText("ID:" + item.getCoolNumber());
		} else {
			// A cool number of "0" counts as unset, the same as null or empty.
			holder.idText.setText("ID:" + item.getUserId());
		}
		return convertView;
	}

	public class ViewHolder {
		ImageView rankIcon;
		ImageView avatarImage;
		TextView nickText;
		ImageView levelIcon;
		TextView idText;
	}

}
