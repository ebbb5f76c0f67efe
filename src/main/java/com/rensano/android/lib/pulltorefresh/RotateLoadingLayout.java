/*
 * Pull-to-refresh header whose arrow turns with the pull distance and spins nonstop while
 * refreshing. createLoadingView supplies the inflated header; initViews then finds its parts and
 * builds the spin animation. The state callbacks swap the hint text and start or stop the spin.
 */
package com.rensano.android.lib.pulltorefresh;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rensano.android.frame.R;

/**
 * 旋转的header
 * 
 */
public class RotateLoadingLayout extends LoadingLayout {
	/**
	 * Linear, so the spin keeps the same speed through every repeat.
	 */
	static final Interpolator interpolator = new LinearInterpolator();
	private RelativeLayout headerContent;
	private ImageView arrowView;
	private TextView hintView;
	private TextView timeView;
	private TextView lastUpdateView;

	private Animation rotateAnimation;

	public RotateLoadingLayout(Context context) {
		super(context);
		initViews(context);
	}

	public RotateLoadingLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	private void initViews(Context context) {
		headerContent = (RelativeLayout) findViewById(R.id.pull_to_refresh_header_content);
		arrowView = (ImageView) findViewById(R.id.pull_to_refresh_header_arrow);
		hintView = (TextView) findViewById(R.id.pull_to_refresh_header_hint_textview);
		timeView = (TextView) findViewById(R.id.pull_to_refresh_header_time);
		lastUpdateView = (TextView) findViewById(R.id.pull_to_refresh_last_update_time_text);
		arrowView.setScaleType(ImageView.ScaleType.CENTER);
		arrowView.setImageResource(R.drawable.default_ptr_rotate);
		// Two full turns about the image centre in each 1200 ms cycle, restarting until resetArrow
		// clears it.
		rotateAnimation = new RotateAnimation(0, 720, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		rotateAnimation.setFillAfter(true);
		rotateAnimation.setInterpolator(interpolator);
		rotateAnimation.setDuration(1200);
		rotateAnimation.setRepeatCount(Animation.INFINITE);
		rotateAnimation.setRepeatMode(Animation.RESTART);
	}

	/**
	 * Clears both the running spin and any pull rotation, so the next state starts from an upright
	 * arrow.
	 */
	private void resetArrow() {
		arrowView.clearAnimation();
		arrowView.setRotation(0);
	}

	@SuppressLint("InflateParams")
	@Override
	protected View createLoadingView(Context context, AttributeSet attrs) {
		View header = LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header2, null);
		return header;
	}

	@Override
	public int getContentSize() {
		// Falls back to 60 dp in pixels when the content view is missing, for example 120 px at
		// density 2.
		if (headerContent != null) {
			return headerContent.getHeight();
		}
		return (int) (60f * getResources().getDisplayMetrics().density);
	}

	@Override
	public void onPull(float scaleOfLayout) {
		// A full pull is half a turn: a scale of 0.5 turns the arrow 90 degrees.
		float angle = scaleOfLayout * 180f;
		arrowView.setRotation(angle);
	}

	@Override
	protected void onPullToRefresh() {
		hintView.setText(R.string.pull_to_refresh_header_hint_normal);
	}

	@Override
	protected void onRefreshing() {
		// Reset first, so the spin starts from zero and not from the pull angle.
		resetArrow();
		arrowView.startAnimation(rotateAnimation);
		hintView.setText(R.string.pull_to_refresh_header_hint_loading);
	}

	@Override
	protected void onReleaseToRefresh() {
		hintView.setText(R.string.pull_to_refresh_header_hint_ready);
	}

	@Override
	protected void onReset() {
		resetArrow();
		hintView.setText(R.string.pull_to_refresh_header_hint_normal);
	}

	@Override
	protected void onStateChanged(ILoadingLayout.State curState, ILoadingLayout.State oldState) {
		super.onStateChanged(curState, oldState);
	}

	@Override
	public void setLastUpdatedLabel(CharSequence label) {
		// INVISIBLE keeps the label's space in the layout, and the time text is set even when it
		// is empty.
		lastUpdateView.setVisibility(TextUtils.isEmpty(label) ? View.INVISIBLE : View.VISIBLE);
		timeView.setText(label);
	}
}
