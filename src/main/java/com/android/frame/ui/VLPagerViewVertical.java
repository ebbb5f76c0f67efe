package com.android.frame.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A VLPagerView whose pages move up and down, and that can turn its pages by itself.
 */
public class VLPagerViewVertical extends VLPagerView {

	/**
	 * A ViewPager laid out sideways: each page is moved back under the pager and shifted by its
	 * height, and touches have their x and y swapped, so a vertical drag turns the page.
	 */
	static class VerticalViewPager extends VLScrollableViewPager {

		VerticalViewPager(Context context) {
			super(context);
			setOverScrollMode(OVER_SCROLL_NEVER);
			setPageTransformer(true, new ViewPager.PageTransformer() {
				@Override
				public void transformPage(View page, float position) {
					page.setTranslationX(-position * page.getWidth());
					page.setTranslationY(position * page.getHeight());
				}
			});
		}

		private MotionEvent swapXY(MotionEvent ev) {
			float width = getWidth(), height = getHeight();
			ev.setLocation(ev.getY() / height * width, ev.getX() / width * height);
			return ev;
		}

		@Override
		public boolean onInterceptTouchEvent(MotionEvent ev) {
			boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
			swapXY(ev);
			return intercepted;
		}

		@Override
		public boolean onTouchEvent(MotionEvent ev) {
			return super.onTouchEvent(swapXY(ev));
		}
	}

	private long autoScrollInterval;

	private final Runnable autoScroll = new Runnable() {
		@Override
		public void run() {
			ViewPager pager = getViewPager();
			if (pager.getAdapter() != null && pager.getAdapter().getCount() > 1) {
				pager.setCurrentItem((pager.getCurrentItem() + 1) % pager.getAdapter().getCount(), true);
			}
			postDelayed(this, autoScrollInterval);
		}
	};

	public VLPagerViewVertical(Context context) {
		super(context);
	}

	public VLPagerViewVertical(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ViewPager createViewPager(Context context) {
		return new VerticalViewPager(context);
	}

	/**
	 * Moves to the next page every interval milliseconds; 0 or less stops.
	 */
	@Override
	public void setAutoScroll(int interval) {
		autoScrollInterval = interval;
		removeCallbacks(autoScroll);
		if (interval > 0) {
			postDelayed(autoScroll, interval);
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		removeCallbacks(autoScroll);
		if (autoScrollInterval > 0) {
			postDelayed(autoScroll, autoScrollInterval);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		removeCallbacks(autoScroll);
		super.onDetachedFromWindow();
	}
}
