/*
 * Opens the clicked activity's url in VLBrowserActivity, using the row type's context.
 */
package com.rensano.android.event;

import android.view.View;

import com.brarario.android.vl.VLBrowserActivity;

/**
 * A click on an activity's row: its page opens.
 */
class ActivityItemClickListener implements View.OnClickListener {
    private final ActivityListRowType rowType;
    private final ActivityListBean bean;

    ActivityItemClickListener(ActivityListRowType rowType, ActivityListBean bean) {
        this.rowType = rowType;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // The bean is fixed when the listener is made, so each row needs its own listener.
        VLBrowserActivity.startActivity(rowType.context, bean.url);
    }
}
