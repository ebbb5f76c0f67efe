/*
 * Scatters cake images at random positions when a spree message arrives and lets the user tap them
 * away. setCakes adds one cake per unit of the spree amount. It then schedules a Timer task whose
 * ticks post message 1 to the handler, which removes one cake on the handler's thread. The pace
 * would empty the container in about the spree's animation time. Each tap removes its cake and
 * reports the spree uuid until the spree limit is reached. Detaching cancels the timer and any
 * pending removal messages.
 */
package com.galnotec.live.activities.moonfestival.view.rob;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.android.frame.utils.VLDensityUtils;
import com.android.frame.utils.VLRandomUtils;
import com.galnotec.live.activities.moonfestival.bean.SpreeMsg;
import com.galnotec.live.activities.moonfestival.utils.Utils;

import java.util.Timer;
import java.util.TimerTask;

public class MoonCakesContainer extends FrameLayout implements
		IMoonCakesContainer {

	private int maxLeft;
	private int maxTop;

	private int minLeft = 100;
	private int minTop = 100;
	
	/**
	 * Cake size and the minimum margins are raw pixel values, not converted from dp.
	 */
	private int cakeWidth = 240;
	private int cakeHeight = 224;
	
	private int cakeCount;
	private int clickedCount;
	private int cakeResId;
	
	private Handler handler;
	
	private FrameLayout.LayoutParams cakeParams;

	private OnCakeClickListener cakeClickListener;

	private Timer timer;
	private TimerTask timerTask;

	private SpreeMsg spree;

	@SuppressLint("HandlerLeak")
	public MoonCakesContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
		handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				// removes a random remaining cake on each timer tick
				if (msg.what == 1 && getChildCount() > 0) {
					removeViewAt(VLRandomUtils.getInt(0,getChildCount() - 1));
				}
			}

		};
	}

	public MoonCakesContainer(Context context) {
		this(context, null);
	}

	private void init() {
		
		// Subtracting the cake size from the screen size means a cake placed at the largest margin
		// still ends at the screen edge.
		maxLeft = VLDensityUtils.getScreenWidth() - cakeWidth;
		maxTop = VLDensityUtils.getScreenHeight() - cakeHeight;
		timer = new Timer();
	}

	@Override
	public void setCakes(SpreeMsg spree) {
		if (spree != null) {
			this.spree = spree;
			clickedCount = 0;

			// Cancelling the previous task stops removals from an earlier spree; the shared Timer
			// itself keeps running.
			if (timerTask != null) {
				timerTask.cancel();
			}
			timerTask = new TimerTask() {
				
				@Override
				public void run() {
					handler.sendEmptyMessage(1);
				}
			};

			cakeResId = Utils.getMooncakeIcon(this.spree.getType());

			cakeCount = this.spree.getAmount();
			// A zero or negative amount adds no cakes and schedules nothing.
			if (cakeCount <= 0) {
				cakeCount = 0;
				return;
			}
			addCakes();

			// Example: an animation of 10 and 20 cakes give 10*1000/20 = 500 ms between removals.
			// The floor of 1 keeps the period positive, which Timer.schedule requires.
			int period = Math.max(1, this.spree.getAnimation() * 1000 / cakeCount);
			if (timer == null) {
				timer = new Timer();
			}
			timer.schedule(timerTask, period,period);

		}

	}

	private void addCakes() {
		for (int i = 0; i < cakeCount; i++) {
			addCake();
		}
	}

	private void addCake() {

		cakeParams = new FrameLayout.LayoutParams(cakeWidth,cakeHeight);
		cakeParams.leftMargin = VLRandomUtils.getInt(minLeft, maxLeft);
		cakeParams.topMargin = VLRandomUtils.getInt(minTop, maxTop);

		final ImageView cakeView = new ImageView(getContext());
		cakeView.setImageResource(cakeResId);
		cakeView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				removeView(cakeView);
				// Every tap removes the cake, but only the first limit taps of this spree are
				// reported. With a limit of 3, the fourth tap just removes a cake.
				if (clickedCount < spree.getLimit()) {
					if (cakeClickListener != null) {
						cakeClickListener.onCakeClicked(spree.getUuid());
					}
					clickedCount++;
				}
			}

		});
		
		ScaleAnimation cakeAnimation = new ScaleAnimation(0.0f,1.0f,0.0f,1.0f,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
		cakeAnimation.setDuration(500);
		
		cakeView.setAnimation(cakeAnimation);
		
		addView(cakeView,cakeParams);
	}

	@Override
	public void setOnCakeClickListener(OnCakeClickListener cakeClickListener) {
		this.cakeClickListener = cakeClickListener;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		handler.removeMessages(1);
	}
}
