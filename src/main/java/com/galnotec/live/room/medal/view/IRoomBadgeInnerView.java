/*
 * Declares the callback through which BadgePresenter delivers a loaded badge list to the view.
 */
package com.galnotec.live.room.medal.view;

import com.galnotec.live.app.view.IComponentView;
import com.galnotec.live.room.medal.bean.BadgeBean;

import java.util.List;

public interface IRoomBadgeInnerView extends IComponentView {
    void setBadgeList(List<BadgeBean> badges);

    public interface ItemClickListener {

    }
}
