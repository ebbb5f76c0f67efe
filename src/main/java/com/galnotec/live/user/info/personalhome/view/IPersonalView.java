/*
 * View contract for the personal home screen: user info, fan ranking, sign-in prompt and status,
 * new-message tip, the tab-tip refresh after the noble gift check, and the refresh-done callback
 * that enables interaction.
 */
package com.galnotec.live.user.info.personalhome.view;

import com.galnotec.live.app.view.IWoboView;
import com.galnotec.live.signin.bean.SignInInfoBean;
import com.galnotec.live.user.commonbean.UserArchivesBean;
import com.galnotec.live.user.commonbean.UserBean;

import java.util.List;

public interface IPersonalView extends IWoboView {

    void onRefreshDone();

    void showSignIn(SignInInfoBean signInfoBean);

    void showUserInfo(UserBean user);

    void showArchives(List<UserArchivesBean> fansRank);

    void onHomeRefresh();

    void updateSignStatus(SignInInfoBean info);

    void setNewMsgVisible(boolean b);
}
