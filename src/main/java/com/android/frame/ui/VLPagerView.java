package com.android.frame.ui;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A frame holding a ViewPager of plain views (setPagers) or of the caller's own adapter
 * (getViewPager().setAdapter), telling a listener the page that became current.
 */
public class VLPagerView extends FrameLayout {

	/**
	 * Implement either method: the pager calls onPageChanged, which hands on to onPageSelected.
	 */
	public interface VLPageViewListener {
		default void onPageChanged(int page) {
			onPageSelected(page);
		}

		default void onPageSelected(int page) {
		}
	}

	/**
	 * A ViewPager whose swiping can be switched off.
	 */
	public static class VLScrollableViewPager extends ViewPager {

		private boolean scrollable = true;

		public VLScrollableViewPager(Context context) {
			super(context);
		}

		public VLScrollableViewPager(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		/**
		 * Gives the pager an id of its own, which pagers of fragments need.
		 */
		public void setManualResId() {
			setId(View.generateViewId());
		}

		public boolean getScrollable() {
			return scrollable;
		}

		public void setScrollable(boolean scrollable) {
			this.scrollable = scrollable;
		}

		@Override
		public boolean onInterceptTouchEvent(MotionEvent ev) {
			return scrollable && super.onInterceptTouchEvent(ev);
		}

		@Override
		public boolean onTouchEvent(MotionEvent ev) {
			return scrollable && super.onTouchEvent(ev);
		}
	}

	private final ViewPager pager;

	private VLPageViewListener listener;

	public VLPagerView(Context context) {
		this(context, null);
	}

	public VLPagerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		pager = createViewPager(context);
		pager.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				if (listener != null) {
					listener.onPageChanged(position);
				}
			}
		});
		addView(pager);
	}

	protected ViewPager createViewPager(Context context) {
		return new VLScrollableViewPager(context);
	}

	public ViewPager getViewPager() {
		return pager;
	}

	public void setListener(VLPageViewListener listener) {
		this.listener = listener;
	}

	/**
	 * Shows the views as pages, in order, starting at the first.
	 */
	public void setPagers(final View[] pages) {
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return pages.length;
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				container.addView(pages[position]);
				return pages[position];
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
	}

	public void setCurrentPage(int page, boolean smooth) {
		pager.setCurrentItem(page, smooth);
	}
	public void gotoPage(int page, boolean smooth) {
		setCurrentPage(page, smooth);
	}

	public int getPagePosition() {
		return pager.getCurrentItem();
	}

	public int getPagesCount() {
		return pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
	}

	public void setScrollable(boolean scrollable) {
		if (pager instanceof VLScrollableViewPager) {
			((VLScrollableViewPager) pager).setScrollable(scrollable);
		}
	}

	private int autoScrollMs;

	private final Runnable autoScroll = new Runnable() {
		@Override
		public void run() {
			int count = getPagesCount();
			if (count > 1) {
				gotoPage((getPagePosition() + 1) % count, true);
			}
			postDelayed(this, autoScrollMs);
		}
	};

	/**
	 * Turns to the next page (after the last, the first) every ms milliseconds; 0 stops.
	 */
	public void setAutoScroll(int ms) {
		autoScrollMs = ms;
		removeCallbacks(autoScroll);
		if (ms > 0) {
			postDelayed(autoScroll, ms);
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		removeCallbacks(autoScroll);
		if (autoScrollMs > 0) {
			postDelayed(autoScroll, autoScrollMs);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		removeCallbacks(autoScroll);
		super.onDetachedFromWindow();
	}
}
