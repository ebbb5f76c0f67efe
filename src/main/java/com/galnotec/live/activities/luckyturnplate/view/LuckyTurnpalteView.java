/*
 * Entry view holding one text field for the count; LuckyTurnplateManager writes each received
 * number into it.
 */
package com.galnotec.live.activities.luckyturnplate.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rensano.android.activity.R;

public class LuckyTurnpalteView extends LinearLayout {
    private TextView timeView;

    public LuckyTurnpalteView(Context context) {
        super(context);
        initView();
    }


    private void initView() {
        // Inflates the layout into this view and keeps its time text field for setmTvTime.
        timeView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.luckyturnpalteview, this).findViewById(R.id.luckyturnpalteview_tv_time);


    }

    public void setmTvTime(String time) {
        this.timeView.setText(time);
    }

}
