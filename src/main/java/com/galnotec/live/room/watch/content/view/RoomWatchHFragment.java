/*
 * Horizontal watch screen built on the base fragment's layout flow. It uses its own layout,
 * reports isHorizontal as true, and in setupLayout schedules a 50-unit delayed block. That block
 * sizes the chat container from the player's bottom image height, then places the activity icon
 * container above the icon view.
 */
package com.galnotec.live.room.watch.content.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.android.frame.VLBlock;
import com.android.frame.VLScheduler;
import com.android.frame.utils.VLDensityUtils;
import com.rensano.android.activity.R;

public class RoomWatchHFragment extends RoomWatchFragment {

    public static RoomWatchHFragment newInstance() {
        RoomWatchHFragment fragment = new RoomWatchHFragment();
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.roomwatchh_fragment;
    }

    @Override
    protected void setupLayout() {
        // The block reads getHeight values, which stay 0 until the views have been laid out. For
        // example, with an image height of 500px and 50dp equal to 150px, the chat container
        // becomes 350px tall.
        VLScheduler.instance.schedule(50, 0, new VLBlock() {
            @Override
            protected void process(boolean isTimeOut) {
                ViewGroup.LayoutParams layoutParams = ((View)getChatContainer()).getLayoutParams();
                int ivHeight = getPlayerContainer().getBottomIvHeight();
                layoutParams.height = ivHeight-VLDensityUtils.dip2px(50);
                ((View)getChatContainer()).setLayoutParams(layoutParams);
                RelativeLayout.LayoutParams activityIconContainerParams = (RelativeLayout.LayoutParams) getActivityIconContainer().getLayoutParams();
                activityIconContainerParams.setMargins(0, 0, 0, layoutParams.height - getActivityIconContainer().getHeight() - VLDensityUtils.getViewDimention((View)getXiuZuanIconView(),0)-VLDensityUtils.dip2px(5));
            }
        });
    }

    @Override
    public boolean isHorizontal() {
        return true;
    }
}
