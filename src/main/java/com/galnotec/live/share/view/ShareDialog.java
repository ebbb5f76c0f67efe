/*
 * Shows a share sheet docked to the bottom of the screen. The constructor inflates the layout and
 * wires the share, cancel and protocol buttons to onClick. onClick turns each tap into a platform
 * code from 1 to 5, or a cancel, on the registered ShareRoomListener. The user can open and close
 * a protocol section. dismiss2 can also start a countdown through the app's looper manager that
 * collapses the section automatically, and a stored preference makes it start only once. The
 * countdown is added and removed under this dialog's hashCode, so onCloseProtocol and the
 * countdown's own end both stop the same listener. Clicks do nothing until setShareRoomListener
 * has been called.
 */
package com.galnotec.live.share.view;

import android.content.Context;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.android.frame.ILooperListener;
import com.android.frame.debug.VLDebug;
import com.android.frame.utils.VLDensityUtils;
import com.android.frame.utils.VLResourceUtils;
import com.android.frame.utils.VLSharedPreferences;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.galnotec.live.app.WboApplication;
import com.galnotec.live.dialog.WboDialogParent;
import com.rensano.android.activity.R;

@NBSInstrumented
public class ShareDialog extends WboDialogParent implements View.OnClickListener,IShareView {
	private View shareWechatBtn;
	private View shareWxmomentsBtn;
	private View shareQQBtn;
	private View shareQzoneBtn;
	private View shareSinaweiboBtn;
	private TextView btnCancel;
	private TextView titleView;
	private IShareView.ShareRoomListener shareRoomListener;

	private View openProtocolView;
	private View closeProtocolView;
	private View protocolContainer;
	private TextView timeView;

	/**
	 * Tick count shown by the dismiss2 countdown. It starts at 10, is only ever decremented, and
	 * is never reset on this instance.
	 */
	private int countdown = 10;

	public ShareDialog(Context context) {
		super(context);
		// initViews must run before bindListeners, because bindListeners uses the view fields that
		// initViews assigns.
		this.initViews();
		this.bindListeners();
	}

	@Override
	public void applyWindowStyle(WindowManager.LayoutParams windowParam,
			Window window, boolean b) {
		// Spans the full screen width, sizes to its content, turns off the background dim and
		// docks to the bottom; the flag passed to super is always true, whatever b was.
		windowParam.width = VLDensityUtils.getScreenWidth();
		windowParam.height = WindowManager.LayoutParams.WRAP_CONTENT;
		windowParam.dimAmount = 0.0f;
		windowParam.gravity = Gravity.BOTTOM;
		super.applyWindowStyle(windowParam, window, true);
	}

	private void initViews() {
		// Inflated without a parent, so setContentView below is what attaches it to the dialog.
		View view = LayoutInflater.from(getContext()).inflate(
				R.layout.activity_share, null);
		shareWechatBtn = view.findViewById(R.id.wechat);
		shareWxmomentsBtn = view.findViewById(R.id.wxmoments);
		shareQQBtn = view.findViewById(R.id.qq);
		shareQzoneBtn = view.findViewById(R.id.qzone);
		shareSinaweiboBtn = view.findViewById(R.id.sinaweibo);
		btnCancel = (TextView) view.findViewById(R.id.cancel);
		openProtocolView = view.findViewById(R.id.open_share_protocol);
		closeProtocolView = view.findViewById(R.id.close_share_protocol);
		protocolContainer = view.findViewById(R.id.protocol_container);
		titleView = (TextView) view.findViewById(R.id.title);
		timeView = (TextView) view.findViewById(R.id.time);
		this.setContentView(view);
	}

	private void bindListeners() {
		shareWechatBtn.setOnClickListener(this);
		shareWxmomentsBtn.setOnClickListener(this);
		shareQQBtn.setOnClickListener(this);
		shareQzoneBtn.setOnClickListener(this);
		shareSinaweiboBtn.setOnClickListener(this);
		btnCancel.setOnClickListener(this);
		openProtocolView.setOnClickListener(this);
		closeProtocolView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// With no listener registered, every tap is ignored, including cancel and the protocol
		// toggles; the trace exit call is still made so that enter and exit stay paired.
		if (shareRoomListener == null) {
			VLDebug.log("ShareActivity", "onClick->mListener=null");
			NBSEventTraceEngine.onClickEventExit();
			return;
		}
		switch (v.getId()) {
		case R.id.wechat:
			this.shareToWechat();
			break;
		case R.id.wxmoments:
			this.shareToMoments();
			break;
		case R.id.qq:
			this.shareToQq();
			break;
		case R.id.qzone:
			this.shareToQzone();
			break;
		case R.id.sinaweibo:
			this.shareToWeibo();
			break;
		case R.id.cancel:
			this.cancel();
			break;
		case R.id.open_share_protocol:
			this.onOpenProtocol();
			break;
		case R.id.close_share_protocol:
			this.onCloseProtocol();
			break;
		default:
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	private void onCloseProtocol() {
		// Stops the countdown early, if it is running, by using the same hashCode key that
		// dismiss2 registered it under. It then leaves the section in the same collapsed state the
		// countdown reaches at zero.
		WboApplication.getInstance().getLooperManager().removeListener(hashCode());
		timeView.setText(VLResourceUtils
				.getString(R.string.share_protocol_close));
		protocolContainer.setVisibility(View.GONE);
		openProtocolView.setVisibility(View.VISIBLE);
	}

	private void onOpenProtocol() {
		protocolContainer.setVisibility(View.VISIBLE);
		openProtocolView.setVisibility(View.GONE);
	}

	private void shareToWeibo() {
		// Each share button sends a fixed code to onShare; the codes 1 to 5 follow the order of
		// the share cases in onClick.
		shareRoomListener.onShare(5);
	}

	private void shareToQzone() {
		shareRoomListener.onShare(4);
	}

	private void shareToQq() {
		shareRoomListener.onShare(3);
	}

	private void shareToMoments() {
		shareRoomListener.onShare(2);
	}

	private void shareToWechat() {
		shareRoomListener.onShare(1);
	}

	@Override
	public void cancel() {
		// super.cancel closes the dialog first. The null check is needed because cancel can be
		// reached without going through onClick's listener guard, for example through the dialog's
		// own back-key handling.
		super.cancel();
		if (shareRoomListener != null)
			shareRoomListener.onCancel();
	}

	@Override
	public void setShareRoomListener(IShareView.ShareRoomListener shareRoomListener) {
		this.shareRoomListener = shareRoomListener;
	}

	public void showInviteTitle() {
		// Hides every protocol view, so this variant shows only the share buttons under the invite
		// title.
		openProtocolView.setVisibility(View.GONE);
		closeProtocolView.setVisibility(View.GONE);
		protocolContainer.setVisibility(View.GONE);
		titleView.setText(R.string.share_invite_title);
		show();
	}

	@Override
	public void dismiss2() {
		// The flag defaults to true, so the first call starts the countdown and stores false.
		// Because the flag persists, later calls only show the dialog.
		boolean isShowDialog = VLSharedPreferences.getInstance().getBoolean(
				"showShare", true);
		if (isShowDialog) {
			VLSharedPreferences.getInstance().putBoolean("showShare", false);
			// Count down once per tick and collapse the protocol hint when it reaches zero
			WboApplication.getInstance().getLooperManager().addListener(new ILooperListener(1) {
				@Override
				public void onTrigger(Message msg) {
					// Trace: the label shows 10, then 9, and so on down to 0. On the tick that
					// shows 0, the listener removes itself and the close text replaces the label,
					// so 11 ticks run in all and countdown ends at -1.
					timeView.setText(countdown
							+ VLResourceUtils.getString(R.string.share_hint));
					if (countdown <= 0) {
						WboApplication.getInstance().getLooperManager()
								.removeListener(ShareDialog.this.hashCode());
						protocolContainer.setVisibility(View.GONE);
						timeView.setText(VLResourceUtils
								.getString(R.string.share_protocol_close));
						openProtocolView.setVisibility(View.VISIBLE);
					}
					countdown--;
				}
			}, hashCode());
		}
		show();
	}

	@Override
	public void showPlain() {
		// Same as showInviteTitle, but the title text is left unchanged.
		openProtocolView.setVisibility(View.GONE);
		closeProtocolView.setVisibility(View.GONE);
		protocolContainer.setVisibility(View.GONE);
		show();
	}

}
