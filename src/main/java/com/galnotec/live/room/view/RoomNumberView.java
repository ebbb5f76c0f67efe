/*
 * Shows a room number after a prefix string from resources, and stays hidden until there is a
 * number to show. initView inflates the layout into this view and starts it GONE. setRoomNumber
 * fills the text and shows the view; clearRoomNumber empties the text and hides the view again.
 */
package com.galnotec.live.room.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.frame.utils.VLResourceUtils;
import com.rensano.android.activity.R;

public class RoomNumberView extends LinearLayout implements IRoomNumberView {
    private TextView numberText;
    public RoomNumberView(Context context) {
        super(context);
        initView();
    }

    public RoomNumberView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.room_number_view, this, true);
        numberText = (TextView) view.findViewById(R.id.tv_xb_number);
        // The view starts GONE, so nothing shows until setRoomNumber is called.
        setVisibility(GONE);
    }

    @Override
    public void setRoomNumber(String number) {
        // The number is appended directly after the prefix, with no separator added here.
        numberText.setText(VLResourceUtils.getString(R.string.room_number_text) + number);
        setVisibility(VISIBLE);
    }

    @Override
    public void clearRoomNumber() {
        numberText.setText("");
        setVisibility(GONE);
    }
}
