/*
 * Renders hosts as hall grid cells, each with a truncated nickname, a viewer count or offline
 * text, a live status badge and a cover image sized from the item width. Delete mode, switched by
 * setIsShowDelete, turns the status badge into a clickable delete icon and starts an animation on
 * the cover. Those clicks go to a HostItemClickListener, and cancelAttention sends the request for
 * the logged-in user. getView stores the current host in a field that updateHolder then reads, so
 * updateHolder is valid only right after getView has set it.
 */
package com.rensano.android.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.rensano.android.R;
import com.rensano.android.bean.Host_;
import com.rensano.android.bean.User_;
import com.rensano.android.engine.CancelAttentionEngine;
import com.rensano.android.utils.SaveUserInfoUtils;

import java.util.List;

/**
 * 大厅 GridView Adapter
 */
public class HallGridViewAdapter extends BaseAdapter {

	List<Host_> hosts;
	Context context;
	/**
	 * Read once at construction from the saved login info, so a login made after construction is
	 * not seen here.
	 */
	private User_ user;
	DisplayImageOptions displayOptions;

	private boolean deleteMode;

	/**
	 * Shared between getView and updateHolder: it is set to the host at the current position just
	 * before updateHolder reads its flag.
	 */
	Host_ host;

	/**
	 * Cell width in pixels; the cover is this wide and two thirds as tall, so 300 gives a 300 by
	 * 200 cover.
	 */
	private int itemWidth;

	public HallGridViewAdapter(Context context, List<Host_> hosts, int itemWidth) {
		this.hosts = hosts;
		this.context = context;
		this.itemWidth = itemWidth;
		displayOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisk(true)
				.resetViewBeforeLoading(true).delayBeforeLoading(150)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.showImageOnLoading(2130837696)
				.showImageForEmptyUri(2130837696).build();
		user = SaveUserInfoUtils.isUserLogin(this.context);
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		HostViewHolder holder = null;

		if (convertView == null) {
			holder = new HostViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					2130903080, null);
			holder.statusIcon = (ImageView) convertView
					.findViewById(R.id.hall_hot_item_status);
			holder.viewsText = (TextView) convertView
					.findViewById(R.id.hall_hot_item_viewer);
			holder.nickText = (TextView) convertView
					.findViewById(R.id.hall_hot_item_nick);
			holder.liveLabel = (ImageView) convertView
					.findViewById(R.id.hall_hot_item_img_left);
			holder.coverImage = (ImageView) convertView
					.findViewById(R.id.hall_hot_item_img);
			convertView.setTag(holder);
		} else {
			holder = (HostViewHolder) convertView.getTag();
		}
		host = new Host_();

		host = hosts.get(position);

		String nickText;
		String tempNick = host.getNick();
		// Nicknames longer than six characters keep the first six plus an ellipsis, so "abcdefgh"
		// becomes "abcdef...".
		if (tempNick.length() > 6) {
			nickText = host.getNick().substring(0, 6) + "...";
		} else {
			nickText = tempNick;
		}
		holder.nickText.setText(nickText);
		String viewerNum = host.getViews();
		updateHolder(holder, viewerNum);
		RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
				itemWidth, (int) (itemWidth / 1.5));
		holder.coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
		holder.coverImage.setLayoutParams(param);
		ImageLoader.getInstance().displayImage(host.getLive(),
				holder.coverImage, displayOptions);
		// In delete mode the status badge set by updateHolder above is replaced by the delete icon
		// and made visible, even for a host that is not live.
		if (deleteMode) {
			holder.statusIcon.setVisibility(View.VISIBLE);
			holder.statusIcon
					.setBackgroundResource(2130837681);
			holder.statusIcon.setPadding(10, 10, 10, 10);

			Animation anim = AnimationUtils.loadAnimation(context,
					2130968584);
			holder.coverImage.startAnimation(anim);
			holder.statusIcon
					.setOnClickListener(new HostItemClickListener(this, holder,
							position));
		} else {
			// Outside delete mode the status is applied again, and its clearAnimation call stops
			// any animation a recycled cell may still be running from delete mode.
			updateHolder(holder, viewerNum);
		}
		return convertView;
	}

	public void setIsShowDelete(boolean isDelete) {
		this.deleteMode = isDelete;
		notifyDataSetChanged();
	}

	private void updateHolder(HostViewHolder holder, String viewerNum) {
		String status = host.getFlag();
		// An empty flag leaves the badge, label and viewer text as the recycled view had them.
		if (TextUtils.isEmpty(status))
			;
		else if (status.equals("0")) {// 直播间正在直播
			holder.statusIcon.setVisibility(View.VISIBLE);
			holder.statusIcon.setBackgroundResource(2130837683);
			holder.liveLabel.setBackgroundResource(2130837688);
			holder.coverImage.clearAnimation();
			holder.viewsText.setText(viewerNum);
		} else {
			// Any flag other than "0" counts as not live.
			holder.statusIcon.setVisibility(View.GONE);
			holder.liveLabel.setBackgroundResource(2130837684);
			holder.coverImage.clearAnimation();
			holder.viewsText.setText("未开播");
		}
	}

	/**
	 * 取消关注
	 */
	final void cancelAttention(final ImageView tempView, final int position,
			final String userId) {
		CancelAttentionCallback callback = new CancelAttentionCallback(this,
				position, tempView);
		CancelAttentionEngine engine = new CancelAttentionEngine(callback);
		// Without a logged-in user no request is sent.
		if (user != null) {
			engine.cancelAttentionHost(user.getUser_id(), userId);
		}
	}
}
