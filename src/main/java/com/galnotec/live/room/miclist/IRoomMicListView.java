/*
 * Contract for a room's mic list: the outer method loads a room's list by id, and the inner
 * interface receives the users and their count.
 */
package com.galnotec.live.room.miclist;

import com.galnotec.live.main.UserHostBean;
import com.galnotec.live.room.componentlistbase.IRoomListComponentView;

import java.util.List;

public interface IRoomMicListView extends IRoomListComponentView {
    void loadMicList(long roomId);

    interface IRoomMicListViewInner {
        void setMicList(List<UserHostBean> micList);

        void setMicNum(int micNum);
    }
}
