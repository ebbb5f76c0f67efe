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

    /**
     * IWoboView for the room's content fragments: errors go to the activity's server-error
     * handling; there is no state view or loading dialog.
     */
    public void showErrorMessage(int requestId, int errorCode, String errorMessage) {
        showError(errorCode, errorMessage);
    }

    public void showState(int state) {
    }

    public void dismissDialog() {
    }
}
