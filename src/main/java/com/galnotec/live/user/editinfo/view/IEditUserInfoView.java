/*
 * Callbacks the profile-edit presenter uses to show the user, the avatar and the gender, read the
 * chosen gender, and stop loading.
 */
package com.galnotec.live.user.editinfo.view;

import com.galnotec.live.app.view.IWoboView;
import com.galnotec.live.user.commonbean.UserBean;

/**
 * 完善信息个人界面
 */
public interface IEditUserInfoView extends IWoboView {

    public void showUserInfo(UserBean user);

    public void showAvatar(String url);

    public void showGender(String s);

    public int getGender();

    public void showGenderUnchanged();

    void hideLoading();
}
