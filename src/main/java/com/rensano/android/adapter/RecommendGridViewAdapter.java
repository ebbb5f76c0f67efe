/*
 * Feeds a grid with one tile per host in the given list: a shortened nickname, a view-count string
 * and a cover image loaded asynchronously by Universal Image Loader into a box sized from the
 * column width. Tiles are inflated once and then reused through a holder kept in the view's tag,
 * so later getView calls only rebind text and image. One set of image options, built in the
 * constructor, is shared by every tile. The list is held by reference, so changes to it appear
 * after notifyDataSetChanged.
 */
package com.rensano.android.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.rensano.android.R;
import com.rensano.android.bean.Host_;

import java.util.List;

public class RecommendGridViewAdapter extends BaseAdapter{
	private List<Host_> hosts;
	private Context context;
	private Host_ currentHost;
	private int columnWidth;

	DisplayImageOptions displayOptions;
	
	public RecommendGridViewAdapter(Context context, List<Host_> hosts, int columnWidth){
		this.hosts = hosts;
		this.context = context;
		this.columnWidth = columnWidth;
		
		// Caches in memory and on disk, blanks the view before each load so a recycled tile never
		// shows the previous host's picture, waits 150 ms before loading, downsamples by powers of
		// two and decodes as RGB_565 to halve bytes per pixel; the placeholder shows while loading
		// and when the URL is empty.
		displayOptions = new DisplayImageOptions.Builder()  
		.cacheInMemory(true)  
	    .cacheOnDisk(true)  
	    .resetViewBeforeLoading(true)  
		.delayBeforeLoading(150)
	    .imageScaleType(ImageScaleType.IN_SAMPLE_INT)  
	    .bitmapConfig(Bitmap.Config.RGB_565)  
	    .showImageOnLoading(R.drawable.live_place_holder)
	    .showImageForEmptyUri(R.drawable.live_place_holder)  
		.build();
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
		// The id is just the position, so it changes whenever items shift in the list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RecommendViewHolder recommendViewHolder;
		if (convertView == null) {
			// Only reached when the grid has no recycled view to offer; storing the holder in the
			// tag lets reused tiles skip the findViewById lookups.
			recommendViewHolder = new RecommendViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.fragment_discover_host_item, null);
			recommendViewHolder.viewsText = (TextView) convertView.findViewById(R.id.fragment_discover_host_num);
			recommendViewHolder.nickText = (TextView) convertView.findViewById(R.id.fragment_discover_nick_name);
			recommendViewHolder.liveImage = (ImageView) convertView.findViewById(R.id.fragment_discover_image);
			convertView.setTag(recommendViewHolder);
		} else {
			recommendViewHolder = (RecommendViewHolder) convertView.getTag();
		}
		currentHost = new Host_();
		currentHost = hosts.get(position);
		String nickStr = currentHost.getNick();
		// getNick must not be null here. Example: "abcdefgh" (8 chars) becomes "abcdef...", while
		// a 6-character name is shown unchanged.
		if (nickStr.length() > 6) {
			nickStr = currentHost.getNick().substring(0, 6) + "...";
		}
		recommendViewHolder.nickText.setText(nickStr);
		String viewsStr = currentHost.getViews();
		recommendViewHolder.viewsText.setText(viewsStr);
		
		//这里根据宽度和高度的比例来调整
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(columnWidth, (int) (columnWidth / 1.5));
		// Height is width divided by 1.5, so a 300 px column gives a 300x200 box (3:2);
		// CENTER_CROP fills that box and trims whatever overflows.
		recommendViewHolder.liveImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
		recommendViewHolder.liveImage.setLayoutParams(params);
		ImageLoader.getInstance().displayImage(currentHost.getLive(), recommendViewHolder.liveImage, displayOptions);
		return convertView;
	}

	public void setIsShowDelete(boolean isDeletable) {
		this.notifyDataSetChanged();
	}
}
