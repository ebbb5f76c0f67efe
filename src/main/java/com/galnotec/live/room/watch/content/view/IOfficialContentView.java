/*
 * Room content view for official rooms, adding access to the official-info view and the mic
 * button.
 */
package com.galnotec.live.room.watch.content.view;

import android.view.View;

import com.galnotec.live.room.view.IRoomInfoView;

public interface IOfficialContentView extends IRoomContentWatch {
    IRoomInfoView getOfficialInfoView();
    View getMicButton();
}
