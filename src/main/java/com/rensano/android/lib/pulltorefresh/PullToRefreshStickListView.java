/*
 * Wraps a StickyListHeadersListView in the pull-to-refresh base so it can refresh by pulling down,
 * and load more by pulling up or, with scroll loading on, by itself when a scroll stops or flings
 * at the bottom. The widget registers itself as the list's scroll listener and forwards every
 * event to any listener given through setOnScrollListener. A lazily created footer holds the
 * load-more state: startLoading sets REFRESHING, onPullUpRefreshComplete sets RESET, and
 * setHasMoreData(false) sets NO_MORE_DATA, which canLoadMore reads to stop further automatic
 * loads.
 */
package com.rensano.android.lib.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.Adapter;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class PullToRefreshStickListView extends PullToRefreshBase<StickyListHeadersListView> implements OnScrollListener {

	public PullToRefreshStickListView(Context context) {
		this(context, null);
	}

	public PullToRefreshStickListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PullToRefreshStickListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Pull-up loading starts off and has to be turned on by the caller.
		setPullLoadEnabled(false);
	}

	private StickyListHeadersListView listView;
	private OnScrollListener scrollListener;
	private LoadingLayout footerLayout;

	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Automatic loading needs all of these: scroll loading on, a footer not marked
		// NO_MORE_DATA, a scroll at rest or flinging, and the list at its bottom.
		if (isScrollLoadEnabled() && canLoadMore()) {
			if (scrollState == OnScrollListener.SCROLL_STATE_IDLE || scrollState == OnScrollListener.SCROLL_STATE_FLING) {
				if (isReadyForPullUp()) {
					startLoading();
				}
			}
		}
		if (scrollListener != null) {
			scrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (scrollListener != null) {
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}

	@Override
	public LoadingLayout getFooterLoadingLayout() {
		// With scroll loading on, the footer added inside the list takes the place of the base
		// class footer.
		if (isScrollLoadEnabled()) {
			return footerLayout;
		} else {
			return super.getFooterLoadingLayout();
		}
	}

	@Override
	protected LoadingLayout createHeaderLoadingLayout(Context context, AttributeSet attrs) {
		return new HeaderLoadingLayout(context);
	}

	@Override
	protected StickyListHeadersListView createRefreshableView(Context context, AttributeSet attrs) {
		// Registering this widget as the list's scroll listener is what drives automatic loading;
		// outside listeners are forwarded, not installed here.
		listView = new StickyListHeadersListView(context);
		listView.setOnScrollListener(this);
		return listView;
	}

	@Override
	protected boolean isReadyForPullDown() {
		return isListAtTop();
	}

	@Override
	protected boolean isReadyForPullUp() {
		return isListAtBottom();
	}

	@Override
	public void onPullUpRefreshComplete() {
		super.onPullUpRefreshComplete();
		if (footerLayout != null) {
			footerLayout.setState(ILoadingLayout.State.RESET);
		}
	}

	public void setHasMoreData(boolean hasMore) {
		// Only false has an effect, so NO_MORE_DATA stays until onPullUpRefreshComplete resets the
		// footer; with scroll loading on, both calls reach the same footer.
		if (!hasMore) {
			if (footerLayout != null) {
				footerLayout.setState(ILoadingLayout.State.NO_MORE_DATA);
			}
			LoadingLayout footerLoadingLayout = getFooterLoadingLayout();
			if (footerLoadingLayout != null) {
				footerLoadingLayout.setState(ILoadingLayout.State.NO_MORE_DATA);
			}
		}
	}

	public void setOnScrollListener(OnScrollListener listener) {
		scrollListener = listener;
	}

	@Override
	public void setScrollLoadEnabled(boolean scrollLoadEnabled) {
		super.setScrollLoadEnabled(scrollLoadEnabled);
		if (scrollLoadEnabled) {
			// Needs listView already set by createRefreshableView; the parent check stops the
			// footer being added twice when scroll loading is turned on again.
			if (footerLayout == null) {
				footerLayout = new FooterLoadingLayout(getContext());
			}
			if (footerLayout.getParent() == null) {
				listView.addFooterView(footerLayout, null, false);
			}
			footerLayout.show(true);
		} else if (footerLayout != null) {
			footerLayout.show(false);
		}
	}

	@Override
	protected void startLoading() {
		super.startLoading();
		if (footerLayout != null) {
			footerLayout.setState(ILoadingLayout.State.REFRESHING);
		}
	}

	private boolean canLoadMore() {
		return (footerLayout == null || footerLayout.getState() != ILoadingLayout.State.NO_MORE_DATA);
	}

	private boolean isListAtTop() {
		// 没有Item的时候也可以下拉刷新
		Adapter adapter = listView.getAdapter();
		// A missing or empty adapter counts as the top, so an empty list can still be pulled down.
		if (adapter == null || adapter.isEmpty()) {
			return true;
		}
		// 滑到ListView的顶部了
		int top = 0;
		if (listView.getWrappedList().getChildCount() > 0) {
			View firstVisibleChild = listView.getWrappedList().getChildAt(0);
			top = firstVisibleChild.getTop();
		}
		// Position 0 alone is not enough, because the first row may be partly scrolled off and
		// then has a negative top.
		return listView.getFirstVisiblePosition() == 0 && top >= 0;
	}

	private boolean isListAtBottom() {
		Adapter adapter = listView.getAdapter();
		if (adapter == null || adapter.isEmpty()) {
			return true;
		}
		int lastItemPosition = adapter.getCount() - 1;
		int lastVisiblePosition = listView.getLastVisiblePosition();
		// The last or second-to-last position qualifies: with 10 items lastItemPosition is 9, so a
		// last visible position of 8 or more goes on to the pixel check.
		if (lastVisiblePosition >= lastItemPosition - 1) {
			int childIndex = lastVisiblePosition - listView.getFirstVisiblePosition();
			// Turns the adapter position into a child index and caps it at the children on screen:
			// first visible 5 and last visible 9 give index 4.
			childIndex = Math.min(childIndex, listView.getWrappedList().getChildCount() - 1);
			View lastVisibleChild = listView.getWrappedList().getChildAt(childIndex);
			if (lastVisibleChild != null) {
				return lastVisibleChild.getBottom() <= listView.getWrappedList().getBottom();
			}
		}
		return false;
	}

}
