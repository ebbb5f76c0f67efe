/*
 * Two-column host row for VLListView. onViewCreate inflates the row, sizes both covers from the
 * screen width and keeps the child views in a holder. onViewUpdate shows or hides each half, tags
 * it with its HostBean and fills in the nick, cover and live status. A tap on either half logs the
 * source type and a host click, then opens RoomActivity for the tagged host. context and type are
 * instance fields shared by all rows of this type, and they hold whatever the latest onViewCreate
 * set.
 */
package com.rensano.android.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.frame.VLApplication;
import com.brarario.android.vl.VLListView;
import com.android.frame.utils.VLUtils;
import com.rensano.android.R;
import com.rensano.android.app.Xiu8ImageLoaderModel;
import com.rensano.android.attention.HostBean;
import com.rensano.android.census.Utils_CensusBAndU;
import com.rensano.android.room.RoomActivity;

/**
 * 首页推荐列表双列适配
 */
public class RecommendHostType implements View.OnClickListener,
		VLListView.VLListViewType<RecommendHostType.RecommendHostTypeData> {

	private Context context;
	private String type;

	private Xiu8ImageLoaderModel imageLoader = VLApplication.instance()
			.getModel(Xiu8ImageLoaderModel.class);

	private void bindLiveStatus(ImageView ivLive, ImageView ivLiveStatus,
			TextView tvUserCount, String flag, String userCount) {
		// A flag of "0" shows the live icon, the live status image and the viewer count. Any other
		// value hides the live icon and shows the not-live text. flag must not be null.
		if (flag.equals("0")) {// 直播中
			ivLive.setVisibility(View.VISIBLE);
			ivLiveStatus.setImageResource(2130837772);
			tvUserCount.setText(userCount);
		} else {// 暂未开播
			ivLive.setVisibility(View.GONE);
			ivLiveStatus.setImageResource(2130837766);
			tvUserCount.setText("暂未开播");
		}
	}

	private void loadCover(ImageView cover, String url) {
		imageLoader.displayImage(url, cover);
	}

	/**
	 * Names longer than six characters are cut to six plus "...", so "abcdefghi" becomes
	 * "abcdef...". A null name throws.
	 */
	private void setShortName(TextView info, String name) {
		if (name.length() > 6) {
			info.setText(name.substring(0, 6) + "...");
		} else
			info.setText(name);
	}

	/**
	 * 主播点击跳转
	 */
	@Override
	public void onClick(View v) {
		// 统计来源
		if ("attention".equals(type)) {
			Utils_CensusBAndU.censusBAndU(context, "room_from_att");
		} else if ("guard".equals(type)) {
			Utils_CensusBAndU.censusBAndU(context, "room_from_guard");
		} else if ("watched".equals(type)) {
			Utils_CensusBAndU.censusBAndU(context, "room_from_watched");
		}
		// The tag is the half's HostBean, set in onViewUpdate.
		HostBean hostBean = (HostBean)v.getTag();
		// 统计主播点击
		Utils_CensusBAndU.censusBAndU(context, "ranklist");
		// Both ids open the same room. Any other id opens nothing, though both counters above have
		// already been sent.
		switch (v.getId()) {
		case R.id.layout_left:// 点击左侧
			RoomActivity.startSelf( context, hostBean);
			break;
		case R.id.layout_right:// 点击右侧
			RoomActivity.startSelf( context, hostBean);
			break;
		default:
			break;
		}
	}

	/**
	 * 首页推荐列表生成
	 */
	@Override
	public View onViewCreate(VLListView listView, int dataPosition,
			LayoutInflater inflate, ViewGroup parent, RecommendHostTypeData data) {
		// Overwrites the shared fields, so later taps report the type of the last row created,
		// which need not be the tapped row's.
		this.context = listView.getContext();
		this.type = data.mType;
		RecommendHostTypeViewHolder vh = new RecommendHostTypeViewHolder();
		// Cover height is (screen width − 30 dp) / 2 × 3 / 4, in integer pixels. With a 1080 px
		// screen and 30 dp = 90 px: (1080 − 90) / 2 = 495, then 495 × 3 / 4 = 371.
		int px5 = VLUtils.dip2px(30);
		int px2 = VLUtils.getScreenWidth(listView.getContext()) - px5;
		int px3 = px2 / 2;

		View v = inflate.inflate(2130903107, parent, false);
		// 左主布局
		vh.leftLayout = (RelativeLayout) v.findViewById(R.id.layout_left);
		vh.leftLayout.setVisibility(View.VISIBLE);
		// 左封面
		vh.leftCover = (ImageView) v.findViewById(R.id.iv_left_cover);
		vh.leftCover.getLayoutParams().height = px3 * 3 / 4;
		// 左状态
		vh.leftLiveIcon = (ImageView) v.findViewById(R.id.iv_left_status0);
		vh.leftStatusIcon = (ImageView) v.findViewById(R.id.iv_left_stauts1);
		// 左标题
		vh.leftTitle = (TextView) v.findViewById(R.id.tv_left_title);
		vh.leftUserCount = (TextView) v.findViewById(R.id.tv_left_user_count);

		// 右主布局
		vh.rightLayout = (RelativeLayout) v.findViewById(R.id.layout_right);
		vh.rightLayout.setVisibility(View.VISIBLE);
		// 右封面
		vh.rightCover = (ImageView) v.findViewById(R.id.iv_right_cover);
		vh.rightCover.getLayoutParams().height = px3 * 3 / 4;
		// 右状态
		vh.rightLiveIcon = (ImageView) v.findViewById(R.id.iv_right_status0);
		vh.rightStatusIcon = (ImageView) v.findViewById(R.id.iv_right_status1);
		// 右标题
		vh.rightTitle = (TextView) v.findViewById(R.id.tv_right_title);
		vh.rightUserCount = (TextView) v.findViewById(R.id.tv_right_user_count);

		// 传递数据
		v.setTag(vh);
		// Listeners are attached once here; onViewUpdate changes only the tags they read.
		vh.leftLayout.setOnClickListener(this);
		vh.rightLayout.setOnClickListener(this);
		return v;
	}

	@Override
	public void onViewUpdate(VLListView listView, int dataPosition, View v,
			RecommendHostTypeData data, Object dataState) {
		RecommendHostTypeViewHolder vh = (RecommendHostTypeViewHolder) v
				.getTag();

		// 左
		HostBean mLeftHost = data.mLeftHost;
		if (mLeftHost == null) {
			// INVISIBLE rather than GONE keeps the remaining half at its own column width.
			vh.leftLayout.setVisibility(View.INVISIBLE);
		} else {
			vh.leftLayout.setVisibility(View.VISIBLE);
			vh.leftLayout.setTag(data.mLeftHost);
			// If isNoNull() is false, the half stays visible and tagged but keeps the text and
			// images from its previous binding.
			if (mLeftHost.isNoNull()) {
				setShortName(vh.leftTitle, mLeftHost.nick);
				loadCover(vh.leftCover, mLeftHost.live);
				bindLiveStatus(vh.leftLiveIcon, vh.leftStatusIcon, vh.leftUserCount, mLeftHost.flag, mLeftHost.views);
			}
		}

		// 右
		HostBean mRightHost = data.mRightHost;
		if (mRightHost == null) {
			vh.rightLayout.setVisibility(View.INVISIBLE);
		} else {
			vh.rightLayout.setVisibility(View.VISIBLE);
			vh.rightLayout.setTag(data.mRightHost);
			if (mRightHost.isNoNull()) {
				setShortName(vh.rightTitle, mRightHost.nick);
				loadCover(vh.rightCover, mRightHost.live);
				bindLiveStatus(vh.rightLiveIcon, vh.rightStatusIcon, vh.rightUserCount, mRightHost.flag,
						mRightHost.views);
			}
		}
	}

	/** 行内视图 */
	static final class RecommendHostTypeViewHolder {
		RelativeLayout leftLayout;
		ImageView leftCover;
		ImageView leftLiveIcon;
		ImageView leftStatusIcon;
		TextView leftTitle;
		TextView leftUserCount;
		RelativeLayout rightLayout;
		ImageView rightCover;
		ImageView rightLiveIcon;
		ImageView rightStatusIcon;
		TextView rightTitle;
		TextView rightUserCount;
	}

	/**
	 * 首页推荐列表
	 */
	public static class RecommendHostTypeData {
		public HostBean mLeftHost;
		public HostBean mRightHost;
		public String mType;
	}
}
