/*
 * Edits the push time window: a switch decides whether a limit applies, and start and end rows
 * open TimerDialog. pauseStatistics is the one refresh path. When the limit is closed it hides the
 * rows and calls JPushInterface.setPushTime with hours 0 and 0; otherwise it reloads hours and
 * minutes from the saved string and passes the start and end hours. Every listener saves first and
 * then calls it, so the screen and JPush follow the stored value. The four hour and minute fields
 * are shared with the listeners, which keep the unchanged half of the range from them.
 */
package com.rensano.android.activity;

import android.widget.CompoundButton;
import android.widget.TimePicker;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.rensano.android.R;
import com.rensano.android.ui.base.BaseActivity;
import com.rensano.android.utils.PushSettingUtils;
import com.rensano.android.utils.TimeUtils;
import com.switchview.SwitchButton;
import com.rensano.android.setting.push.TimerDialog;

public class PushTimeSettingActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void addListener() {
		backLayout.setOnClickListener(this);
		timeLimitSwitch.setOnCheckedChangeListener(new TimeLimitCheckedListener(this));
		startTimeLayout.setOnClickListener(this);
		endTimeLayout.setOnClickListener(this);
	}
	
	final void pauseStatistics(){
		if(PushSettingUtils.getTimeLimitClosed(this)){
			timeDetailLayout.setVisibility(View.GONE);
			JPushInterface.setPushTime(this, null, 0, 0);
		}else{
			timeDetailLayout.setVisibility(View.VISIBLE);
			// Must run before setPushTime so startHour and endHour hold the saved range rather
			// than earlier values.
			resumeStatistics();
			JPushInterface.setPushTime(this, null, startHour, endHour);
		}
	}
	
	/**
	 * Parses the saved string into the four fields; getTimeHour returns the hour at index 0 and
	 * the minute at index 1.
	 */
	private void resumeStatistics(){
		String timeStr = PushSettingUtils.getTimeString(this);
		String startTime = TimeUtils.getStartTime(timeStr);
		int[] times = TimeUtils.getTimeHour(startTime);
		startHour = times[0];
		startMinute = times[1];
		startTimeText.setText(startTime);
		String endTime = TimeUtils.getEndTime(timeStr);
		// 没有结束时间时沿用开始时间
		times = TimeUtils.getTimeHour(TextUtils.isEmpty(endTime) ? startTime : endTime);
		endHour = times[0];
		endMinute = times[1];
		// With no saved end the text stays empty, while endHour and endMinute copy the start.
		endTimeText.setText(endTime);
	}
	
	private RelativeLayout backLayout;
	private TextView titleText;
	private SwitchButton timeLimitSwitch;
	private LinearLayout timeDetailLayout;
	private RelativeLayout startTimeLayout;
	private RelativeLayout endTimeLayout;
	TextView startTimeText;
	TextView endTimeText;
	/**
	 * Read by the time listeners as the half of the range that the new pick does not change.
	 */
	int startHour;
	int startMinute;
	int endHour;
	int endMinute;

	@Override
	protected void initUI() {
		backLayout = (RelativeLayout) findViewById(R.id.back_layout);
		titleText = (TextView) findViewById(R.id.text_title);
		titleText.setText("免打扰设置");
		
		timeLimitSwitch = (SwitchButton) findViewById(R.id.time_limit_switch);
		// Shown inverted from the stored closed flag, as on the push settings page.
		timeLimitSwitch.setChecked(!PushSettingUtils.getTimeLimitClosed(this));
		timeDetailLayout = (LinearLayout) findViewById(R.id.time_limit_detail_layout);
		startTimeLayout = (RelativeLayout) findViewById(R.id.start_time_layout);
		endTimeLayout = (RelativeLayout) findViewById(R.id.end_time_layout);
		startTimeText = (TextView) findViewById(R.id.start_time_text);
		endTimeText = (TextView) findViewById(R.id.end_time_text);
		
		// Needs the views found above; on every creation it also sends the saved window to JPush.
		pauseStatistics();
	}
	
	
	@Override
	public void onClick(View v) {
		int btnId = v.getId();
		if(btnId == R.id.back_layout){
			finish();
		}else if (btnId == R.id.end_time_layout) {
			// The picker opens at the row's stored time (TimerDialog reads its start fields).
			TimerDialog dialog = new TimerDialog(this,R.style.MyTimeDialog, new EndTimeSetListener(this));
			dialog.setmStartHour(endHour);
			dialog.setmStartMinute(endMinute);
			dialog.show();
		} else if (btnId == R.id.start_time_layout) {
			TimerDialog dialog = new TimerDialog(this,R.style.MyTimeDialog, new StartTimeSetListener(this));
			dialog.setmStartHour(startHour);
			dialog.setmStartMinute(startMinute);
			dialog.show();
		}
	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.push_time_setting_layout);
	}

	/** The limit switched on or off: kept, and the times and JPush's push time follow. */
	static class TimeLimitCheckedListener implements CompoundButton.OnCheckedChangeListener {
		private final PushTimeSettingActivity activity;

		TimeLimitCheckedListener(PushTimeSettingActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// Saved before the refresh so pauseStatistics reads the new state.
			PushSettingUtils.saveTimeLimitClosed(activity, !isChecked);
			activity.pauseStatistics();
		}
	}

	/** The start time picked: the range is kept with it. */
	static class StartTimeSetListener implements TimerDialog.TimeOver {
		private final PushTimeSettingActivity activity;

		StartTimeSetListener(PushTimeSettingActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
			// Pairs the picked start with the current end; e.g. picking 23:15 with end 07:00 saves
			// that range in the form getSaveTime produces.
			PushSettingUtils.saveTimeString(activity, TimeUtils.getSaveTime(hourOfDay, minute, activity.endHour, activity.endMinute));
			activity.pauseStatistics();
		}
	}

	/** The end time picked: the range is kept with it. */
	static class EndTimeSetListener implements TimerDialog.TimeOver {
		private final PushTimeSettingActivity activity;

		EndTimeSetListener(PushTimeSettingActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
			// Pairs the current start with the picked end, then refreshes the texts and JPush from
			// the saved value.
			PushSettingUtils.saveTimeString(activity, TimeUtils.getSaveTime(activity.startHour, activity.startMinute, hourOfDay, minute));
			activity.pauseStatistics();
		}
	}
}
