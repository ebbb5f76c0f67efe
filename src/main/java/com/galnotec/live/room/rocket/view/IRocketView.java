/*
 * Contract for a banner view: show2 displays one item using the given presenter and activity.
 * getmRocketList returns the view's queue of pending rocket items.
 */
package com.galnotec.live.room.rocket.view;

import com.galnotec.live.app.WboActivity;
import com.galnotec.live.room.content.presenter.ContentPresenter;
import com.galnotec.live.room.rocket.bean.IRocketBaseBean;
import com.galnotec.live.room.rocket.bean.RocketBean;

import java.util.List;

public interface IRocketView {

    /**
     * 显示消息
     *
     * @param rocketBean
     * @param contentPresenter
     * @param activity
     */
    public void show2(IRocketBaseBean rocketBean, ContentPresenter contentPresenter, WboActivity activity);

    /**
     * 火箭队列
     *
     * @return
     */
    public List<RocketBean> getmRocketList();
}
