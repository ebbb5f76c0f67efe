/*
 * Fragment that holds another room fragment. newInstance stores the content, onCreateView inflates
 * an empty frame, and onActivityCreated puts the content into that frame through the child
 * fragment manager.
 */
package com.galnotec.live.room.content.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galnotec.live.room.RoomBaseFragment;
import com.rensano.android.activity.R;

/**
 * 直播间的内容窗口：铺在视频上面，装着直播间内容 fragment
 */
public class RoomSecondWindow extends RoomBaseFragment {

    private RoomBaseFragment content;

    public static RoomSecondWindow newInstance(RoomBaseFragment content) {
        RoomSecondWindow window = new RoomSecondWindow();
        // Kept in a plain field rather than in the arguments, so a fragment that the system
        // recreates through its empty constructor has content set to null.
        window.content = content;
        return window;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.room_window, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs only on a fresh start. After a restore, savedInstanceState is non-null and the
        // child fragment manager brings the child back by itself, so it is not replaced again.
        if (content != null && savedInstanceState == null) {
            getChildFragmentManager().beginTransaction().replace(R.id.room_window_container, content).commitAllowingStateLoss();
        }
    }

    public RoomBaseFragment getContent() {
        return content;
    }
}
