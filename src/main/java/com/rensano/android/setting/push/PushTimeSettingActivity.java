/*
 * Edits the do-not-disturb window: a switch that stores whether the time limit is closed, and
 * start and end rows that each open a time picker. updateTimeText parses the stored range into the
 * four hour and minute fields. Those fields seed each picker and supply the untouched half when
 * one end is picked. Every change is saved through PushSettingUtils first; updateVisibility then
 * re-reads preferences and either hides the rows or refreshes the text and fields. The listener
 * and both callbacks are static nested classes that hold the activity and call back into it.
 */
package com.rensano.android.setting.push;

import com.switchview.SwitchButton;
import android.widget.CompoundButton;
import android.widget.TimePicker;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarario.android.vl.VLTitleBar;
import com.rensano.android.R;
import com.rensano.android.activity.Xiu8Activity;
import com.rensano.android.app.Xiu8TitleBar;

/**
 * 防打扰时间段设置
 */
public class PushTimeSettingActivity extends Xiu8Activity implements View.OnClickListener {

    private SwitchButton timeLimitSwitch;
    private LinearLayout timeSettingsLayout;
    private RelativeLayout startTimeRow, endTimeRow;
    /**
     * Cached from the stored range by updateTimeText. While the limit is closed they keep their
     * last values, or 0 if they were never filled.
     */
    TextView startTimeText, endTimeText;
    int startHour, startMinute, endHour, endMinute;

    private void initViews() {
        VLTitleBar titleBar = (VLTitleBar) findViewById(R.id.dont_disturb_title_bar);
        Xiu8TitleBar.init(titleBar, "免打扰设置");
        Xiu8TitleBar.setLeftReturn(titleBar, this);

        timeLimitSwitch = (SwitchButton) findViewById(R.id.dont_disturb_switch);
        // Set before bindListeners attaches TimeLimitSwitchListener, so restoring the stored state
        // saves nothing.
        timeLimitSwitch.setChecked(!PushSettingUtils.getTimeLimitClosed(this));

        timeSettingsLayout = (LinearLayout) findViewById(R.id.dont_disturb_types);
        startTimeRow = (RelativeLayout) findViewById(R.id.start_time_row);
        endTimeRow = (RelativeLayout) findViewById(R.id.end_time_row);

        startTimeText = (TextView) findViewById(R.id.start_time_text);
        endTimeText = (TextView) findViewById(R.id.end_time_text);

        // Placed after the rows and text views are found, because it may fill them through
        // updateTimeText.
        updateVisibility();
    }

    private void bindListeners() {
        timeLimitSwitch.setOnCheckedChangeListener(new TimeLimitSwitchListener(this));
        startTimeRow.setOnClickListener(this);
        endTimeRow.setOnClickListener(this);
    }

    /**
     * Reads the limit flag from preferences, so the callers below save first; the time text and
     * cached fields are refreshed only while the rows are shown.
     */
    final void updateVisibility() {
        if (PushSettingUtils.getTimeLimitClosed(this)) {
            timeSettingsLayout.setVisibility(View.GONE);
        } else {
            timeSettingsLayout.setVisibility(View.VISIBLE);
            updateTimeText();
        }
    }

    private void updateTimeText() {
        String timeString = PushSettingUtils.getTimeString(this);

        String startTime = TimeUtils.getStartTime(timeString);
        // Index 0 holds the hour and index 1 the minute; the same array variable is reused for the
        // end time.
        int[] hour = TimeUtils.getTimeHour(startTime);
        startHour = hour[0];
        startMinute = hour[1];
        startTimeText.setText(startTime);

        String endTime = TimeUtils.getEndTime(timeString);
        hour = TimeUtils.getTimeHour(endTime);
        endHour = hour[0];
        endMinute = hour[1];
        endTimeText.setText(endTime);
    }

    @Override
    public void onClick(View v) {
        // The picker opens at the row's stored time (TimerDialog reads its start fields).
        TimerDialog dialog;
        switch (v.getId()) {
            case R.id.end_time_row:
                dialog = new TimerDialog(this, R.style.conner_dialog, new EndTimeCallback(this));
                dialog.setmStartHour(endHour);
                dialog.setmStartMinute(endMinute);
                dialog.show();
                break;

            case R.id.start_time_row:
                dialog = new TimerDialog(this, R.style.conner_dialog, new StartTimeCallback(this));
                dialog.setmStartHour(startHour);
                dialog.setmStartMinute(startMinute);
                dialog.show();
                break;
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.do_not_disturb_layout);
        
        initViews();
        bindListeners();
    }

    /** The limit switched on or off: kept, and the time rows shown or hidden. */
    static class TimeLimitSwitchListener implements CompoundButton.OnCheckedChangeListener {
        private final PushTimeSettingActivity activity;

        TimeLimitSwitchListener(PushTimeSettingActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Saved before updateVisibility, which reads the flag back; switching on also reloads
            // the rows and cached fields from the stored range.
            PushSettingUtils.saveTimeLimitClosed(activity, !isChecked);
            activity.updateVisibility();
        }
    }

    /** The start time picked: the range is kept with it. */
    static class StartTimeCallback implements TimerDialog.TimeOver {
        private final PushTimeSettingActivity activity;

        StartTimeCallback(PushTimeSettingActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            // Pairs the picked start with the cached end. Picking 22:30 while the end fields hold
            // 7 and 0 saves getSaveTime(22, 30, 7, 0), and updateVisibility then reloads both
            // halves from what was saved.
            PushSettingUtils.saveTimeString(activity, TimeUtils.getSaveTime(hourOfDay, minute, activity.endHour, activity.endMinute));
            activity.updateVisibility();
        }
    }

    /** The end time picked: the range is kept with it. */
    static class EndTimeCallback implements TimerDialog.TimeOver {
        private final PushTimeSettingActivity activity;

        EndTimeCallback(PushTimeSettingActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            // Mirrors the start case: the cached start fields fill the other half of the saved
            // range.
            PushSettingUtils.saveTimeString(activity, TimeUtils.getSaveTime(activity.startHour, activity.startMinute, hourOfDay, minute));
            activity.updateVisibility();
        }
    }
}
