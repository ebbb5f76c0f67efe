/*
 * Shows a dialog with a 24-hour TimePicker preset to the stored start time. On confirm it passes
 * the picked hour and minute to the TimeOver listener, then dismisses itself. Start values must be
 * set before the dialog is first shown, since onCreate reads them only once.
 */
package com.rensano.android.setting.push;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TimePicker;

import com.rensano.android.R;

public class TimerDialog extends Dialog {
	/**
	 * Called on confirm without a null check, so it must be non-null.
	 */
	TimeOver timeOverListener;
	private int startHour;
	private int startMinute;
	private int endHour;
	private int endMinute;
	public TimerDialog(Context context, int theme,
			TimeOver timeOverListener) {
		super(context,theme);
		this.timeOverListener=timeOverListener;
	}
	
	public int getmEndHour() {
		return endHour;
	}

	public int getmEndMinute() {
		return endMinute;
	}

	public int getmStartHour() {
		return startHour;
	}

	public int getmStartMinute() {
		return startMinute;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.timedialog);
		final TimePicker tp=(TimePicker) this.findViewById(R.id.timepicker);
		tp.setIs24HourView(true);
		// Fields default to 0, so without the setters the picker starts at 00:00.
		tp.setCurrentHour(startHour);
		tp.setCurrentMinute(startMinute);
		Button btn=(Button)this.findViewById(R.id.confirm);
		btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The picked time goes only to the listener; the dialog's own fields are left
				// unchanged.
				timeOverListener.onTimeSet(tp, tp.getCurrentHour(), tp.getCurrentMinute());
				dismiss();
			}
		});
	}

	public void setmEndHour(int endHour) {
		this.endHour = endHour;
	}

	public void setmEndMinute(int endMinute) {
		this.endMinute = endMinute;
	}

	public void setmStartHour(int startHour) {
		this.startHour = startHour;
	}

	public void setmStartMinute(int startMinute) {
		this.startMinute = startMinute;
	}

	public interface TimeOver {
		abstract void onTimeSet(TimePicker view,int hourOfDay, int minute);
	}

}
