/*
 * Maps server error codes to client reactions: two codes mark the login invalid through
 * LoginModel, four open the relogin dialog, one opens the charge dialog, and any other code shows
 * its message as a toast.
 */
package com.galnotec.live.app.servererror;

import com.android.frame.utils.VLTextUtils;
import com.galnotec.live.app.WboApplication;
import com.galnotec.live.login.model.LoginModel;
import com.galnotec.live.utils.WboToastUtils;

public class ServerErrorUtils {

    public static void showError(int errorCode, String errorMsg) {
        handleError(0, errorCode, errorMsg);
    }

    public static void handleError(int reqType, int errorCode, String errorMsg) {
        switch (errorCode) {
            case 551007:
            case 551008:
                LoginModel.getInstance().onLoginInvalid();
                break;
            case 551018:
            case 551019:
            case 551020:
            case 551021:
                WboApplication.getInstance().showReloginDialog();
                break;
            case 552020:
                WboApplication.getInstance().showChargeDialog();
                break;
            default:
                // An unlisted code with an empty message gives no visible feedback.
                if (!VLTextUtils.isEmpty(errorMsg)) {
                    WboToastUtils.show(errorMsg);
                }
                break;
        }
    }
}
