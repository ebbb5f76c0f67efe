/*
 * Placeholder page whose only control is a close button that finishes the hosting room activity.
 */
package com.galnotec.live.room.content.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galnotec.live.room.RoomBaseFragment;
import com.rensano.android.activity.R;

public class RoomEmptyFragment extends RoomBaseFragment {
    private ImageView closeButton;

    public static RoomEmptyFragment newInstance() {
        return new RoomEmptyFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; the parent attaches the returned view
        // itself.
        return inflater.inflate(R.layout.fragment_room_empty, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Looked up in onActivityCreated, after onCreateView has inflated the layout, so the
        // lookup can find the button.
        closeButton = findView(R.id.closeImageBtn);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getRoomActivity().finish();
            }
        });
    }
}
