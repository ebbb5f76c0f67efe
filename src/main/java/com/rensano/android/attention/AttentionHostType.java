/*
 * Renders one row of a two-column host list. onViewCreate inflates the row and sizes both images,
 * and onViewUpdate fills each side from AttentionHostTypeData, hiding a side whose host is null. A
 * long press on an attention row sets the delete flag on the shared AttentionModel and recommits
 * the list, after which each shown host shakes and shows a delete icon whose click cancels the
 * follow. Message 983065 schedules a recommit, and a successful cancel broadcasts 983090. Tapping
 * a side logs census events and opens RoomActivity with the host stored in that side's tag.
 */
package com.rensano.android.attention;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.frame.VLApplication;
import com.android.frame.utils.VLDensityUtils;
import com.brarario.android.vl.VLListView;
import com.android.frame.VLMessageManager;
import com.android.frame.VLAsyncHandler;
import com.android.frame.VLBlock;
import com.android.frame.VLScheduler;
import com.rensano.android.R;
import com.rensano.android.app.Xiu8Application;
import com.rensano.android.app.Xiu8ImageLoaderModel;
import com.rensano.android.census.Utils_CensusBAndU;
import com.rensano.android.room.RoomActivity;
import com.rensano.android.user.UserModel;

// 关注列表的列表项，每行显示左右两个主播
public class AttentionHostType implements View.OnClickListener,
		VLListView.VLListViewType<AttentionHostType.AttentionHostTypeData>, VLMessageManager.VLMessageHandler {

	/**
	 * context, type and listView are overwritten by every onViewCreate call, so they hold the
	 * values from the latest row created by this instance.
	 */
	Context context;

	private Xiu8ImageLoaderModel imageLoaderModel = VLApplication.instance()
			.getModel(Xiu8ImageLoaderModel.class);

	private String type;

	private UserModel userModel;

	AttentionModel attentionModel;
	VLListView listView;

	/**
	 * Registers for message 983065 at construction, so each instance gets its own onMessage call.
	 */
	public AttentionHostType() {
		userModel = Xiu8Application.instance().getModel(UserModel.class);
		attentionModel = Xiu8Application.instance().getModel(
				AttentionModel.class);
		Xiu8Application.instance().getMessageManager()
				.registerMessageHandler(this, 983065);
	}

	/**
	 * A flag of "0" means live, which shows the icon and the viewer count; any other value shows
	 * the not-live image and text. flag must be non-null, since equals is called on it.
	 */
	private void setLiveStatus(ImageView avatorIcon, ImageView liveStatus,
			TextView viewers, String flag, String views) {
		if (flag.equals("0")) {
			avatorIcon.setVisibility(View.VISIBLE);
			liveStatus.setImageResource(R.drawable.xiu8_item_liveaudiencestatus);
			viewers.setText(views);
		} else {
			avatorIcon.setVisibility(View.GONE);
			liveStatus.setImageResource(R.drawable.xiu8_item_livestatus);
			viewers.setText("暂未开播");
		}
	}

	private void loadImage(ImageView imageView, String url) {
		imageLoaderModel.displayImage(url, imageView);
	}

	private void setShortNick(TextView textView, String nick) {
		// Keeps at most six characters plus an ellipsis, so a nine-character nick becomes its
		// first six followed by "...". nick must be non-null.
		textView.setText(nick.length() > 6 ? nick.substring(0, 6) + "..." : nick);
	}

	@Override
	public View onViewCreate(VLListView listView, int dataPosition,
			LayoutInflater inflater, ViewGroup parent, AttentionHostTypeData data) {
		View view = null;
		context = listView.getContext();
		this.listView = listView;
		type = data.mType;
		HostViewHolder viewHolder = new HostViewHolder();
		// Each image is half the screen width in a 4:3 box; on a 1080-pixel-wide screen that is
		// 540 wide by 405 high.
		int livePicturesWidth = VLDensityUtils.getScreenWidth() / 2;
		view = inflater.inflate(R.layout.attention_item_div, parent, false);
		viewHolder.leftLayout = (RelativeLayout) view
				.findViewById(R.id.item_left);
		viewHolder.leftLayout.setVisibility(View.VISIBLE);
		viewHolder.leftImage = (ImageView) view
				.findViewById(R.id.iv_middle_live);
		ViewGroup.LayoutParams paramsImage = viewHolder.leftImage.getLayoutParams();
		paramsImage.width = livePicturesWidth;
		paramsImage.height = livePicturesWidth * 3 / 4;
		viewHolder.leftIcon = (ImageView) view
				.findViewById(R.id.iv_before_longtap);
		viewHolder.leftStatus = (ImageView) view
				.findViewById(R.id.iv_living_status_left);
		viewHolder.leftNick = (TextView) view.findViewById(R.id.tv_name);
		viewHolder.leftViews = (TextView) view.findViewById(R.id.tv_audience);

		viewHolder.rightLayout = (RelativeLayout) view
				.findViewById(R.id.item_right);
		viewHolder.rightLayout.setVisibility(View.VISIBLE);
		viewHolder.rightImage = (ImageView) view
				.findViewById(R.id.iv_right_live);
		ViewGroup.LayoutParams rightParams = viewHolder.rightImage.getLayoutParams();
		rightParams.width = livePicturesWidth;
		rightParams.height = livePicturesWidth * 3 / 4;
		viewHolder.rightIcon = (ImageView) view
				.findViewById(R.id.iv_right_longtap);
		viewHolder.rightStatus = (ImageView) view
				.findViewById(R.id.iv_living_status_right);
		viewHolder.rightNick = (TextView) view
				.findViewById(R.id.tv_name_faker);
		viewHolder.rightViews = (TextView) view.findViewById(R.id.tv_audience1);

		// The holder is stored on the row view so onViewUpdate can reach the child views without
		// searching again.
		view.setTag(viewHolder);
		// Both sides share this instance as their click listener; onClick tells them apart by view
		// id and reads the host from the tag set in onViewUpdate.
		viewHolder.leftLayout.setOnClickListener(AttentionHostType.this);
		viewHolder.rightLayout.setOnClickListener(AttentionHostType.this);
		return view;
	}

	@Override
	public void onViewUpdate(VLListView listView, int dataPosition, View view,
			AttentionHostTypeData data, Object msg) {

		HostViewHolder viewHolder = (HostViewHolder) view.getTag();
		// 左边
		HostBean leftHost = data.mLeftHost;
		// An empty side is made invisible rather than gone, so it still takes up its space and the
		// other side keeps its position.
		if (leftHost == null) {
			viewHolder.leftLayout.setVisibility(View.INVISIBLE);
		} else {
			viewHolder.leftLayout.setVisibility(View.VISIBLE);
			// The tag carries the host to onClick.
			viewHolder.leftLayout.setTag(data.mLeftHost);
			setShortNick(viewHolder.leftNick, leftHost.nick);
			loadImage(viewHolder.leftImage, leftHost.live);
			setLiveStatus(viewHolder.leftIcon, viewHolder.leftStatus,
					viewHolder.leftViews, leftHost.flag, leftHost.views);
		}

		// 右边
		HostBean rightHost = data.mRightHost;
		if (rightHost == null) {
			viewHolder.rightLayout.setVisibility(View.INVISIBLE);
		} else {
			viewHolder.rightLayout.setVisibility(View.VISIBLE);
			viewHolder.rightLayout.setTag(data.mRightHost);
			setShortNick(viewHolder.rightNick, rightHost.nick);
			loadImage(viewHolder.rightImage, rightHost.live);
			setLiveStatus(viewHolder.rightIcon, viewHolder.rightStatus,
					viewHolder.rightViews, rightHost.flag, rightHost.views);
		}

		// Only attention rows get long-press listeners, so from this class only that list can
		// enter delete mode.
		if (type != null && type.equals("attention")) {
			// 长按监听
			viewHolder.leftLayout
					.setOnLongClickListener(new LeftHostLongClickListener(
							this, listView));
			viewHolder.rightLayout
					.setOnLongClickListener(new RightHostLongClickListener(
							this, listView));
		}

		// 长按删除动画
		if (attentionModel.mIsAttentionDelete) {
			// 左边删除
			if (leftHost != null) {
				Animation shake = AnimationUtils.loadAnimation(context,
						R.anim.attention_delete_shake);// 加载动画资源文件
				viewHolder.leftLayout.startAnimation(shake); // 给组件播放动画效果
				viewHolder.leftIcon.setVisibility(View.VISIBLE);
				viewHolder.leftIcon
						.setImageResource(R.drawable.common_leftdelete);
			} else {
				viewHolder.leftLayout.clearAnimation();
				viewHolder.leftLayout.setVisibility(View.INVISIBLE);
			}
			// 右边删除
			if (rightHost != null) {
				Animation shake = AnimationUtils.loadAnimation(context,
						R.anim.attention_delete_shake);// 加载动画资源文件
				viewHolder.rightLayout.startAnimation(shake); // 给组件播放动画效果
				viewHolder.rightIcon.setVisibility(View.VISIBLE);
				viewHolder.rightIcon
						.setImageResource(R.drawable.common_leftdelete);
			} else {
				viewHolder.rightLayout.clearAnimation();
				viewHolder.rightLayout.setVisibility(View.INVISIBLE);
			}
			// Set even when a side's host is null; DeleteClickListener then passes a null id,
			// which removeAttentionIfDeleting ignores.
			viewHolder.leftIcon.setOnClickListener(new LeftDeleteClickListener(
					this, leftHost));
			viewHolder.rightIcon
					.setOnClickListener(new RightDeleteClickListener(this, rightHost));
			// 非长按删除动画
		} else {
			// Outside delete mode the corner icon serves as the add marker for live hosts, and any
			// shake left over from delete mode is cleared.
			if (leftHost != null) {
				viewHolder.leftLayout.clearAnimation();
				if (leftHost.flag.equals("0")) {
					viewHolder.leftIcon.setVisibility(View.VISIBLE);
					viewHolder.leftIcon
							.setImageResource(R.drawable.common_leftadd);
					viewHolder.leftStatus
							.setImageResource(R.drawable.xiu8_item_liveaudiencestatus);
					viewHolder.leftViews.setText(leftHost.views);// 显示观众个数
				} else {
					viewHolder.leftIcon.setVisibility(View.INVISIBLE);
					viewHolder.leftStatus
							.setImageResource(R.drawable.xiu8_item_livestatus);
					viewHolder.leftViews.setText("暂未开播");
				}
			} else {
				viewHolder.leftLayout.setVisibility(View.INVISIBLE);
			}
			if (rightHost != null) {
				viewHolder.rightLayout.clearAnimation();
				if (rightHost.flag.equals("0")) {
					viewHolder.rightIcon.setVisibility(View.VISIBLE);
					viewHolder.rightIcon
							.setImageResource(R.drawable.common_leftadd);
					viewHolder.rightStatus
							.setImageResource(R.drawable.xiu8_item_liveaudiencestatus);
					viewHolder.rightViews.setText(rightHost.views);
				} else {
					viewHolder.rightIcon.setVisibility(View.INVISIBLE);
					viewHolder.rightStatus
							.setImageResource(R.drawable.xiu8_item_livestatus);
					viewHolder.rightViews.setText("暂未开播");
				}
			} else {
				viewHolder.rightLayout.setVisibility(View.INVISIBLE);
			}

		}
	}

	@Override
	public void onClick(View v) {
		// Logs a list-specific source event for the current type, then a general ranklist event,
		// before opening the room.
		if ("attention".equals(type)) {
			Utils_CensusBAndU.censusBAndU(context, "room_from_att");
		} else if ("guard".equals(type)) {
			Utils_CensusBAndU.censusBAndU(context, "room_from_guard");
		} else if ("watched".equals(type)) {
			Utils_CensusBAndU.censusBAndU(context, "room_from_watched");
		}
		HostBean hostBean = (HostBean) v.getTag();
		Utils_CensusBAndU.censusBAndU(context, "ranklist");

		// Both side ids open the same room screen; any other view id only logs the events.
		switch (v.getId()) {
		case R.id.item_left:
			RoomActivity.startSelf(context, hostBean);
			break;

		case R.id.item_right:
			RoomActivity.startSelf(context, hostBean);
			break;

		default:
			break;
		}
	}

	@Override
	public void onMessage(int messageId, Object messageObject) {
		// The refresh is scheduled rather than run here; the runnable skips the commit while
		// listView is still null because no row has been created.
		if (messageId == 983065) {
			VLScheduler.instance.schedule(0, 0, new HostRefreshRunnable(this));
		}
	}

	// 删除模式下取消对该主播的关注
	final void removeAttentionIfDeleting(String hostId) {
		if (hostId != null && attentionModel.mIsAttentionDelete) {
			String userId = userModel.getUserInfo().userId;
			if (TextUtils.isEmpty(userId) == false) {
				cancelAttention(userId, hostId);
			}
		}
	}

	@SuppressLint("ShowToast")
	private void cancelAttention(String model_userId, String hostId) {
		attentionModel.cancelAttention(model_userId, hostId,
				new CancelAttentionCallback(this, this, 0));
	}

	/** 行内视图 */
	static final class HostViewHolder {
		RelativeLayout leftLayout;
		ImageView leftImage;
		ImageView leftIcon;
		ImageView leftStatus;
		TextView leftNick;
		TextView leftViews;
		RelativeLayout rightLayout;
		ImageView rightImage;
		ImageView rightIcon;
		ImageView rightStatus;
		TextView rightNick;
		TextView rightViews;
	}


	/** 长按进入删除模式，整个列表重画成抖动的删除样式 */
	static class HostLongClickListener implements View.OnLongClickListener {
		private final AttentionHostType type;
		private final VLListView listView;

		HostLongClickListener(AttentionHostType type, VLListView listView) {
			this.type = type;
			this.listView = listView;
		}

		@Override
		public boolean onLongClick(View v) {
			// Sets the shared flag, then recommits the list so every visible row redraws in the
			// shaking delete style.
			type.attentionModel.mIsAttentionDelete = true;
			listView.dataCommit(VLListView.VLListCommitKeepPosition);
			return true;
		}
	}

	/**
	 * Left and right variants add no behaviour; both run HostLongClickListener.onLongClick.
	 */
	static final class LeftHostLongClickListener extends HostLongClickListener {
		LeftHostLongClickListener(AttentionHostType type, VLListView listView) {
			super(type, listView);
		}
	}

	static final class RightHostLongClickListener extends HostLongClickListener {
		RightHostLongClickListener(AttentionHostType type, VLListView listView) {
			super(type, listView);
		}
	}

	/** 删除模式下点角上的删除：取消对这个主播的关注 */
	static class DeleteClickListener implements View.OnClickListener {
		private final AttentionHostType type;
		private final HostBean host;

		DeleteClickListener(AttentionHostType type, HostBean host) {
			this.type = type;
			this.host = host;
		}

		@Override
		public void onClick(View v) {
			// A null host yields a null id, so nothing is cancelled.
			type.removeAttentionIfDeleting(host == null ? null : host.userId);
		}
	}

	static final class LeftDeleteClickListener extends DeleteClickListener {
		LeftDeleteClickListener(AttentionHostType type, HostBean host) {
			super(type, host);
		}
	}

	static final class RightDeleteClickListener extends DeleteClickListener {
		RightDeleteClickListener(AttentionHostType type, HostBean host) {
			super(type, host);
		}
	}

	/** 退出删除模式后重画列表 */
	static final class HostRefreshRunnable extends VLBlock {
		private final AttentionHostType type;

		HostRefreshRunnable(AttentionHostType type) {
			this.type = type;
		}

		@Override
		protected void process(boolean cancelled) {
			// Skips when cancelled or before any onViewCreate has set listView.
			if (!cancelled && type.listView != null) {
				type.listView.dataCommit(VLListView.VLListCommitKeepPosition);
			}
		}
	}

	/** 取消关注成功后通知关注列表重新拉取 */
	static final class CancelAttentionCallback extends VLAsyncHandler<Object> {
		CancelAttentionCallback(AttentionHostType type, Object holder, int schedulerType) {
			super(holder, schedulerType);
		}

		@Override
		protected void handle(boolean success) {
			// On failure a toast appears only when the handler carries an error message.
			if (success) {
				Xiu8Application.instance().broadcastMessage(983090, null, null);
			} else if (getErrorMessage() != null) {
				Toast.makeText(Xiu8Application.instance(), getErrorMessage(), Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Data for one row. The right host is null when the list has an odd count. mType picks the
	 * census key and decides whether long press is offered.
	 */
	public static class AttentionHostTypeData {
		public HostBean mLeftHost;
		public HostBean mRightHost;
		public String mType;
	}
}
