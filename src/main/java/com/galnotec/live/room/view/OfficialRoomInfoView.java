/*
 * Room info view for official rooms that sets a minimum width on the inherited live tip text,
 * taken from the dp120 dimension.
 */
package com.galnotec.live.room.view;

import android.content.Context;
import android.util.AttributeSet;

import com.android.frame.utils.VLResourceUtils;
import com.rensano.android.activity.R;

public class OfficialRoomInfoView extends RoomInfoView {
    public OfficialRoomInfoView(Context context,AttributeSet attrs) {
        super(context,attrs);
        liveTipText.setMinWidth(VLResourceUtils.getDimen(R.dimen.dp120));
    }
}
