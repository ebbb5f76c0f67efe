/*
 * Room header component that shows host or official user data, the user count and the attention
 * state. It reports taps on the info and attention areas to a listener.
 */
package com.galnotec.live.room.view;

import com.galnotec.live.app.view.IComponentView;
import com.galnotec.live.main.UserHostBean;

public interface IRoomInfoView extends IComponentView {
    interface OnRoomInfoActionListener{
        void onInfoClick();
        void onAttentionClick();
    }

    void setOfficialInfo(UserHostBean officialInfo);

    void setHasAttentioned(boolean hasAttentioned);
    void setUserCount(int userCount);

    void setOnRoomInfoActionListener(OnRoomInfoActionListener onRoomInfoActionListener);

    void setUserBean(UserHostBean userBean);

    /**
     * The attention status is an integer paired with setAttentionStatus.
     */
    int getAttentionStataus();

    void setAttentionStatus(int attentionStatus);
}
