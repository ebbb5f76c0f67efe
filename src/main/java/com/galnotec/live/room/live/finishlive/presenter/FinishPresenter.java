/*
 * Starts the stop-live screen with session results, and relays presenter messages and async
 * outcomes to an IFinishContent view. Both static launchers build an Intent for StopLiveActivity
 * only when the application's current activity is a RoomBaseActivity, so a call from any other
 * screen does nothing. The instance side needs the view field set before onMessage runs or a
 * FinishLiveHandler result arrives.
 */
package com.galnotec.live.room.live.finishlive.presenter;

import android.content.Context;
import android.content.Intent;

import com.galnotec.live.app.WboApplication;
import com.galnotec.live.app.presenter.Presenter;
import com.galnotec.live.room.content.view.RoomBaseActivity;
import com.galnotec.live.room.live.StopLiveActivity;
import com.galnotec.live.room.live.finishlive.view.IFinishContent;
import com.galnotec.live.utils.IntentUtils;
import com.android.frame.VLAsyncHandler;

public class FinishPresenter extends Presenter {

	IFinishContent view;

	/**
	 * Puts every argument except the context into the Intent under its own key: finishType goes
	 * under "finishTYpe" and attention under "isAttention". The receiving screen must read those
	 * exact keys.
	 */
	public static void startStopLiveWithDetails(final Context context, int userCount, long contribute, String avatar, int finishType, boolean attention, long brocastId, long roomId, boolean isHost, String nickName, long nextLiveTime) {
		if (WboApplication.getInstance().getActivityManager().getCurrentActivity() instanceof RoomBaseActivity) {
			Intent intent = new Intent(context, StopLiveActivity.class);
			intent.putExtra("userCount", userCount);
			intent.putExtra("nextLiveTime", nextLiveTime);
			intent.putExtra("contribute", contribute);
			intent.putExtra("avatar", avatar);
			intent.putExtra("finishTYpe", finishType);
			intent.putExtra("isAttention", attention);
			intent.putExtra("brocastId", brocastId);
			intent.putExtra("roomId", roomId);
			intent.putExtra("isHost", isHost);
			intent.putExtra("nickName", nickName);
			IntentUtils.startActivityWithDefaultAnim(context, intent);
		}
	}

	@Override
	public void onMessage(int resId, Object data) {
		super.onMessage(resId, data);
		// only message 70 is forwarded to the view
		switch (resId) {
			case 70:
				view.onFinishMessage();
				break;
		}
	}

	/**
	 * A lighter launch that carries only nextLiveTime and a fixed isHost of false, so the other
	 * extras are absent from the Intent.
	 */
	public static void startStopLive(final Context context, long nextLiveTime) {
		if (WboApplication.getInstance().getActivityManager().getCurrentActivity() instanceof RoomBaseActivity) {
			Intent intent = new Intent(context, StopLiveActivity.class);
			intent.putExtra("nextLiveTime", nextLiveTime);
			intent.putExtra("isHost", false);
			IntentUtils.startActivityWithDefaultAnim(context, intent);
		}
	}

	static class FinishLiveHandler
			extends VLAsyncHandler<Boolean> {
		/**
		 * Must point at a presenter whose view is already set before onResult runs, since both
		 * branches dereference presenter.view.
		 */
		FinishPresenter presenter;

		protected FinishLiveHandler() {
			super(null, 0);
		}


		@Override
		protected void onResult(boolean success) {
			// On failure the view shows an error built from getErrorCode() and getErrorMessage().
			// Only success reaches onSuccess.
			if (!success) {
				presenter.view.showErrorMessage(0, getErrorCode(), getErrorMessage());
				return;
			}
			presenter.view.onSuccess();
		}
	}
}
