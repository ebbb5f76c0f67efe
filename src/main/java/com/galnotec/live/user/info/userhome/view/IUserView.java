/*
 * View contract that a user profile screen fulfils for its presenter. Getters expose the shown
 * user's ids, the selected tab, the page size and a context. Setters and show/append calls push
 * tab counts, button labels and states, contribution data and pages of follow and fans rows into
 * the screen.
 */
package com.galnotec.live.user.info.userhome.view;

import android.content.Context;

import com.galnotec.live.app.view.IWoboView;
import com.galnotec.live.relation.commbean.UserRelationBean;
import com.galnotec.live.relation.fans.view.adapter.FansAdapter;
import com.galnotec.live.relation.fllow.view.adapter.FllowAdapter;
import com.galnotec.live.user.commonbean.UserArchivesBean;
import com.galnotec.live.user.commonbean.UserBaseBean;

import java.util.List;

public interface IUserView extends IWoboView {
    UserBaseBean getUserBase();

    /**
     * Counts for the follow tab title and the fans tab title, in that order.
     */
    void updateCounts(int fllowCount, int fansCount);

    void setFansFollowState(FansAdapter.ViewHolder viewHolder, UserRelationBean fans);

    void setFollowFollowState(FllowAdapter.ViewHolder viewHolder, UserRelationBean fans);

    void setAttentionButton(String label, int color);

    void setContributionData(List<UserArchivesBean> beanList);

    void setAttentionEnabled(boolean enable);

    void refreshUserInfo();

    void showToast5(String text);

    void setBlackButton(String label, int color);

    /**
     * show replaces the list's rows, while append adds a further page after them.
     */
    void showFans(List<UserRelationBean> items);

    void setBlackEnabled(boolean enabled);

    void bindListeners();

    void setRoomLiveVisibility(int visibility);

    void appendFans(List<UserRelationBean> items);

    /**
     * In the implementation shown, this is the selected tab index (0 follows, 1 fans), not a page
     * number of results.
     */
    int getCurrentPage();

    void showFollows(List<UserRelationBean> items);

    long getArchivesUserId();

    void appendFollows(List<UserRelationBean> items);

    int getPageSize();

    Context getContext();

    long getFansUserId();

    long getFollowUserId();

    void setOperVisibility(int gone);

    void stopFollowLoadMore();

    void stopFollowRefresh();

    void stopFansLoadMore();

    void stopFansRefresh();
}
