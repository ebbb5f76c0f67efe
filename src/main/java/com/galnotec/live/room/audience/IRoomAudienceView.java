/*
 * The outer contract lets a host set a display form and load a room's audience; the inner one
 * receives the list, count and redraw callbacks.
 */
package com.galnotec.live.room.audience;

import com.galnotec.live.room.componentlistbase.IRoomListComponentView;
import com.galnotec.live.room.userbean.UserRoomInfo;

import java.util.List;

public interface IRoomAudienceView extends IRoomListComponentView {

    void setForm(int form);

    void loadAudiences(long roomId);

    interface IRoomAudienceViewInner {

        void setAudiencesData(List<UserRoomInfo> details);

        void setUserCount(int count);

        void refreshAudiences();
    }
}
