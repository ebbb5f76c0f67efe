/*
 * Declares the single badge-loading call that BadgePresenter depends on, with results delivered
 * asynchronously to the handler.
 */
package com.galnotec.live.room.medal.model;

import com.android.frame.VLAsyncHandler;
import com.galnotec.live.room.medal.bean.BadgeBean;

import java.util.List;

public interface IRoomBadgeModel {
    void loadBadgeList(long userId, VLAsyncHandler<List<BadgeBean>> handler);
}
