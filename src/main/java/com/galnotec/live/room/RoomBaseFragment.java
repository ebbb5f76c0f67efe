package com.galnotec.live.room;

import com.android.frame.VLBlock;
import com.android.frame.VLScheduler;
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
    public void showErrorMessage(int requestId, final int errorCode, final String errorMessage) {
        // room messages (e.g. 33, too little money) arrive on the scheduler's background thread; the dialogs need the main one
        VLScheduler.instance.schedule(0, 0, new VLBlock() {
            @Override
            protected void process(boolean cancelled) {
                showError(errorCode, errorMessage);
            }
        });
    }

    public void showState(int state) {
    }

    public void dismissDialog() {
    }
}
