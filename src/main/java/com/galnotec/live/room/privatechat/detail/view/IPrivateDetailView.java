/*
 * Contract between the private-chat detail screen and its presenter: it shows, adds or prepends
 * messages, ends the pull refresh, clears input and exposes the target user, their archives and
 * the last-send value.
 */
package com.galnotec.live.room.privatechat.detail.view;

import com.galnotec.live.app.view.IWoboView;
import com.galnotec.live.greendao.generator.PrivateChatDetail;
import com.galnotec.live.user.commonbean.UserArchivesBean;

import java.util.List;

public interface IPrivateDetailView extends IWoboView
{

    void addDetail(PrivateChatDetail detail);

    void setDetails(List<PrivateChatDetail> details);

    long getTargetUserId();

    void appendDetails(List<PrivateChatDetail> details);

    void showNoMoreData();

    void finishRefresh();

    long getLastSendTime();

    UserArchivesBean getUserArchives();

    void clearInput();
}
