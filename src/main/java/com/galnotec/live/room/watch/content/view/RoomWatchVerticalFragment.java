/*
 * Vertical watch screen built on the base fragment. It uses its own layout, reports isHorizontal
 * as false, and in setupLayout schedules a 50-unit delayed block that sets the activity icon
 * container's bottom margin from measured heights.
 */
package com.galnotec.live.room.watch.content.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.android.frame.VLBlock;
import com.android.frame.VLScheduler;
import com.rensano.android.activity.R;

public class RoomWatchVerticalFragment extends RoomWatchFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_room_vertical;
    }

    public static RoomWatchVerticalFragment newInstance(){
        RoomWatchVerticalFragment fragment = new RoomWatchVerticalFragment();
        return fragment;
    }

    @Override
    protected void setupLayout() {
        VLScheduler.instance.schedule(50, 0, new VLBlock() {
            @Override
            protected void process(boolean isTimeOut) {
                ViewGroup.LayoutParams layoutParams = ((View)getChatContainer()).getLayoutParams();
                RelativeLayout.LayoutParams activityIconContainerParams = (RelativeLayout.LayoutParams) getActivityIconContainer().getLayoutParams();
                // The bottom margin is the chat height minus the icon container height minus the
                // icon view height. For example, 300 − 100 − 50 gives a margin of 150.
                activityIconContainerParams.setMargins(0, 0, 0, layoutParams.height - getActivityIconContainer().getHeight() - ((RelativeLayout)getXiuZuanIconView()).getHeight());
            }
        });
    }

    @Override
    public boolean isHorizontal() {
        return false;
    }
}
