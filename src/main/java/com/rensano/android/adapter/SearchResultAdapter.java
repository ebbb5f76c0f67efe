/*
 * Turns each host in a search-result list into a row with an "ID:" label, nickname, level badge,
 * status icon and avatar. The avatar URL is built from the user id, not taken from the host
 * object, and the level badge comes from DrawableResourceUtils. Rows are inflated once and
 * recycled through a holder in the view's tag. A single set of image options from the constructor
 * serves all rows.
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
import com.rensano.android.utils.DrawableResourceUtils;

import java.util.List;

public class SearchResultAdapter extends BaseAdapter {

	private Context context;
	private List<Host_> hosts;

	DisplayImageOptions displayOptions;

	public SearchResultAdapter(Context context, List<Host_> hosts) {
		this.context = context;
		this.hosts = hosts;

		// Both caches on, view reset before each load, 150 ms delay, power-of-two downsampling,
		// RGB_565 decoding and a placeholder for loading or an empty URL.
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
		Host_ hostBean = hosts.get(position);
		SearchResultViewHolder searchResultViewHolder;
		if (convertView == null) {
			// Lookups happen once per inflated row; the holder in the tag carries them to later
			// calls.
			searchResultViewHolder = new SearchResultViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.search_result_item, null);
			searchResultViewHolder.avatar = (ImageView) convertView
					.findViewById(R.id.search_result_avatar_imageView);
			searchResultViewHolder.nickText = (TextView) convertView
					.findViewById(R.id.search_result_nickname_tv);
			searchResultViewHolder.idText = (TextView) convertView
					.findViewById(R.id.search_result_id_tv);
			searchResultViewHolder.levelImage = (ImageView) convertView
					.findViewById(R.id.search_result_level_imageview);
			searchResultViewHolder.statusImage = (ImageView) convertView
					.findViewById(R.id.search_reslut_status_imageview);
			convertView.setTag(searchResultViewHolder);
		} else {
			searchResultViewHolder = (SearchResultViewHolder) convertView
					.getTag();
		}
		// Example: user id 42 is shown as "ID:42".
		searchResultViewHolder.idText.setText("ID:" + hostBean.getUserId());
		searchResultViewHolder.nickText.setText(hostBean.getNick());
		// Comparing with the literal first keeps a null status from throwing. Status "1" hides the
		// icon but keeps its space (INVISIBLE, not GONE), so the row layout does not shift; any
		// other value, null included, shows it. Both branches set visibility because a recycled
		// row may carry the other state.
		if ("1".equals(hostBean.getStatus())) {
			searchResultViewHolder.statusImage.setVisibility(View.INVISIBLE);
		} else {
			searchResultViewHolder.statusImage.setVisibility(View.VISIBLE);
		}
		// Example: user id 42 loads ".../avatar/55/55/42.jpg" from the image host.
		ImageLoader.getInstance().displayImage(
				"http://image.cache.example/avatar/55/55/" + hostBean.getUserId() + ".jpg",
				searchResultViewHolder.avatar, displayOptions);
		// The host's level is mapped to a drawable resource id, so the badge is a local image, not
		// a download.
		searchResultViewHolder.levelImage
				.setImageResource(DrawableResourceUtils.getHostLevel(hostBean
						.getLevel()));
		return convertView;
	}
}
