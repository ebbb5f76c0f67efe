/*
 * Runs the broadcaster side of the live room screen on top of ContentPresenter and talks to the
 * screen through IRoomContentLive. resetChatParser also registers a connectivity receiver, which
 * opens a network-lost dialog when neither mobile nor Wi-Fi is connected. destroy unregisters that
 * receiver and sets the current user's role back to audience. Message 49 is forwarded to the
 * view's warning dialog, and onKitOut shows a confirmation that ends the live session. The host
 * box view is built once and toggled by releaseResources, and initModel installs the shared
 * LiveContentModel as the model.
 */
package com.galnotec.live.room.live.content.presenter;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.RelativeLayout;

import com.android.frame.VLBlock;
import com.android.frame.VLScheduler;
import com.android.frame.utils.VLDensityUtils;
import com.android.frame.utils.VLResourceUtils;
import com.android.frame.utils.VLTimeUtils;
import com.galnotec.live.dialog.ConfirmDialog;
import com.galnotec.live.dialog.WBoDialog;
import com.galnotec.live.dialog.WboDialogUtils;
import com.galnotec.live.room.RoomContext;
import com.galnotec.live.room.box.view.HostBoxView;
import com.galnotec.live.room.box.view.IHostBoxView;
import com.galnotec.live.room.chat.chatbean.KitOut;
import com.galnotec.live.room.chat.chatbean.WarnBroadCast;
import com.galnotec.live.room.content.presenter.ContentPresenter;
import com.galnotec.live.room.live.content.model.LiveContentModel;
import com.galnotec.live.room.live.content.view.IRoomContentLive;
import com.galnotec.live.room.live.live.view.RoomLiveActivity;
import com.galnotec.live.room.view.camerasettingmenu.CameraSettinPopupWindow;
import com.galnotec.live.room.view.camerasettingmenu.ICameraSettingView;
import com.galnotec.live.user.commonbean.UserBaseBean;
import com.galnotec.live.user.commonmodel.IUserModel;
import com.galnotec.live.user.commonmodel.UserModel;
import com.rensano.android.activity.R;

public class LiveContentPresenter extends ContentPresenter {

	/**
	 * Same object that is passed to the superclass constructor, kept with its live-specific type
	 * so that calls such as showWarnDialog and showCameraSettingMenu need no cast.
	 */
	private IRoomContentLive roomView;

	private IUserModel userModel;
	/**
	 * Runs the superclass setup first, then binds the shared user model; destroy writes the role
	 * into this model, so it relies on onInit having run.
	 */
	@Override
	protected void onInit() {
		super.onInit();

		userModel = UserModel.getInstance();
	}
	/**
	 * Marks the shared RoomContext as pending as soon as the presenter is built. RoomLiveFragment
	 * builds it in a field initializer, so this happens before that fragment is attached.
	 */
	public LiveContentPresenter(IRoomContentLive roomContentLive) {
		super(roomContentLive);
		RoomContext.getInstance().setPending(true);
		roomView = roomContentLive;
	}

	/**
	 * Adds registration of the connectivity receiver to the superclass reset. RoomLiveFragment
	 * calls this from onActivityCreated, when roomView.getContext() already returns the activity.
	 */
	@Override
	public void resetChatParser() {
		super.resetChatParser();

		showArchivesCard();
	}

	/**
	 * Order: superclass cleanup runs first, then the user is marked as audience, then the
	 * connectivity receiver is unregistered so that it stops calling back into the view.
	 */
	@Override
	public void destroy() {
		super.destroy();
		userModel.getUser().mRole = UserBaseBean.Role.audience;
		initAudienceView();
	}

	@Override
	public void onMessage(int msg, Object data) {
		super.onMessage(msg, data);

		// Only code 49 is handled here; every other code is left to the superclass call above.
		switch (msg){
			case 49: // 违规提示
				// The dialog is opened from a VLScheduler block with zero delay rather than inside
				// onMessage. data must be a WarnBroadCast, or the cast throws when the block runs.
				VLScheduler.instance.schedule(0, 0, new VLBlock() {
					@Override
					protected void process(boolean waitTimeOut) {
						roomView.showWarnDialog((WarnBroadCast) data);
					}
				});
				break;
		}
	}

	/**
	 * Builds a new camera settings popup on the view's context on each call; RoomLiveFragment
	 * calls it only while its cached popup is still null.
	 */
	public ICameraSettingView adjustLayoutMargin() {
		return new CameraSettinPopupWindow(roomView.getContext());
	}


	/**
	 * The bottom button opens the camera settings menu on the view.
	 */
	@Override
	public void onBottomButtonClick() {
		roomView.showCameraSettingMenu();
	}

	@Override
	public void initModel() {
		roomContentModel = LiveContentModel.getInstance();
	}

	private ConnectionChangeReceiver connectionReceiver;

	/**
	 * Registers a fresh ConnectionChangeReceiver for CONNECTIVITY_ACTION on the view's context and
	 * stores it, so initAudienceView can unregister this same instance.
	 */
	private void showArchivesCard() {
		IntentFilter filter = new IntentFilter(
				ConnectivityManager.CONNECTIVITY_ACTION);
		connectionReceiver = new ConnectionChangeReceiver();
		roomView.getContext().registerReceiver(connectionReceiver, filter);
	}

	/**关闭网络监听**/
	private void initAudienceView() {
		// Covers destroy running when resetChatParser never registered a receiver.
		if(connectionReceiver != null) {
			roomView.getContext().unregisterReceiver(connectionReceiver);
		}
	}
	/**
	 * Toggles the host box: it is created on first use, dismiss2 is called on it, then it is
	 * hidden if isBoxShowing reports true and shown otherwise. hostBoxView is non-null at the
	 * check because initManagerView has just set it.
	 */
	@Override
	public void releaseResources() {
		IHostBoxView view = initManagerView();
		view.dismiss2();
		if (hostBoxView.isBoxShowing()) {
			view.hide();
		} else {
			view.show();
		}

	}

	/**
	 * Created lazily by initManagerView and reused afterwards; releaseResources and getHostBoxView
	 * both work on this one instance.
	 */
	private IHostBoxView hostBoxView;

	/**
	 * The first call builds the HostBoxView and attaches its listener. Later calls return the
	 * cached view without adding another listener.
	 */
	private IHostBoxView initManagerView() {
		if (hostBoxView == null) {
			hostBoxView = new HostBoxView(roomContent.getContext());
			hostBoxView.setBoxListener(new IHostBoxView.BoxListener() {

				@Override
				public void onDetailClick() {
					openWebPage("玩法详情");
				}

				@Override
				public void onOpenBoxClick() {
					initGameManager();
				}
			});
		}
		return hostBoxView;
	}

	@Override
	public IHostBoxView getHostBoxView() {
		return initManagerView();
	}

	/**
	 * Sends openTreasure through chatModel with the user id and room id currently held by
	 * RoomContext; the box listener's open click calls it.
	 */
	public void initGameManager() {
		chatModel.openTreasure(RoomContext.getInstance().getUserId(), RoomContext.getInstance().getRoomId());
	}

	/**
	 * Inner, non-static class, so each receiver reaches the roomView of the presenter that created
	 * it.
	 */
	public class ConnectionChangeReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			ConnectivityManager connectMgr = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mobNetInfo = connectMgr
				.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			NetworkInfo wifiNetInfo = connectMgr
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

			// Shows the dialog only when both networks are missing or disconnected. Wi-Fi off with
			// mobile connected shows nothing, while both null or both disconnected shows it. The
			// check runs on every connectivity broadcast.
			if (!(mobNetInfo != null && mobNetInfo.isConnected()) && !(wifiNetInfo != null && wifiNetInfo.isConnected())) {// 网络断开
				roomView.showNetworkLostDialog();
			}
		}
	}

	/**
	 * Builds the notice from kitOut.reason and kitOut.duration formatted by VLTimeUtils, with the
	 * exit-room string as the confirm text. Confirm dismisses the dialog and finishes the live
	 * session through the host activity, which must be a RoomLiveActivity for the cast to succeed.
	 * Cancel does nothing.
	 */
	@Override
	public void onKitOut(KitOut kitOut) {
		String msg = "您的账号间因" + kitOut.reason + "违规，将被停播"
			+ VLTimeUtils.formatTimeToStr(kitOut.duration);
		String title = VLResourceUtils.getString(R.string.exit_room);

		ConfirmDialog dialog = WboDialogUtils.showConfirmDialog(
			getRoomContent().getHostActivity(), VLResourceUtils.getString(R.string.tip_warn),
			msg, title, "", new WBoDialog.OnConfirmClickListener() {
				@Override
				public void onSure(Dialog dialog, int which) {
					dialog.dismiss();
					((RoomLiveActivity) getRoomContent().getHostActivity()).getLivePresenter().finishLive();
				}

				@Override
				public void onCancel(Dialog dialog, int which) {}
			});
		// dismiss2 is called before show, and touches outside the dialog do not close it.
		dialog.dismiss2();
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	/**
	 * Visible resets every margin of the icon container to zero. Hidden sets a bottom margin of
	 * -50dp converted to pixels. The code argument is not read.
	 */
	@Override
	public void onContainerVisibilityChange(boolean visible, int code) {

		if (visible) {
			((RelativeLayout.LayoutParams)roomView.getIconContainer().getLayoutParams()).setMargins(0,0,0,0);
		} else {
			((RelativeLayout.LayoutParams)roomView.getIconContainer().getLayoutParams()).setMargins(0,0,0, VLDensityUtils.dip2px(-50.0F));
		}
	}

}
