/*
 * Declares what a presenter can drive on a user info archives screen. The presenter pushes level,
 * limit and archive data in, and switches the loading, empty, error and retry states. It reads
 * back the user id, room id, role type, level, context and the role manager view.
 */
package com.galnotec.live.room.archives.view;

import android.content.Context;
import android.view.View;

import com.galnotec.live.app.view.IWoboView;
import com.galnotec.live.user.commonbean.UserArchivesBean;

public interface IUserInfoArchivesView extends IWoboView {
    void showLevelInfo(int role, String userName, int gold, int charm);

    void setLimitInfo(UserLimitOrRoleBean limitInfo);

    void showArchives(UserArchivesBean archivesInfo);

    void setLoading(boolean show);

    UserArchivesBean getArchives();

    void updateLimitInfo(UserLimitOrRoleBean limitinfo);

    void updateArchives(UserArchivesBean bean);

    void hideProgress();

    void setArchivesDetail(UserArchivesBean userArchivesBean);

    long getUserId();

    void showEmpty();

    void dismissDialog2();

    Context getContext();

    void showError();

    void refreshView();

    void onNetworkError();

    void clearList();

    void notifyUpdate();

    void onRetry();

    /**
     * 返回角色类型
     */
    int getRoleType();

    /**
     * 获取直播间ID
     */
    long getRoomId();

    /**
     * 显示用户角色选项
     */
    void showRoleManager();

    /**
     * Returns the RoleMangerView, whose bindOptions picks the action buttons from a key string.
     */
    RoleMangerView getRoleManagerView();

    View getContentView();

    int getLevel();
}
