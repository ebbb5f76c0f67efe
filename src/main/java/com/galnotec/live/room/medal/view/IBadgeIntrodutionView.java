/*
 * Declares what RoomBadgeView needs from the badge detail dialog: set or refresh its badge, and
 * show, hide or query it without knowing the dialog class.
 */
package com.galnotec.live.room.medal.view;

import com.galnotec.live.app.view.IWoboView;
import com.galnotec.live.room.medal.bean.BadgeBean;

public interface IBadgeIntrodutionView extends IWoboView {
    void setBadge(BadgeBean badge);

    void updateProgress(BadgeBean badge);

    void dismiss();

    void show();

    boolean isShowing();
}
