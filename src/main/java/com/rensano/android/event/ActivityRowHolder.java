package com.rensano.android.event;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The views of one activity in ActivityListRowType's rows.
 */
class ActivityRowHolder {
    RelativeLayout container;
    ImageView icon;
    TextView stateText;
    TextView nameText;

    ActivityRowHolder(ActivityListRowType rowType) {
    }
}
