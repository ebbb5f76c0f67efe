/*
 * Shows the room host's archive page: avatar, level icon, nickname, id, gift count, an experience
 * bar with the amount still needed, and a row of medal icons that open a detail popup when tapped.
 * onCreateView only inflates. onActivityCreated then fetches the image loader, finds the views,
 * binds the action-button listener and registers five message ids. onMessage turns each id into a
 * VLBlock task passed to VLScheduler, and each task calls one public method: setHostInfo,
 * setMedals, updateHost or showTip. The host shown comes either from the message or from
 * RoomModel.
 */
package com.rensano.android.room;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.frame.VLApplication;
import com.android.frame.utils.VLDensityUtils;
import com.brarario.android.vl.VLFragmentInPager;
import com.android.frame.utils.VLNumberUtils;
import com.android.frame.VLScheduler;
import com.rensano.android.R;
import com.rensano.android.app.Xiu8ImageLoaderModel;
import com.rensano.android.app.Xiu8ImageUrlUtils;
import com.rensano.android.attention.HostBean;
import com.rensano.android.listener.OnDBClickListener;
import com.rensano.android.utils.JsonParseUtils;

import java.util.List;

import org.json.JSONObject;
import com.android.frame.VLBlock;
import com.rensano.android.app.Xiu8Application;

/**
 * 房间档案视图。（展示主播信息）
 */
public class RoomArchiveFragment extends VLFragmentInPager {

    public static RoomArchiveFragment newInstance() {
    	return new RoomArchiveFragment();
    }

	private ImageView hostAvatar;
	private ImageView levelIcon;
	private TextView nickText;
	private TextView idText;
	TextView fansText;
	TextView followText;
	TextView giftCountText;
	private TextView expDiffText;
	ImageView rankIcon;
	private LinearLayout medalContainer;//上墙勋章
	private SeekBar expSeekBar;

	private ImageButton actionButton1;
	private ImageButton actionButton2;
	private ImageButton actionButton3;
	private ImageButton actionButton4;

	/**
	 * Set in onActivityCreated; setHostInfo and createMedalView need it, so they must not run
	 * before that.
	 */
	Xiu8ImageLoaderModel imageLoader;
	
	/**
	 * Must be set through setOnClickListener before onActivityCreated, because bindClickListeners
	 * copies it onto the buttons only once.
	 */
	private OnDBClickListener clickListener;

	/**
	 * Created on the first tip and reused for every later one.
	 */
	private MedalDialog medalDialog;
	
	/**
	 * 初始化视图。
	 */
	private void initViews() {
		// getView() is the root returned by onCreateView, so these lookups need that to have run.
		hostAvatar = (ImageView) getView().findViewById(R.id.iv_host_avatar);
		levelIcon = (ImageView) getView().findViewById(R.id.wv_level);
		nickText = (TextView) getView().findViewById(R.id.tv_host_nick);
		idText = (TextView) getView().findViewById(R.id.tv_host_id);
		giftCountText = (TextView) getView().findViewById(R.id.tv_gift_count);
		followText = (TextView) getView().findViewById(R.id.tv_follow);
		fansText = (TextView) getView().findViewById(R.id.tv_fans_count);//粉丝数
		expDiffText = (TextView) getView().findViewById(R.id.tv_exp);//下一等级所需亲密度
		expSeekBar = (SeekBar) getView().findViewById(R.id.sb_exp);//亲密度进度条
		// The bar only displays progress; disabling it stops the user dragging it.
		expSeekBar.setEnabled(false);
		rankIcon = (ImageView) getView().findViewById(R.id.iv_ranking);
		actionButton1 = (ImageButton) getView().findViewById(R.id.rbtn_action1);
		actionButton2 = (ImageButton) getView().findViewById(R.id.rbtn_action2);
		actionButton3 = (ImageButton) getView().findViewById(R.id.rbtn_action3);
		actionButton4 = (ImageButton) getView().findViewById(R.id.rbtn_action4);
		medalContainer = (LinearLayout) getView().findViewById(R.id.ll_medal_container);
		bindClickListeners();
	}
	
	/**
	 * 注册消息。
	 */
	private void registerMessages() {
		// Each id registered here has a matching branch in onMessage.
		registerMessageIds(983049);
		registerMessageIds(983056);
		registerMessageIds(983104);
		registerMessageIds(983105);
		registerMessageIds(983121);// 点击勋章 提示
	}
	
	private void bindClickListeners() {
		actionButton1.setOnClickListener(clickListener);
		actionButton2.setOnClickListener(clickListener);
		actionButton3.setOnClickListener(clickListener);
		actionButton4.setOnClickListener(clickListener);
	}
	
	/**
	 * Only stores the listener; buttons that are already bound keep the old one.
	 */
	public void setOnClickListener(OnDBClickListener clickListener) {
		this.clickListener = clickListener;
	}
	
	private void setExpProgress(final int progress) {
		expSeekBar.setProgress(progress);
	}
	
	private void setExpDiff(final String diff) {
		// An empty string keeps the previous text.
		if (TextUtils.isEmpty(diff) == false) {
			expDiffText.setText(String.format(getResources().getString(R.string.room_text_next_level_diff), diff));
		}
	}
	
	private void setLevelIcon(final int level) {
		levelIcon.setImageResource(DrawableResourceUtils.getHostLevel(String.valueOf(level)));
	}
	
	private ImageView createMedalView(MedalBean medalBean) {
		ImageView imageView = new ImageView(getActivity());
		// A 20dp square with 5dp on the left, which is 40 and 10 pixels at density 2.
		int medaSize = VLDensityUtils.dip2px(20);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(medaSize, medaSize);
		layoutParams.leftMargin = VLDensityUtils.dip2px(5);
		imageView.setLayoutParams(layoutParams);
		// The icon URL depends on both id and status, so lit and unlit medals can differ.
		imageLoader.displayImage(Xiu8ImageUrlUtils.getMedalIcon(medalBean.medalId, medalBean.status), imageView);
		// Each icon gets its own listener carrying its medal.
		imageView.setOnClickListener(new MedalClickListener(this, medalBean));
		return imageView;
	}
	
	public void setMedals(List<MedalBean> medalsList) {
		// Before onActivityCreated the container is null and the list is dropped.
		if (medalContainer != null) {
			// Clears the old icons so a repeated call replaces the row instead of appending to it.
			medalContainer.removeAllViews();
			for (MedalBean medalBean : medalsList) {
				medalContainer.addView(createMedalView(medalBean));
			}
		}
	}
	
	/**
	 * 设置主播信息。
	 */
	public void setHostInfo(HostBean hostBean) {
		// A null host leaves every view unchanged.
		if (hostBean != null) {
			imageLoader.displayImage(hostBean.broadLiveImg, hostAvatar);
			// The level icon is set here from the level string and again below from its parsed
			// number; the later call decides what shows.
			levelIcon.setImageResource(DrawableResourceUtils.getHostLevel(hostBean.level));
			nickText.setText(hostBean.nick);
			idText.setText("ID:" + hostBean.userId);

			int level = VLNumberUtils.valueOf2Integer(hostBean.level);
			// Unlike updateHost, the difference and progress come ready-made from the bean rather
			// than being computed.
			setExpDiff(hostBean.upExp);
			setExpProgress(hostBean.progress);
			setLevelIcon(level);
			giftCountText.setText(hostBean.simpleGiftCount);
		}
	}
	
	/**
	 * 更新主播信息
	 */
	public void updateHost(JSONObject object) {
		long brocastValue = JsonParseUtils.getLong(object, "nlv");// 当前贡献值
		long levelValue = JsonParseUtils.getLong(object, "nln");// 本级提升所需贡献值
		String levelS = JsonParseUtils.getString(object, "ll");// 当前等级
		String nextS = JsonParseUtils.getString(object, "nl");// 下一级等级
		// When the level strings differ the icon shows "nl", otherwise "ll".
		if (!levelS.equals(nextS)) {
			setLevelIcon(VLNumberUtils.valueOf2Integer(nextS));
		} else {
			setLevelIcon(VLNumberUtils.valueOf2Integer(levelS));
		}
		// A zero threshold would divide by zero, so the bar is left alone; for example, nlv 1200
		// and nln 5000 give 24.
		if (levelValue != 0) {
			setExpProgress((int) ((brocastValue * 100) / levelValue));
		}
		// Computed even when the threshold is zero, and then shows the negated current value.
		setExpDiff(String.valueOf(levelValue - brocastValue));
	}
	
	public void showTip(MedalBean medal) {
		if (medalDialog == null) {
			// Built from the current activity, so the first tip needs the fragment attached.
			medalDialog = new MedalDialog(RoomArchiveFragment.this.getActivity());
		}
		// The popup uses the large icon, which depends only on the id, together with get2Show's
		// text.
		medalDialog.show(Xiu8ImageUrlUtils.getMedalIconBig(medal.medalId), medal.getMedalName(), medal.get2Show());
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Fetched before initViews so that later calls find it.
		imageLoader = VLApplication.instance().getModel(Xiu8ImageLoaderModel.class);
		initViews();
		registerMessages();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment framework adds the returned root to the
		// container.
		View rootView = inflater.inflate(R.layout.fragment_archive, container, false);
		return rootView;
	}
	
	@Override
	public void onMessage(int msg, Object object) {
		// The base class sees every message first.
		super.onMessage(msg, object);
		if (msg == 983049) {
			// Each branch defers its work to a scheduled block that holds the fragment and the
			// message object.
			VLScheduler.instance.schedule(0, 0, new SetHostInfoTask(this, object));
		} else if (msg == 983056) {
			VLScheduler.instance.schedule(0, 0, new SetMedalsTask(this, object));
		} else if (msg == 983104) {
			VLScheduler.instance.schedule(0, 0, new RefreshArchiveTask(this));
		} else if (msg == 983105) {
			VLScheduler.instance.schedule(0, 0, new UpdateHostTask(this, object));
		} else if (msg == 983121) {
			VLScheduler.instance.schedule(0, 0, new ShowMedalTipTask(this, object));
		}
	}

	/** 983049：主播信息到了（消息不是主播时按房间里现有的主播重画） */
	static class SetHostInfoTask extends VLBlock {
		private final RoomArchiveFragment fragment;
		private final Object object;

		SetHostInfoTask(RoomArchiveFragment fragment, Object object) {
			this.fragment = fragment;
			this.object = object;
		}

		@Override
		protected void process(boolean cancelled) {
			// Any object that is not a HostBean, including null, falls back to RoomModel's host.
			fragment.setHostInfo(object instanceof HostBean ? (HostBean) object
					: Xiu8Application.instance().getModel(RoomModel.class).getHost());
		}
	}

	/** 983056：上墙勋章列表 */
	static class SetMedalsTask extends VLBlock {
		private final RoomArchiveFragment fragment;
		private final Object object;

		SetMedalsTask(RoomArchiveFragment fragment, Object object) {
			this.fragment = fragment;
			this.object = object;
		}

		@Override
		@SuppressWarnings("unchecked")
		protected void process(boolean cancelled) {
			// Only the container type is checked; the elements are cast to MedalBean unchecked, so
			// a list of anything else fails inside setMedals.
			if (object instanceof List)
				fragment.setMedals((List<MedalBean>) object);
		}
	}

	/** 983104：按房间里现有的主播重画档案 */
	static class RefreshArchiveTask extends VLBlock {
		private final RoomArchiveFragment fragment;

		RefreshArchiveTask(RoomArchiveFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		protected void process(boolean cancelled) {
			// setHostInfo ignores a null host from the model.
			fragment.setHostInfo(Xiu8Application.instance().getModel(RoomModel.class).getHost());
		}
	}

	/** 983105：主播等级经验变了 */
	static class UpdateHostTask extends VLBlock {
		private final RoomArchiveFragment fragment;
		private final Object object;

		UpdateHostTask(RoomArchiveFragment fragment, Object object) {
			this.fragment = fragment;
			this.object = object;
		}

		@Override
		protected void process(boolean cancelled) {
			// Any other object type is ignored.
			if (object instanceof JSONObject)
				fragment.updateHost((JSONObject) object);
		}
	}

	/** 983121：弹出勋章说明 */
	static class ShowMedalTipTask extends VLBlock {
		private final RoomArchiveFragment fragment;
		private final Object object;

		ShowMedalTipTask(RoomArchiveFragment fragment, Object object) {
			this.fragment = fragment;
			this.object = object;
		}

		@Override
		protected void process(boolean cancelled) {
			// Any other object type is ignored.
			if (object instanceof MedalBean)
				fragment.showTip((MedalBean) object);
		}
	}

	/** 点一枚勋章：弹出它的说明 */
	static class MedalClickListener implements View.OnClickListener {
		private final RoomArchiveFragment fragment;
		private final MedalBean medal;

		MedalClickListener(RoomArchiveFragment fragment, MedalBean medal) {
			this.fragment = fragment;
			this.medal = medal;
		}

		@Override
		public void onClick(View v) {
			// Same result as message 983121, but called directly rather than through the
			// scheduler.
			fragment.showTip(medal);
		}
	}
}
