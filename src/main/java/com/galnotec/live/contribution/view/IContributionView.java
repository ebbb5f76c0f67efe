/*
 * View contract adding user navigation and broadcast id lookup to the shared list view.
 */
package com.galnotec.live.contribution.view;

import com.galnotec.live.app.view.IWoboListView;

/**
 * 模块说明:贡献榜Acivity适用接口
 */
public interface IContributionView extends IWoboListView {
    void showUser(long userId);

    long getBroadcastId();
}
