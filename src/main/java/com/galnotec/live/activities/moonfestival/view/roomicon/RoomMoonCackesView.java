/*
 * Room widget with a progress bar and a cake image that callers can make clickable. updateProgress
 * maps a progress bean's total and amount onto the bar.
 */
package com.galnotec.live.activities.moonfestival.view.roomicon;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.galnotec.live.activities.moonfestival.bean.MoonBoxProgressBean;
import com.rensano.android.activity.R;

public class RoomMoonCackesView extends LinearLayout {

	private ProgressBar progressBar;
	private ImageView cakesImage;
	
	public RoomMoonCackesView(Context context) {
		super(context);
		init();
	}

	public RoomMoonCackesView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		View view = LayoutInflater.from(getContext()).inflate(R.layout.room_moon_progress_view, this, true);
		progressBar = (ProgressBar) view.findViewById(R.id.moon_progress);
		cakesImage = (ImageView) view.findViewById(R.id.moon_cackes);
	}
	
	public void setCakesClickListener(OnClickListener listener) {
		cakesImage.setOnClickListener(listener);
	}
	
	public void updateProgress(MoonBoxProgressBean progressBean) {
		// Max is set before progress because ProgressBar clamps progress to the current max. For
		// example, a total of 100 and an amount of 40 fill the bar to 40 percent.
		progressBar.setMax(progressBean.getTotal());
		progressBar.setProgress(progressBean.getAmount());
	}
}
