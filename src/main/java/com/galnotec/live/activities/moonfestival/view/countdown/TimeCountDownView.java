/*
 * Inflates a countdown panel with a level image and outlined text, and shows it when a countdown
 * message arrives. showCountDown picks the image from the message type and makes the panel
 * visible. It then passes the text view and the countdown value to AnimationHelp, whose gone
 * callback hides the panel again. The setVisibility override clears the text animation on every
 * visibility change.
 */
package com.galnotec.live.activities.moonfestival.view.countdown;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.galnotec.live.activities.moonfestival.bean.CountDownMsg;
import com.galnotec.live.activities.moonfestival.utils.Utils;
import com.galnotec.live.room.live.live.AnimationHelp;
import com.galnotec.live.view.StrokeTextView;
import com.rensano.android.activity.R;

public class TimeCountDownView extends RelativeLayout implements
		ITimeCountDown {

	private ImageView levelImage;
	private StrokeTextView countDownText;
	

	public TimeCountDownView(Context context) {
		this(context, null);
	}

	public TimeCountDownView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	private void initView() {
		LayoutInflater.from(getContext()).inflate(
				R.layout.moonfestival_countdown, this, true);

		levelImage = (ImageView) findViewById(R.id.peck_level);
		countDownText = (StrokeTextView) findViewById(R.id.tv_count_down);

	}

	@Override
	public void showCountDown(CountDownMsg msg) {
		
		// Any exception from the image lookup is only logged, so the countdown still starts.
		try {
			levelImage.setImageResource(Utils.getCountdownBg(msg.getType()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Through the override below, this also clears any animation left on the text from an
		// earlier countdown.
		setVisibility(VISIBLE);
		AnimationHelp animationHelp = new AnimationHelp(countDownText,
				msg.getCountdown());
		animationHelp.setViewGoneListener(new  AnimationHelp.ViewGoneListener() {

			@Override
			public void onViewGone() {
				setVisibility(GONE);
			}
		});

	}

	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
		// countDownText is null until initView has assigned it.
		if (countDownText != null) {
			countDownText.clearAnimation();
		}
	}

	
}
