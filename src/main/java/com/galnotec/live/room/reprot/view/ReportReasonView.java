/*
 * Shows up to eight report reasons as tappable text slots and lets one be chosen at a time. After
 * inflation the eight TextViews are collected in fixed order and each gets this view as its click
 * listener. setReasons fills slots in order and tags each one with its index into the reason list,
 * onClick uses that tag to select one slot and clear the rest, and getReason turns the selection
 * back into text. For example, with three reasons, tapping the second slot sets selectedIndex to 1
 * and getReason returns the second reason, while slots four to eight carry no tag and ignore taps.
 */
package com.galnotec.live.room.reprot.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.rensano.android.activity.R;

import java.util.ArrayList;

@NBSInstrumented
public class ReportReasonView extends LinearLayout implements View.OnClickListener {

    /**
     * Always holds the eight slots in layout order once inflation is done, so a list position
     * matches a reason index.
     */
    private ArrayList<TextView> reasonViews = new ArrayList<>();
    private ArrayList<String> reasons;
    /**
     * -1 means nothing chosen yet, and getReason then returns an empty string.
     */
    private int selectedIndex = -1;

    public ReportReasonView(Context context) {
        super(context);
    }

    public ReportReasonView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ReportReasonView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The slots must be collected before listeners are bound, or the loop below would find an
        // empty list.
        initViews();
        bindClickListeners();
    }

    private void bindClickListeners() {
        for (TextView tv : reasonViews) {
            tv.setOnClickListener(this);
        }
    }

    private void initViews() {
        // The layout is inflated straight into this LinearLayout, with attachToRoot set to true.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.item_report_reason_view, this, true);
        TextView mTv1 = (TextView) contentView.findViewById(R.id.item_report_reason_tv1);
        TextView mTv2 = (TextView) contentView.findViewById(R.id.item_report_reason_tv2);
        TextView mTv3 = (TextView) contentView.findViewById(R.id.item_report_reason_tv3);
        TextView mTv4 = (TextView) contentView.findViewById(R.id.item_report_reason_tv4);
        TextView mTv5 = (TextView) contentView.findViewById(R.id.item_report_reason_tv5);
        TextView mTv6 = (TextView) contentView.findViewById(R.id.item_report_reason_tv6);
        TextView mTv7 = (TextView) contentView.findViewById(R.id.item_report_reason_tv7);
        TextView mTv8 = (TextView) contentView.findViewById(R.id.item_report_reason_tv8);
        reasonViews.add(mTv1);
        reasonViews.add(mTv2);
        reasonViews.add(mTv3);
        reasonViews.add(mTv4);
        reasonViews.add(mTv5);
        reasonViews.add(mTv6);
        reasonViews.add(mTv7);
        reasonViews.add(mTv8);
    }

    public void setReasons(ArrayList<String> reasons) {
        this.reasons = reasons;
        // Only the first min(reasons, 8) entries are shown, so a list of ten shows eight and a
        // list of three fills slots one to three.
        int len = Math.min(reasons.size(), reasonViews.size());
        TextView tempTv;
        for (int i = 0; i < len; i++) {
            tempTv = reasonViews.get(i);
            if (tempTv != null) {
                tempTv.setText(reasons.get(i));
                // The tag records the reason index that onClick reads back.
                tempTv.setTag(i);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The trace enter call is matched by an exit call on both return paths.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Object tag = v.getTag();
        if (!(tag instanceof Integer)) {
            // Untagged slot (no reason loaded for it): nothing to select.
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        // Selecting the tapped slot and clearing every other slot gives radio-button behaviour
        // across the eight slots.
        selectedIndex = (Integer) tag;
        reasonViews.get(selectedIndex).setSelected(true);

        int len = reasonViews.size();
        for (int i = 0; i < len; i++) {
            if (i != selectedIndex) {
                reasonViews.get(i).setSelected(false);
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    public String getReason() {
        // Looks the text up in the reason list saved by setReasons, using the index from the last
        // tap.
        return selectedIndex == -1 ? "" : reasons.get(selectedIndex);
    }
}
