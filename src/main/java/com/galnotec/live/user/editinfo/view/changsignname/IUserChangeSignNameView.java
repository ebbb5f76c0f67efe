/*
 * View operations the signature presenter calls: read and clear the field, show a toast, and
 * close.
 */
package com.galnotec.live.user.editinfo.view.changsignname;

import com.galnotec.live.app.view.IWoboView;

public interface IUserChangeSignNameView extends IWoboView {
    void showToast4(String msg);

    void finish();

    void clearSignInfo();

    String getSignInfo();
}
