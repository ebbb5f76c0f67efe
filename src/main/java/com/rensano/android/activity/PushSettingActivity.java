/*
 * Shows the push switches, each checked when its stored "closed" flag is false, and writes every
 * change back through PushSettingUtils. The master switch also controls whether the do-not-disturb
 * time row is shown. That row opens PushTimeSettingActivity, and its summary text is rebuilt in
 * onResume so edits made there show on return.
 */
package com.rensano.android.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rensano.android.R;
import com.rensano.android.ui.base.BaseActivity;
import com.rensano.android.utils.PushSettingUtils;
import com.rensano.android.utils.TimeUtils;
import com.switchview.SwitchButton;

public class PushSettingActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	@Override
	protected void addListener() {
		backLayout.setOnClickListener(this);
		settingSwitch.setOnCheckedChangeListener(this);
		timeSettingLayout.setOnClickListener(this);
		soundSwitch.setOnCheckedChangeListener(this);
		vibrateSwitch.setOnCheckedChangeListener(this);
		privateMsgSoundSwitch.setOnCheckedChangeListener(this);
	}
	
	/**
	 * Called from initUI and after the master switch changes; it needs timeInfoLayout to be found
	 * already.
	 */
	private void pauseStatistics(){
		if(PushSettingUtils.getSettingClosed(this)){
			timeInfoLayout.setVisibility(View.GONE);
		}else{
			timeInfoLayout.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Builds the summary as the start time alone when the end is empty, or as start and end joined
	 * by a dash.
	 */
	private void resumeStatistics(){
		String timeStr = PushSettingUtils.getTimeString(this);
		String startTime = TimeUtils.getStartTime(timeStr);
		String endTime = TimeUtils.getEndTime(timeStr);
		timeRangeText.setText(""+startTime + (TextUtils.isEmpty(endTime)?"":("-"+endTime)));
	}
	
	private RelativeLayout backLayout;
	private TextView titleText;
	private RelativeLayout timeSettingLayout;
	private LinearLayout timeInfoLayout;
	
	private SwitchButton settingSwitch;
	private SwitchButton soundSwitch;
	private SwitchButton vibrateSwitch;
	private SwitchButton privateMsgSoundSwitch;
	private TextView timeRangeText;

	@Override
	protected void initUI() {
		backLayout = (RelativeLayout) findViewById(R.id.back_layout);
		titleText = (TextView) findViewById(R.id.text_title);
		titleText.setText("推送设置");
		
		timeSettingLayout = (RelativeLayout) findViewById(R.id.recvdisturb_time_layout);
		timeInfoLayout = (LinearLayout) findViewById(R.id.recvdisturb_time_info_layout);
		// Runs before the switches are looked up, since it only needs timeInfoLayout.
		pauseStatistics();
		
		settingSwitch = (SwitchButton) findViewById(R.id.recvdisturb_switch);
		// Each switch shows the inverse of its stored closed flag, so on means not closed.
		settingSwitch.setChecked(!PushSettingUtils.getSettingClosed(this));
		soundSwitch = (SwitchButton) findViewById(R.id.sound_switch);
		soundSwitch.setChecked(!PushSettingUtils.getSoundClosed(this));
		vibrateSwitch = (SwitchButton) findViewById(R.id.vibrate_switch);
		vibrateSwitch.setChecked(!PushSettingUtils.getVibrateClosed(this));
		privateMsgSoundSwitch = (SwitchButton) findViewById(R.id.recv_privatemsg_sound_switch);
		privateMsgSoundSwitch.setChecked(!PushSettingUtils.getPrivateMsgSoundClosed(this));
		
		timeRangeText = (TextView) findViewById(R.id.recvdisturb_time_range_text);
	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.push_setting_layout);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		resumeStatistics();
	}

	@Override
	public void onCheckedChanged(CompoundButton btn, boolean checked) {
		int btnId = btn.getId();
		if(btnId == R.id.recvdisturb_switch){
			// Stored inverted: checking the switch saves closed as false, and the row's visibility
			// then follows.
			PushSettingUtils.saveSettingClosed(this, !checked);
			pauseStatistics();
		}else if(btnId == R.id.sound_switch){
			PushSettingUtils.saveSoundClosed(this, !checked);
		}else if (btnId == R.id.vibrate_switch) {
			PushSettingUtils.saveVibrateClosed(this, !checked);
		}else if (btnId == R.id.recv_privatemsg_sound_switch) {
			PushSettingUtils.savePrivateMsgSoundClosed(this, !checked);
		} 
	}

	@Override
	public void onClick(View v) {
		int btnId = v.getId();
		if(btnId == R.id.back_layout){
			finish();
		}else if (btnId == R.id.recvdisturb_time_layout) {
			startActivity(new Intent(this, PushTimeSettingActivity.class));
		}
	}

}
