/*
 * Handles a BlackUser message. In a VLScheduler block, the parsed reason and duration fill a
 * confirm dialog; confirming clears the user session, finishes every activity on the stack and
 * starts the login screen from the room's activity.
 */
package com.galnotec.live.room.chat.parse.actions;

import android.app.Dialog;
import android.content.Context;

import com.android.frame.VLBlock;
import com.android.frame.VLScheduler;
import com.android.frame.utils.VLJsonParseUtils;
import com.android.frame.utils.VLResourceUtils;
import com.galnotec.live.app.WboApplication;
import com.galnotec.live.dialog.ConfirmDialog;
import com.galnotec.live.dialog.WBoDialog;
import com.galnotec.live.dialog.WboDialogUtils;
import com.galnotec.live.login.presenter.LoginPresenter;
import com.galnotec.live.room.chat.chatbean.BlackUser;
import com.galnotec.live.room.chat.parse.IMsgAction;
import com.galnotec.live.room.content.presenter.ContentPresenter;
import com.rensano.android.activity.R;

import org.json.JSONObject;

public class ActBlackUser extends IMsgAction {

	@Override
	public <T extends ContentPresenter> void processResult(final T presenter,
			JSONObject msgJson, String resultJson, boolean shouldSkip) {
		final BlackUser blackUser = VLJsonParseUtils.json2Obj(resultJson, BlackUser.class);
		VLScheduler.instance.schedule(0, 0, new VLBlock() {

			@Override
			protected void process(boolean shouldSkip) {
				// Reason and duration are joined with no separator, and a null field becomes the
				// text "null".
				String msg = "" + blackUser.reason + "" + blackUser.duration;
				String makeSure = VLResourceUtils.getString(R.string.warn_lougout);
				ConfirmDialog dialog = WboDialogUtils.showConfirmDialog(presenter.getRoomContent()
						.getActivity(), VLResourceUtils.getString(R.string.tip_warn), msg, makeSure, "",
						new WBoDialog.OnConfirmClickListener() {

							@Override
							public void onSure(Dialog dialog, int which) {
								dialog.dismiss();
								WboApplication.getInstance().clearUserSession();
								WboApplication.getInstance().getActivityStack().finishAll();
								LoginPresenter.startLoginActivity((Context) presenter
										.getRoomContent().getActivity());
							}

							// The cancel text is empty and onCancel does nothing, so confirming is
							// the only choice that has an effect.
							@Override
							public void onCancel(Dialog dialog, int which) {
							}
						});
				dialog.dismiss2();
				// Touching outside the dialog does not close it.
				dialog.setCanceledOnTouchOutside(false);
				dialog.show();
			}
		});
	}

}
