/*
 * Shows and edits the push notification preferences: four switches for push, sound, vibration and
 * private-message sound, plus a row showing the quiet-time range. Each switch starts from the
 * inverse of a stored "closed" flag in PushSettingUtils, and each toggle writes the inverse back.
 * The time section is visible only while push is on. Its range text is rebuilt in onResume, so
 * edits made on PushTimeSettingActivity appear on return.
 */
package com.rensano.android.setting.push;

import com.switchview.SwitchButton;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarario.android.vl.VLTitleBar;
import com.rensano.android.R;
import com.rensano.android.activity.Xiu8Activity;
import com.rensano.android.app.Xiu8TitleBar;

public class PushSettingActivity extends Xiu8Activity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private SwitchButton pushSwitch;
    private SwitchButton soundSwitch;
    private SwitchButton vibrateSwitch;
    private SwitchButton privateSoundSwitch;
    private RelativeLayout pushTimeRow;
    private LinearLayout timeContainer;
    private TextView timeRangeText;

    private void initViews() {
        VLTitleBar titleBar = (VLTitleBar) findViewById(R.id.xiu8_title_bar);
        Xiu8TitleBar.init(titleBar, "推送设置");
        Xiu8TitleBar.setLeftReturn(titleBar, this);

        pushTimeRow = (RelativeLayout) findViewById(R.id.push_time_row);
        // timeContainer must be found before updateTimeVisibility runs, because that method sets
        // its visibility directly.
        timeContainer = (LinearLayout) findViewById(R.id.push_time_container);
        updateTimeVisibility();
        pushSwitch = (SwitchButton) findViewById(R.id.push_switch);
        // Each switch shows "on", so it is the inverse of its stored "closed" flag.
        pushSwitch.setChecked(!PushSettingUtils.getSettingClosed(this));
        soundSwitch = (SwitchButton) findViewById(R.id.push_sound_switch);
        soundSwitch.setChecked(!PushSettingUtils.getSoundClosed(this));
        vibrateSwitch = (SwitchButton) findViewById(R.id.push_vibrate_switch);
        vibrateSwitch.setChecked(!PushSettingUtils.getVibrateClosed(this));
        privateSoundSwitch = (SwitchButton) findViewById(R.id.mall_sound_switch);
        privateSoundSwitch.setChecked(!PushSettingUtils.getPrivateMsgSoundClosed(this));

        timeRangeText = (TextView) findViewById(R.id.push_time_range_text);
    }

    private void bindListeners() {
        pushSwitch.setOnCheckedChangeListener(this);
        pushTimeRow.setOnClickListener(this);
        soundSwitch.setOnCheckedChangeListener(this);
        vibrateSwitch.setOnCheckedChangeListener(this);
        privateSoundSwitch.setOnCheckedChangeListener(this);
    }

    /**
     * Reads the stored flag rather than the switch, so callers must save the new value first.
     */
    private void updateTimeVisibility() {
        boolean pushClosed = PushSettingUtils.getSettingClosed(this);
        if (pushClosed) {
            timeContainer.setVisibility(View.GONE);
        } else {
            timeContainer.setVisibility(View.VISIBLE);
        }
    }

    private void updateTimeText() {
        String timeString = PushSettingUtils.getTimeString(this);
        String endTime = TimeUtils.getEndTime(timeString);
        String startTime = TimeUtils.getStartTime(timeString);
        // Shows the start alone when TimeUtils yields an empty end; otherwise it joins the two
        // with a hyphen, as start-end.
        timeRangeText.setText(startTime + (TextUtils.isEmpty(endTime) ? "" : "-" + endTime));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.push_time_row:
                // The time screen writes the range to preferences, and this screen's text is
                // refreshed from them in onResume.
                startActivity(PushTimeSettingActivity.class);
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
        case R.id.push_switch://如果不接收推送，则接收消息和提示音等界面都要隐藏掉
            // Saved before updateTimeVisibility, which reads the flag back from preferences
            // instead of taking isChecked.
            PushSettingUtils.saveSettingClosed(this, !isChecked);
            updateTimeVisibility();
            break;

        case R.id.push_sound_switch:
            PushSettingUtils.saveSoundClosed(this, !isChecked);
            break;

        case R.id.push_vibrate_switch:
            PushSettingUtils.saveVibrateClosed(this, !isChecked);
            break;

        case R.id.mall_sound_switch:
            PushSettingUtils.savePrivateMsgSoundClosed(this, !isChecked);
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.push_setting_layout);

        // initViews sets each switch's starting state before bindListeners attaches this activity,
        // so restoring the stored values does not fire onCheckedChanged and save them again.
        initViews();
        bindListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first display and again on each return from the time screen, so the range text
        // reflects what that screen saved.
        updateTimeText();
    }
}
