/*
 * Binds each host in a list to a row showing an image loaded from the host's live URL, the full
 * nickname and the view count. Rows are inflated once and reused through a holder stored in the
 * view's tag. The constructor builds one set of Universal Image Loader options that every row
 * shares. The list is kept by reference, so edits to it need notifyDataSetChanged to show.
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
import com.rensano.android.bean.Host_;

import java.util.List;

public class SearchRecommendAdapter extends BaseAdapter {

	private Context context;
	private List<Host_> hosts;

	DisplayImageOptions displayOptions;

	public SearchRecommendAdapter(Context context, List<Host_> hosts) {
		this.context = context;
		this.hosts = hosts;

		// Same loading policy as the grid tiles: both caches on, view reset before loading, 150 ms
		// delay, power-of-two downsampling, RGB_565 bitmaps and a placeholder for loading or an
		// empty URL.
		displayOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisk(true)
				.resetViewBeforeLoading(true)
				.delayBeforeLoading(150)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.showImageOnLoading(R.drawable.live_place_holder)
				.showImageForEmptyUri(R.drawable.live_place_holder).build();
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
		// The host is read before any view work, so an out-of-range position throws before
		// anything is inflated.
		Host_ hostBean = hosts.get(position);
		SearchRecommendViewHolder recommendViewHolder;
		if (convertView == null) {
			// A new holder is made only for a fresh row; reused rows get theirs back from the tag.
			recommendViewHolder = new SearchRecommendViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.search_result_anchor_recommend_item, null);
			recommendViewHolder.avatar = (ImageView) convertView
					.findViewById(R.id.search_recommend_avatar_imageview);
			recommendViewHolder.nickText = (TextView) convertView
					.findViewById(R.id.search_recommend_nickname_textview);
			recommendViewHolder.viewsText = (TextView) convertView
					.findViewById(R.id.search_recommend_views_textview);
			convertView.setTag(recommendViewHolder);
		} else {
			recommendViewHolder = (SearchRecommendViewHolder) convertView.getTag();
		}
		// Because the options reset the view first, a reused row shows the placeholder until this
		// host's image arrives, not the previous row's image.
		ImageLoader.getInstance().displayImage(hostBean.getLive(),
				recommendViewHolder.avatar, displayOptions);
		recommendViewHolder.nickText.setText(hostBean.getNick());
		recommendViewHolder.viewsText.setText(hostBean.getViews());
		return convertView;
	}
}
