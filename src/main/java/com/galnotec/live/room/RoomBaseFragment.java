package com.galnotec.live.room;

import com.galnotec.live.app.WboFragment;
import com.galnotec.live.room.content.view.RoomBaseActivity;

public abstract class RoomBaseFragment extends WboFragment {

    /**
     * Throws ClassCastException when hosted by any other activity.
     */
    public RoomBaseActivity getRoomActivity() {
        return (RoomBaseActivity) getActivity();
    }
}
