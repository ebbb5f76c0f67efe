/*
 * View operations the nickname presenter calls: read and clear the field, show a toast, close.
 */
package com.galnotec.live.user.editinfo.view.changnickname;

import com.galnotec.live.app.view.IWoboView;

public interface IUserChangNickNameView extends IWoboView {
    void showToast3(String msg);

    void finish();

    String getNickName();

    void clearNickName();
}
