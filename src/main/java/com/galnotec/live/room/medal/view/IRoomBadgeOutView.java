/*
 * Declares the badge operations outside callers use on the room badge strip: load a user's badges,
 * add or refresh one, announce a lit badge and apply an expiry.
 */
package com.galnotec.live.room.medal.view;

import com.galnotec.live.app.view.IComponentView;
import com.galnotec.live.room.medal.bean.BadgeBean;
import com.galnotec.live.room.medal.bean.MedalExpire;

public interface IRoomBadgeOutView extends IComponentView {
    void showLightDialog(BadgeBean badge);

    void addBadge(BadgeBean badge);

    void loadBadges(long userId);

    void showExpire(MedalExpire bean);
}
