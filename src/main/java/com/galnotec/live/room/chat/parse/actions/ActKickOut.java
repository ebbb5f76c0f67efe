/*
 * Reports a failed kick-out request to the user. Nothing happens when json is null, or when its
 * status equals 1; status is read inside a VLScheduler block with 0 as the default. For any other
 * status, error code 552255 raises a confirm dialog built from string resources, and every other
 * code shows the errorMsg text as a toast.
 */
package com.galnotec.live.room.chat.parse.actions;

import android.app.Dialog;

import com.android.frame.VLBlock;
import com.android.frame.VLScheduler;
import com.android.frame.utils.VLJsonParseUtils;
import com.android.frame.utils.VLResourceUtils;
import com.galnotec.live.dialog.WBoDialog;
import com.galnotec.live.dialog.WboDialogUtils;
import com.galnotec.live.room.chat.parse.IMsgAction;
import com.galnotec.live.room.content.presenter.ContentPresenter;
import com.galnotec.live.utils.WboToastUtils;
import com.rensano.android.activity.R;

import org.json.JSONObject;

public class ActKickOut extends IMsgAction {
    @Override
    public void processResult(final ContentPresenter presenter, final JSONObject json, String result, boolean nowRoom) {
        if (json != null) {
            // errorMsg is read up front and captured as final for the block. It is shown only when
            // the error code is not 552255.
            final String errorMsg = VLJsonParseUtils.getString(json,
                    "errorMsg");
            VLScheduler.instance.schedule(0, 0, new VLBlock() {
                @Override
                protected void process(boolean asyn) {
                    int status = VLJsonParseUtils.getInt(json, "status", 0);
                    // A missing status counts as 0, so it is handled as a failure.
                    if (status != 1) {
                        int errorCode = VLJsonParseUtils.getInt(json,
                                "errorCode");
                        if (errorCode == 552255) {
                            // The dialog gets null for its second button text. Both the confirm
                            // and cancel callbacks only dismiss it, so closing it triggers nothing
                            // further.
                            WboDialogUtils.showConfirmDialog(
                                    presenter.getRoomContent().getContext(),
                                    VLResourceUtils.getString(R.string.tip),
                                    VLResourceUtils.getString(R.string.king_kickout_tip),
                                    VLResourceUtils.getString(R.string.commen_confim),
                                    null,
                                    new WBoDialog.OnConfirmClickListener() {
                                        @Override
                                        public void onSure(Dialog dialog, int from) {
                                            dialog.dismiss();
                                        }

                                        @Override
                                        public void onCancel(Dialog dialog, int from) {
                                            dialog.dismiss();
                                        }
                                    }).show();

                        } else {
                            WboToastUtils.show(errorMsg);
                        }
                    }
                }
            });
        }
    }
}
