/*
 * Adapter for a grid of host tiles, each showing a head picture, a nickname, view and time
 * figures, and a live marker. The constructor fixes the column count, whether heads are animated
 * GIFs, and which GIF size to fetch. getView sizes each tile from the screen width and column
 * count, then loads either a static image through the image loader or GIF bytes from the network.
 * A GIF download can finish after its tile has been recycled, so the view's tag holds the latest
 * callback and only that one may paint. Tapping a tile opens the room for that tile's host.
 */
package com.rensano.android.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.frame.VLAsyncHandler;
import com.android.frame.utils.VLBitmapUtils;
import com.android.frame.utils.VLDensityUtils;
import com.rensano.android.R;
import com.rensano.android.app.Xiu8Application;
import com.rensano.android.app.Xiu8ImageLoaderModel;
import com.rensano.android.app.Xiu8ImageUrlUtils;
import com.rensano.android.attention.HostBean;
import com.rensano.android.room.RoomActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class HostCommonGridAdapter extends BaseAdapter {


	/**
	 * Values for headType that pick the large or the small GIF head URL.
	 */
	public static final int GIF_BIG_HEAD = 0;
	public static final int GIF_SMALL_HEAD = 1;

	private int columnWidth;
	private int screenWidth;
	private Xiu8ImageLoaderModel imageLoader;
	private  List<HostBean> hosts = new ArrayList<HostBean>();

	Context context;

	private int columns;
	private boolean useGif;
	private int headType;

	private LayoutInflater inflater;

	public HostCommonGridAdapter(Context context, List<HostBean> hosts, int columns, boolean useGif, int headType) {
		this.context = context;
		this.hosts = hosts;
		this.columns = columns;
		this.useGif = useGif;
		this.headType = headType;
		imageLoader = Xiu8Application.instance().getModel(Xiu8ImageLoaderModel.class);
		inflater = LayoutInflater.from(context);
		screenWidth = VLDensityUtils.getScreenWidth();
	}

	private void loadHeadImage(ImageView imageView,HostBean bean) {

		// A null or empty imgVersion is normalised before the URL is built.
		String url = Xiu8ImageUrlUtils.getHeadUrl(bean.broadId, TextUtils.isEmpty(bean.imgVersion)?"":bean.imgVersion, 356);
		imageLoader.displayImage(url, imageView);
	}

	private void setTruncatedText(TextView textView, String str) {
		String result = str;
		// A name longer than six characters keeps its first six and gets an ellipsis: an
		// eight-character nick shows six characters and then three dots.
		if (str.length() > 6) {
			result = str.substring(0, 6) + "...";
		}
		textView.setText(result);
	}

	private void loadGifHead(GifImageView gifHeadView,HostBean bean){
		byte[] gif;
		String url = "";
		if(headType == GIF_BIG_HEAD){
			url = Xiu8ImageUrlUtils.getGifBigHeadUrl(bean.broadId, TextUtils.isEmpty(bean.imgVersion)?"":bean.imgVersion);
		}
		else if(headType == GIF_SMALL_HEAD){
			url = Xiu8ImageUrlUtils.getGifSmallHeadUrl(bean.broadId, TextUtils.isEmpty(bean.imgVersion)?"":bean.imgVersion);
		}

		// Tagging the view with this callback marks it as the view's newest request; a callback
		// from an earlier bind no longer matches and is ignored.
		GifLoadCallback callback = new GifLoadCallback(this, this, 0, gifHeadView);
		gifHeadView.setTag(R.id.item_host_gridview_giftail, callback);
		gif = VLBitmapUtils.getBitmapByteArrayFromNet(url, callback);
		// Bytes the call returns now are shown at once; for null, showGif does nothing and the
		// callback paints after a successful download.
		showGif(gif, gifHeadView);
	}

	// 将GIF数据显示到ImageView上
	private void showGif(byte[] data, ImageView imageView) {
		if (data != null) {
			try {
				// If decoding fails, the trace is printed and the view keeps its earlier drawable.
				imageView.setImageDrawable(new GifDrawable(data));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	private class ViewHolder {
		FrameLayout frameLayout;
		ImageView headView;
		ImageView flagView;
		GifImageView gifHeadView;
		TextView timesView;
		TextView viewsView;
		TextView nickView;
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

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		HostBean bean = hosts.get(position);
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.list_item_tag_feed_host_gridview, parent, false);
			viewHolder.flagView = (ImageView) convertView.findViewById(R.id.item_host_gridview_flag);
			viewHolder.frameLayout = (FrameLayout) convertView.findViewById(R.id.item_host_gridview_framelayout);
			viewHolder.headView = (ImageView) convertView.findViewById(R.id.item_host_gridview_head);
			viewHolder.gifHeadView = (GifImageView) convertView.findViewById(R.id.item_host_gridview_giftail);
			viewHolder.timesView = (TextView) convertView.findViewById(R.id.item_hot_gridview_times);
			viewHolder.viewsView = (TextView) convertView.findViewById(R.id.item_hot_gridview_hot);
			viewHolder.nickView = (TextView) convertView.findViewById(R.id.item_hot_gridview_name);

			convertView.setTag(viewHolder);
		}
		viewHolder = (ViewHolder) convertView.getTag();

		// 判断是不是直播状态
		if (Integer.parseInt(bean.flag) == 0) {
			viewHolder.flagView.setVisibility(View.VISIBLE);
			viewHolder.viewsView.setVisibility(View.VISIBLE);
			viewHolder.timesView.setVisibility(View.VISIBLE);
		} else {
			viewHolder.flagView.setVisibility(View.INVISIBLE);
			viewHolder.viewsView.setVisibility(View.INVISIBLE);
			viewHolder.timesView.setVisibility(View.INVISIBLE);
		}

		if (columns == 2) {
			// Two columns take away 30 dp of gutters: 1080 px at density 3 leaves (1080 - 90) / 2
			// = 495 wide and a 371-pixel frame at 3:4.
			columnWidth = (screenWidth - VLDensityUtils.dip2px(10 + 10 + 10)) / 2;
			ViewGroup.LayoutParams frameParams = viewHolder.frameLayout.getLayoutParams();
			frameParams.height = columnWidth * 3 / 4;
		} else if (columns == 3) {
			// Three columns take away 40 dp and use square frames, for example (1080 - 120) / 3 =
			// 320; the time figure is hidden here even for live hosts. Other column counts keep
			// the frame height from the layout.
			columnWidth = (screenWidth - VLDensityUtils.dip2px(10 + 10 + 10 + 10)) / 3;
			viewHolder.timesView.setVisibility(View.INVISIBLE);
			ViewGroup.LayoutParams frameParams = viewHolder.frameLayout.getLayoutParams();
			frameParams.height = columnWidth;
		}
		viewHolder.timesView.setText(bean.times);
		viewHolder.viewsView.setText(bean.views);
		setTruncatedText(viewHolder.nickView, bean.nick);
		// Each bind sets both visibilities, because a recycled tile may come from either mode.
		if(useGif){
			viewHolder.headView.setVisibility(View.INVISIBLE);
			viewHolder.gifHeadView.setVisibility(View.VISIBLE);
			loadGifHead(viewHolder.gifHeadView,bean);
		}
		else{
			viewHolder.headView.setVisibility(View.VISIBLE);
			viewHolder.gifHeadView.setVisibility(View.INVISIBLE);
			loadHeadImage(viewHolder.headView,bean);
		}
		// Bound on every call so that a recycled tile opens its current host.
		convertView.setOnClickListener(new BeanClickListener(this, bean));
		return convertView;
	}

	public void notifyDataSetChanged(List<HostBean> list) {
		// Swaps in the list and redraws; setList below swaps without notifying, so its caller has
		// to trigger the redraw.
		hosts = list;
		notifyDataSetChanged();
	}

	public void setList(List<HostBean> list) {
		this.hosts = list;
	}

	/** GIF 头像从网络下载完后显示到同一个 view 上 */
	static final class GifLoadCallback extends VLAsyncHandler<byte[]> {
		private final HostCommonGridAdapter adapter;
		private final ImageView gifHeadView;

		GifLoadCallback(HostCommonGridAdapter adapter, Object holder, int schedulerType, ImageView gifHeadView) {
			super(holder, schedulerType);
			this.adapter = adapter;
			this.gifHeadView = gifHeadView;
		}

		@Override
		protected void handle(boolean success) {
			// Paints only while this callback is still the one tagged on the view.
			if (success && gifHeadView.getTag(R.id.item_host_gridview_giftail) == this) {
				adapter.showGif(getParam(), gifHeadView);
			}
		}
	}

	/** 点主播进其直播间 */
	static final class BeanClickListener implements View.OnClickListener {
		private final HostCommonGridAdapter adapter;
		private final HostBean bean;

		BeanClickListener(HostCommonGridAdapter adapter, HostBean bean) {
			this.adapter = adapter;
			this.bean = bean;
		}

		@Override
		public void onClick(View v) {
			RoomActivity.startSelf(adapter.context, bean);
		}
	}
}
