/*
 * Hosts the broadcaster's live room screen. It inflates the room layout, binds each sub-view in
 * onActivityCreated and exposes them through the IRoomContentLive getters that
 * LiveContentPresenter uses. The presenter is built with the fragment itself in a field
 * initializer, and onCreate copies the host bean passed through newInstance into RoomContext. The
 * chat scroll layout changes come in pairs: scrollContentUp halves the chat container height and
 * lifts the gift view, and resetContentScroll reverses both. The camera popup and the exit dialogs
 * call into RoomLiveActivity's streamer and live presenter, so the host activity must be a
 * RoomLiveActivity.
 */
package com.galnotec.live.room.live.content.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.frame.VLBlock;
import com.android.frame.VLScheduler;
import com.android.frame.utils.VLDensityUtils;
import com.android.frame.utils.VLResourceUtils;
import com.galnotec.live.dialog.ConfirmDialog;
import com.galnotec.live.dialog.WBoDialog;
import com.galnotec.live.dialog.WboDialogUtils;
import com.galnotec.live.games.clickegg.view.ClickEggView;
import com.galnotec.live.games.clickegg.view.IClickEggView;
import com.galnotec.live.main.UserHostBean;
import com.galnotec.live.room.RoomContext;
import com.galnotec.live.room.bottomcontainer.BottomContainer;
import com.galnotec.live.room.bottomcontainer.IBottomContainer;
import com.galnotec.live.room.chat.ChatContainer;
import com.galnotec.live.room.chat.IChatContainer;
import com.galnotec.live.room.chat.chatbean.WarnBroadCast;
import com.galnotec.live.room.content.view.IArchivesAttentionView;
import com.galnotec.live.room.content.view.RoomContentFragmentBase;
import com.galnotec.live.room.danmakulib.IDanmakuView;
import com.galnotec.live.room.game.gamedanmakuview.DanmakuGameView;
import com.galnotec.live.room.game.gamedanmakuview.IDanmakuGameView;
import com.galnotec.live.room.game.view.GetXiuZuanIconView;
import com.galnotec.live.room.game.view.IGetXiuZuanIconView;
import com.galnotec.live.room.giftcontinue.view.GiftContinueContinerView;
import com.galnotec.live.room.giftcontinue.view.IGiftContinueView;
import com.galnotec.live.room.guard.view.IRoomGuardView;
import com.galnotec.live.room.guard.view.RoomGuardView;
import com.galnotec.live.room.heartview.HeartLayout;
import com.galnotec.live.room.heartview.IHeartLayout;
import com.galnotec.live.room.live.content.presenter.LiveContentPresenter;
import com.galnotec.live.room.live.live.view.RoomLiveActivity;
import com.galnotec.live.room.medal.view.IRoomBadgeOutView;
import com.galnotec.live.room.newbox.ActivityIconContainerView;
import com.galnotec.live.room.newbox.IActivityContainerView;
import com.galnotec.live.room.rocket.view.IRocketView;
import com.galnotec.live.room.rocket.view.RocketView;
import com.galnotec.live.room.roomlistcontainer.IRoomListContainer;
import com.galnotec.live.room.roomlistcontainer.RoomListContainer;
import com.galnotec.live.room.vehicle.IVehiecleArea;
import com.galnotec.live.room.vehicle.VehicleLayout;
import com.galnotec.live.room.view.ICharmValView;
import com.galnotec.live.room.view.IRoomButtomView;
import com.galnotec.live.room.view.IRoomInfoView;
import com.galnotec.live.room.view.IRoomNumberView;
import com.galnotec.live.room.view.LiveCountDownView;
import com.galnotec.live.room.view.RoomContributeCountView;
import com.galnotec.live.room.view.RoomInfoView;
import com.galnotec.live.room.view.camerasettingmenu.ICameraSettingView;
import com.galnotec.live.room.view.roomchatview.view.IRoomChatEditView;
import com.galnotec.live.room.view.roomchatview.view.RoomChatEditView;
import com.galnotec.live.room.worldsay.view.IWorldSay;
import com.galnotec.live.room.worldsay.view.WorldSay;
import com.rensano.android.activity.R;
import com.rensano.ksylib.streamer.IWboStreamer;

/**
 * 直播房间
 * 
 */
public class RoomLiveFragment extends RoomContentFragmentBase implements View.OnClickListener, IRoomContentLive {

	private RoomInfoView roomInfoView;

	/**
	 * Blank tap area; its clicks collapse the icon panel, hide the keyboard and hide the switch
	 * icon.
	 */
	private View clickView;

	private ImageView closeImage;

	private RoomContributeCountView contributeCountView;

	private IRoomButtomView bottomView;

	private RoomChatEditView chatEditView;

	private HeartLayout heartLayout;

	private ICharmValView charmValView;

	private GiftContinueContinerView giftContinueView;

	private DrawerLayout drawerLayout;

	private ChatContainer chatContainer;

	private VehicleLayout vehicleLayout;

	private RoomGuardView guardView;

	private WorldSay worldSay;

	private ImageView trophyImage;

	private BottomContainer bottomContainer;

	/**
	 * Popup obtained from the presenter on the first showCameraSettingMenu call and reused after
	 * that.
	 */
	private ICameraSettingView cameraSettingView;

	private IDanmakuView danmakuView; // 弹幕View

	private IDanmakuView topDanmakuView; // 弹幕View
	/**
	 * Returned by getBottomDanmaku, bound from the nobleHoldView id.
	 */
	private IDanmakuView holdDanmakuView;
	/**
	 * Returned by getSideDanmaku, bound from the nobleUpView id.
	 */
	private IDanmakuView upDanmakuView;
	/**
	 * Returned by getFloatDanmaku, bound from the nobleTJView id.
	 */
	private IDanmakuView tjDanmakuView;
	private DanmakuGameView danmakuGameView; // 弹幕小游戏View

	private LiveCountDownView countDownView;

	private IRoomBadgeOutView badgeOutView;

	/**
	 * Returned by both getRootLayout and getScrollContainer.
	 */
	private RelativeLayout rootContainer;
	/**
	 * Created in code in bindViews rather than found in the layout, then added to bottomContainer.
	 */
	private ClickEggView clickEggView;
	private IRoomNumberView roomNumberView;
	/**
	 * Returned by both getRightContainer and getActivityLayout.
	 */
	private LinearLayout rightContainer;
	private ImageView mudSwitchIcon;

	private RoomListContainer roomListContainer;

	private RelativeLayout iconContainer;
	private ActivityIconContainerView activityIconContainer;
	private IGetXiuZuanIconView xiuZuanIconView;

	// 火箭
	private RocketView rocketView;

	/**
	 * Stores the bean under the key bean, which onCreate reads back. A fragment created without
	 * this factory has no arguments, and getArguments() then returns null in onCreate.
	 */
	public static RoomLiveFragment newInstance(UserHostBean mHostBean) {
		RoomLiveFragment liveFragment = new RoomLiveFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("bean", mHostBean);

		liveFragment.setArguments(bundle);
		return liveFragment;
	}

	/**
	 * Built during construction with this as its view, before the fragment is attached. The
	 * presenter must not use getContext() before onActivityCreated, because getActivity() returns
	 * null until the fragment is attached.
	 */
	private LiveContentPresenter presenter = new LiveContentPresenter(this);

	/**
	 * Returns the same object as getActivityIconContainer, typed as IActivityContainerView.
	 */
	@Override
	public IActivityContainerView getActivityContainer() {
		return getActivityIconContainer();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Copies the host bean into the shared RoomContext so that other room code can read it
		// from there.
		UserHostBean mHostBean = (UserHostBean) getArguments().getSerializable("bean");
		RoomContext.getInstance().setHostBean(mHostBean);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without attaching to the container; the views are looked up later in
		// onActivityCreated.
		return inflater.inflate(R.layout.fragment_roomlive, container, false);
	}

	/**
	 * Order matters. Views are bound before listeners are set on them, the countdown view loses
	 * its click listener and starts counting, then the presenter registers its network receiver
	 * through resetChatParser and loads data.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		bindViews();
		bindListeners();
		countDownView.setOnClickListener(null);
		countDownView.startCountDown();
		presenter.resetChatParser();
		presenter.refreshData();
	}

	/** 绑定view **/
	private void bindViews() {
		// Each cast assumes the layout declares a view of exactly that class under the id; a
		// mismatch throws ClassCastException here.
		guardView = (RoomGuardView) findView(R.id.room_guard_list);
		roomInfoView = (RoomInfoView) findView(R.id.room_userinfo_view);
		contributeCountView = (RoomContributeCountView) findView(R.id.room_contribute_view);
		heartLayout = (HeartLayout) findView(R.id.room_hearlayout);
		worldSay = (WorldSay) findView(R.id.fragment_roomlive_worldSay);
		giftContinueView = (GiftContinueContinerView) findView(R.id.gift_continueContinerView);
		bottomView = (IRoomButtomView) findView(R.id.room_buttom_btn);
		charmValView = (ICharmValView) findView(R.id.room_charmval_view);
		chatEditView = (RoomChatEditView) findView(R.id.room_chat_view);
		clickView = findView(R.id.click_view);
		closeImage = (ImageView) findView(R.id.closeImageBtn);
		danmakuView = (IDanmakuView) findView(R.id.danmakuView);
		topDanmakuView = (IDanmakuView) findView(R.id.nobleTopView);
		holdDanmakuView = (IDanmakuView) findView(R.id.nobleHoldView);
		upDanmakuView = (IDanmakuView) findView(R.id.nobleUpView);
		tjDanmakuView = (IDanmakuView) findView(R.id.nobleTJView);
		danmakuGameView = (DanmakuGameView) findView(R.id.danmakuGameView);
		vehicleLayout = (VehicleLayout) findView(R.id.room_vehicle);
		countDownView = (LiveCountDownView) findView(R.id.room_count_down);
		badgeOutView = (IRoomBadgeOutView) findView(R.id.view_badge);
		rocketView = (RocketView) findView(R.id.room_rocket_view);
		drawerLayout = (DrawerLayout) findView(R.id.live_draw);
		xiuZuanIconView = (GetXiuZuanIconView) findView(R.id.get_xiuzuan_icon);
		chatContainer = (ChatContainer) findView(R.id.chat_container);
		bottomContainer = (BottomContainer) findView(R.id.game_container);
		trophyImage = (ImageView) findView(R.id.game_iv_trophy);
		rootContainer = (RelativeLayout) findView(R.id.room_rootview);
		activityIconContainer = (ActivityIconContainerView) findView(R.id.ll_new_boxview);
		iconContainer = (RelativeLayout) findView(R.id.icon_container_rl);
		// bottomContainer is bound a few lines above, so it is non-null when the egg view is added
		// to it.
		clickEggView = new ClickEggView(getContext());
		bottomContainer.addBottomView(clickEggView);
		roomNumberView = (IRoomNumberView) findView(R.id.tv_xbNumber);
		rightContainer = (LinearLayout) findView(R.id.act_right_container);
		mudSwitchIcon = (ImageView) findView(R.id.mud_switch_icon);
		roomListContainer = (RoomListContainer) findView(R.id.roomListContainer);
	}

	/** 绑定监听器 **/
	private void bindListeners() {
		clickView.setOnClickListener(this);
		closeImage.setOnClickListener(this);
	}

	/**
	 * This fragment does not handle events.
	 */
	@Override
	public void onEvent(int msg, Object data) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// Tapping the blank area collapses the icon panel and hides the keyboard and switch
			// icon. It also calls the presenter's start hook, which LiveContentPresenter leaves
			// empty: messages stay registered until destroy.
			case R.id.click_view:
				activityIconContainer.collapseIfExpanded();
				getRoomActivity().hideKeyboard(chatEditView);
				mudSwitchIcon.setVisibility(View.GONE);
				presenter.unregisterMessages();
				break;
			case R.id.closeImageBtn:
				getRoomActivity().closeRoom();
				break;
		}
	}

	/**
	 * The presenter is destroyed after the base teardown; this unregisters the network receiver
	 * and resets the user role to audience.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();

		presenter.destroy();
	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onRoomStatusChanged(int status) {

	}

	@Override
	public void onRoomPrepared() {

	}

	/**
	 * Both this and getContext return getActivity(), so both return null while the fragment is
	 * detached.
	 */
	@Override
	public Activity getHostActivity() {
		return super.getActivity();
	}

	/**
	 * Only tag and msg reach showError; code is not read.
	 */
	@Override
	public void onMessage(int code, int tag, String msg) {
		showError(tag, msg);
	}

	@Override
	public Context getContext() {
		return super.getActivity();
	}

	@Override
	public IRoomGuardView getGuardView() {
		return guardView;
	}

	@Override
	public IRoomChatEditView getChatEditView() {
		return chatEditView;
	}

	@Override
	public IWorldSay getWorldSay() {
		return worldSay;
	}

	@Override
	public IGiftContinueView getGiftContinueView() {
		return giftContinueView;
	}

	@Override
	public IGetXiuZuanIconView getXiuZuanIconView() {
		return xiuZuanIconView;
	}

	/**
	 * Forwards the value directly to the charm view without conversion.
	 */
	@Override
	public void setCharmValue(long val) {
		charmValView.setValue(val);
	}

	@Override
	public IRoomButtomView getButtonView() {
		return bottomView;
	}

	@Override
	public IRoomBadgeOutView getBadgeView() {
		return badgeOutView;
	}

	/**
	 * Read from the bottom button view, so it needs bottomView to be bound first.
	 */
	@Override
	public View getGameImageView() {
		return bottomView.getGameImg();
	}

	@Override
	public IDanmakuView getScrollDanmaku() {
		return danmakuView;
	}

	@Override
	public IDanmakuView getTopDanmaku() {
		return topDanmakuView;
	}

	@Override
	public IDanmakuView getBottomDanmaku() {
		return holdDanmakuView;
	}

	@Override
	public IDanmakuView getSideDanmaku() {
		return upDanmakuView;
	}

	@Override
	public IDanmakuView getFloatDanmaku() {
		return tjDanmakuView;
	}

	@Override
	public IDanmakuGameView getDanmakuGameView() {
		return danmakuGameView;
	}

	@Override
	public RelativeLayout getRootLayout() {
		return rootContainer;
	}

	/**
	 * Hides the keyboard and restores the 245dp top margin of the gift view that scrollContentUp
	 * sets to 102dp.
	 */
	@Override
	public void onChatOpened() {
		getRoomActivity().hideKeyboard(chatEditView);
		((RelativeLayout.LayoutParams) ((View) getGiftContinueView()).getLayoutParams()).setMargins(0, VLDensityUtils.dip2px(245.0F), 0, 0);
	}

	/**
	 * Moves the gift view to a 102dp top margin, halves the chat container height and hides both
	 * icon containers. For a 400px chat container the height becomes 200px, and resetContentScroll
	 * doubles it back to 400px, so the two calls must alternate or the height drifts.
	 */
	@Override
	public void scrollContentUp(int offset) {
		super.scrollContentUp(offset);

		((RelativeLayout.LayoutParams) ((View) getGiftContinueView()).getLayoutParams()).setMargins(0, VLDensityUtils.dip2px(102.0F), 0, 0);

		((View) getChatContainer()).setVisibility(View.GONE);
		// The chat container stays hidden for the rest of this call and is made visible again from
		// a zero-delay VLScheduler block.
		VLScheduler.instance.schedule(0, 0, new VLBlock() {
			@Override
			protected void process(boolean waitTimeOut) {
				((View) getChatContainer()).setVisibility(View.VISIBLE);
			}
		});

		ViewGroup.LayoutParams layoutParams = ((View) getChatContainer()).getLayoutParams();
		// Halved with integer division; setLayoutParams below applies the changed height.
		layoutParams.height /= 2;
		((View) getChatContainer()).setLayoutParams(layoutParams);

		getIconContainer().setVisibility(View.GONE);
		getActivityIconContainer().setVisibility(View.GONE);
	}

	/**
	 * Undoes scrollContentUp: it hides the edit view and switch icon, returns the bottom buttons
	 * to their default state, shows both icon containers and restores the 245dp gift margin.
	 */
	@Override
	public void resetContentScroll() {
		super.resetContentScroll();
		chatEditView.setVisibility(View.GONE);
		mudSwitchIcon.setVisibility(View.GONE);
		bottomView.showDefaultState();

		getIconContainer().setVisibility(View.VISIBLE);
		getActivityIconContainer().setVisibility(View.VISIBLE);

		((RelativeLayout.LayoutParams) ((View) getGiftContinueView()).getLayoutParams()).setMargins(0, VLDensityUtils.dip2px(245.0F), 0, 0);

		ViewGroup.LayoutParams layoutParams = ((View) getChatContainer()).getLayoutParams();
		// Doubling restores a height that scrollContentUp halved once, for example 200px back to
		// 400px.
		layoutParams.height *= 2;
		((View) getChatContainer()).setLayoutParams(layoutParams);
	}

	@Override
	public View getFocusView() {
		return chatEditView;
	}

	@Override
	public RelativeLayout getScrollContainer() {
		return rootContainer;
	}

	/**
	 * Always reports that the room is not full screen.
	 */
	@Override
	public boolean isFullScreen() {
		return false;
	}

	@Override
	public LinearLayout getRightContainer() {
		return rightContainer;
	}

	@Override
	public LinearLayout getActivityLayout() {
		return rightContainer;
	}

	@Override
	public ImageView getMudSwitchIcon() {
		return mudSwitchIcon;
	}

	@Override
	public IRoomListContainer getRoomListContainer() {
		return roomListContainer;
	}

	/**
	 * Each call switches the streamer to its other camera; active is not read.
	 */
	public void setStreamActive(boolean active) {
		getStreamer().switchCamera();
	}

	/**
	 * True when the streamer reports that the front camera is in use.
	 */
	public boolean isStreamActive() {
		return getStreamer().isFrontCamera();
	}

	/**
	 * Turns the streamer's torch on or off.
	 */
	public void setBeautyOn(boolean enabled) {
		getStreamer().setTorch(enabled);
	}

	public boolean isBeautyOn() {
		return getStreamer().isTorchOn();
	}

	/**
	 * Requires the room activity to be a RoomLiveActivity; the cast fails otherwise.
	 */
	private IWboStreamer getStreamer() {
		return ((RoomLiveActivity) getRoomActivity()).getStreamer();
	}

	/**
	 * Reads the camera state before opening, so the flash control starts locked while the front
	 * camera is in use. The action listener is replaced on every call, so only the latest one
	 * receives clicks.
	 */
	@Override
	public void showCameraSettingMenu() {
		final boolean isActive = isStreamActive();

		if (cameraSettingView == null) cameraSettingView = presenter.adjustLayoutMargin();

		cameraSettingView.setFlashLocked(isActive);

		cameraSettingView.setActionListener(new ICameraSettingView.IStreamerSettingActionListener() {
			// Reads the camera state before switching. If the rear camera was active, isOpen is
			// false, the camera switches to the front and the flash gets locked.
			@Override
			public void onTolfClick() {
				boolean isOpen = isStreamActive();
				setStreamActive(!isOpen);
				cameraSettingView.setFlashLocked(!isOpen);
			}

			// Flips the torch and copies the new state into the popup's flash control.
			@Override
			public void onFlashClick() {
				boolean isOpen = isBeautyOn();
				setBeautyOn(!isOpen);
				cameraSettingView.setFlashState(!isOpen);
			}
		});

		int[] location = new int[2];
		bottomView.getCameraView().getLocationOnScreen(location);

		// Shifts the popup 55dp to the left of the camera button and lifts it by the button's
		// height plus its own. With a 40px button and a 120px popup the y offset is -160, so the
		// popup's bottom edge meets the button's top edge.
		cameraSettingView.showAsDropDown(bottomView.getCameraView(), -VLDensityUtils.dip2px(55.0F), -(bottomView.getCameraView().getHeight() + cameraSettingView.getHeight()));
	}

	@Override
	public IBottomContainer getBottomContainer() {
		return bottomContainer;
	}

	@Override
	public View getSideView() {
		return trophyImage;
	}

	@Override
	public IRoomNumberView getRoomNumberView() {
		return roomNumberView;
	}

	/**
	 * Single-button notice that shows the broadcast's content; confirming only dismisses it.
	 */
	@Override
	public void showWarnDialog(WarnBroadCast content) {
		WboDialogUtils.showConfirmDialog(getActivity(),
				VLResourceUtils.getString(R.string.tip_warn),
				content.content,
				VLResourceUtils.getString(R.string.i_know),
				"",
				new WBoDialog.OnConfirmClickListener() {
					@Override
					public void onSure(Dialog dialog, int which) {
						dialog.dismiss();
					}

					@Override
					public void onCancel(Dialog dialog,
										 int which) {

					}
				}).show();
	}

	/**
	 * Confirming closes the dialog and finishes the room activity; cancelling only dismisses it.
	 */
	@Override
	public void showConfirmMessage(final String msg) {
		WboDialogUtils.showConfirmDialog(getActivity(), "提示", msg, "确定", "", new WBoDialog.OnConfirmClickListener() {
			@Override
			public void onSure(Dialog dialog, int which) {
				dialog.dismiss();
				getRoomActivity().finish();
			}

			@Override
			public void onCancel(Dialog dialog, int which) {
				dialog.dismiss();
			}
		}).show();
	}

	@Override
	public IRocketView getRocketView() {
		return rocketView;
	}

	@Override
	public IVehiecleArea getVehicleArea() {
		return vehicleLayout;
	}

	@Override
	public RelativeLayout getIconContainer() {
		return iconContainer;
	}

	@Override
	public IClickEggView getClickEggView() {
		return clickEggView;
	}

	@Override
	public IRoomInfoView getRoomInfoView() {
		return roomInfoView;
	}

	@Override
	public RoomContributeCountView getContributeCountView() {
		return contributeCountView;
	}

	@Override
	public DrawerLayout getDrawerLayout() {
		return drawerLayout;
	}

	/**
	 * Not an interface override; onClick, the scroll handlers and getActivityContainer read the
	 * container through it.
	 */
	public ActivityIconContainerView getActivityIconContainer() {
		return activityIconContainer;
	}

	@Override
	public IHeartLayout getHeartLayout() {
		return heartLayout;
	}

	@Override
	public IArchivesAttentionView getArchivesAttentionView() {
		// Comes from the presenter rather than from a view bound in this fragment.
		return presenter.getArchivesDialog();
	}

	@Override
	public IChatContainer getChatContainer() {
		return chatContainer;
	}

	@Override
	public void hideKeyboard() {
		getRoomActivity().hideKeyboard(chatEditView);
	}

	/**
	 * Shows the mobile network tip as a toast.
	 */
	@Override
	public void showMobileNetTips() {
		showToast(getContext().getString(R.string.tips_mobile_net));
	}

	/**
	 * Touches outside do not close this dialog. Confirming dismisses it and ends the live session
	 * through RoomLiveActivity's live presenter, and cancel does nothing.
	 */
	@Override
	public void showNetworkLostDialog() {
		ConfirmDialog dialog = WboDialogUtils.showConfirmDialog(getActivity(), VLResourceUtils.getString(R.string.tip_warn),
				"网络飞走了，请退出", "退出", "", new WBoDialog.OnConfirmClickListener() {

					@Override
					public void onSure(Dialog dialog, int which) {
						dialog.dismiss();
						((RoomLiveActivity) getRoomActivity()).getLivePresenter().finishLive();
					}

					@Override
					public void onCancel(Dialog dialog, int which) {
					}
				});
		dialog.dismiss2();
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}
}
