/*
 * A vertical LinearLayout that adds a pull-to-refresh header above an AdapterView or ScrollView
 * declared in XML. The header is inflated and measured in the constructor, then hidden by a
 * negative top margin equal to its height. After inflation, onFinishInflate locates the scrollable
 * child. dispatchTouchEvent recomputes the top and bottom state on every event, scrolls the whole
 * layout by a fraction of the finger's travel, and either forwards the event to the content or
 * sends it a cancel. After a refresh fires, the header stays until completeTouch animates the
 * scroll back through the Scroller and computeScroll.
 */
package com.rensano.android.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Scroller;
import android.widget.TextView;

import com.rensano.android.R;

public class PullToWidget extends LinearLayout {
	private LayoutInflater inflater;
	private View headerView;
	private OnRefreshListener refreshListener;
	
	/**
	 * Measured height of the header, also used as its negative top margin.
	 */
	private int headerHeight;
	private int lastTouchY;
	/**
	 * Pull threshold; it stays 0 in this class, so any scroll past 0 arms a pull.
	 */
	private int topOffset = 0;
	
	/**
	 * True while the layout is scrolled past the threshold; while true, the content receives
	 * cancel events instead of the real ones.
	 */
	private boolean refreshReady = false;
	private Scroller scroller;
	private Context context;
	private TextView statusText;
	private ImageView arrowView;
	
	private ViewGroup targetView;
	private AdapterView<?> adapterView;
	private ScrollView scrollView;
	
	boolean atTop;
	boolean atBottom;

	public interface OnRefreshListener {
		public void onRefresh();
	}
		
	public PullToWidget(Context context) {
		super(context);
		this.context = context;
		init();
	}
	
	public PullToWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}
	
	private void init(){
		scroller = new Scroller(context);
		inflater = LayoutInflater.from(getContext());
		addHeader();
	}
	
	/**
	 * Measures a view that has not been laid out yet, so its height is known during construction.
	 * A positive layout height is measured exactly; otherwise UNSPECIFIED lets the view take its
	 * natural height.
	 */
	private void measureView(View child) {
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(LayoutParams.FILL_PARENT,
					LayoutParams.WRAP_CONTENT);
		}
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0,
				0, p.width);
		int lpHeight = p.height;
		int childHeightSpec;
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,
					MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}
	

	/**
	 * The header is added as child 0, before the XML children, which is why findChildViews needs
	 * at least two children. With a 120 px header, a top margin of -120 places it just above the
	 * visible area, and scrolling to y = -120 reveals all of it.
	 */
	private void addHeader(){
		headerView = inflater.inflate(R.layout.refresh, this, false);
		statusText = (TextView)headerView.findViewById(R.id.refresh_status);
		statusText.setText("下拉刷新");
		arrowView = (ImageView)headerView.findViewById(R.id.refresh_arrow);
		measureView(headerView);
		this.headerHeight = headerView.getMeasuredHeight();
		
		LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT, headerHeight);
		params.topMargin = -headerHeight;
		this.addView(headerView,params);
	}
	
	/**
	 * If several children match, the last one of each kind wins. An AdapterView takes precedence
	 * over a ScrollView as the target for forwarded events.
	 */
	private void findChildViews(){
		int count = getChildCount();
		if(count < 2){
			throw new IllegalArgumentException("this layout must contain 2 child views,and AdapterView " +
					"or ScrollView must in the second position!");
		}
		for(int i=0;i<count;i++){
			View view = getChildAt(i);
			if(view instanceof AdapterView)
				adapterView = (AdapterView<?>)view;
			if(view instanceof ScrollView)
				scrollView = (ScrollView)view;
		}
		if(adapterView != null){
			targetView = adapterView;
		}else{
			targetView = scrollView;
		}
		
		if(adapterView == null && scrollView == null){
			throw new IllegalArgumentException("must contain a AdapterView or ScrollView in this layout!");
		}
		
	}
	
	private void showRefreshing(){
		Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.refresh_anim);
		arrowView.startAnimation(animation);
		statusText.setText("正在刷新");
	}
	

	private void resetHeader() {
		arrowView.clearAnimation();
		statusText.setText("下拉刷新");
	}
	
	
	/**
	 * A list counts as at the top when it is empty, when its first item sits at top 0, or when it
	 * is within 8 px of the top padding: padding 10 and top 4 give |4 - 10| = 6, which counts.
	 * Otherwise it falls through to the ScrollView test, which is true only if a ScrollView exists
	 * and its scrollY is 0.
	 */
	private boolean isAtTop(){
		boolean atTop = true;
		if(adapterView != null){
			View child = adapterView.getChildAt(0);
			// check child top
			if (child == null || adapterView.getFirstVisiblePosition() == 0 && child.getTop() == 0) {
				return atTop;
			}
			int top = child.getTop();
			int padding = adapterView.getPaddingTop();
			// allow a few pixels of padding offset
			if(adapterView.getFirstVisiblePosition() == 0 && Math.abs(top - padding) <= 8)
				return atTop;
		}
		if(scrollView == null || scrollView.getScrollY() != 0)
			atTop = false;
		return atTop;
	}
	

	/**
	 * Only lists are checked, so with only a ScrollView this returns false. An empty list counts
	 * as at the bottom. The last child's bottom is compared with this layout's height.
	 */
	private boolean isAtBottom(){
		boolean atBottom = false;
		if(adapterView != null){
			View child = adapterView.getChildAt(adapterView.getChildCount() - 1);
			if (child != null) {
				// check last item visible
				if(child.getBottom() <= getHeight() && 
				 adapterView.getLastVisiblePosition() == adapterView.getCount() - 1)
					atBottom = true;
			}
			else 
				atBottom = true;
		}
		return atBottom;
	}
	
	/**
	 * Animates the scroll back toward 0 after clearing the header animation. For a top pull at
	 * scrollY -90, the scroll runs from -90 by +90 over 250 ms. For a bottom-only pull at scrollY
	 * 60, it starts from -60 and moves +60 over 100 ms.
	 */
	public void completeTouch() {
		resetHeader();
		int scrollY = getScrollY();
		int duration = 250;
		if (atBottom && !atTop){
			scrollY = -scrollY;
			duration = 100;
		}
		scroller.startScroll(0, scrollY, 0, -scrollY, duration);
		invalidate();
	}

	/**
	 * Runs on each frame while the view is invalidated and applies the Scroller's current
	 * position. Any positive y aborts the animation. postInvalidate schedules the next frame.
	 */
	@Override
	public void computeScroll() {

		if (scroller.computeScrollOffset()) {
			int oldY = getScrollY();
			int y = scroller.getCurrY();

			scrollTo(0, y);
			if (oldY != y) {
				onScrollChanged(0, y, 0, oldY);
			}
			if (y > 0) {
				scroller.abortAnimation();
			}
			postInvalidate();
		}
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
	 
		int eventY = (int) ev.getRawY(); 
		int scrollY = getScrollY(); 

		// Recomputed on every event, before the switch, so completeTouch also sees the latest
		// state.
		atTop = isAtTop();
		atBottom = isAtBottom();
		  
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN: {
				lastTouchY = eventY; 
				refreshReady = false;
			
				break;
			}
			case MotionEvent.ACTION_MOVE: {
				
				// Raw screen Y is used so that scrolling this layout does not shift the coordinate
				// under the finger.
				int deltaY = eventY - lastTouchY;  
				
				if(atTop && (deltaY > 0 || scrollY < 0)){
					showRefreshing();
					// The layout moves 2/5 as far as the finger, in integer steps: a delta of 13
					// gives 13 / 5 * 2 = 4 px.
					int offset = deltaY/5*2;
					int newY = scrollY - offset;
					// With topOffset at 0, any newY below 0 arms the pull; otherwise the layout
					// snaps back to 0.
					if (newY < -topOffset) { 
						refreshReady = true;
						scrollTo(0, newY);
					}else{
						refreshReady = false;;
						scrollTo(0, 0);					
					} 
				}else if(atBottom && deltaY < 0){
					int offset = deltaY/5*2;
					int newY = scrollY - offset;
					if (newY > -topOffset) { 
						refreshReady = true;
						scrollTo(0, newY);
					}else{
						refreshReady = false;;
						scrollTo(0, 0);					
					} 
					
					
				} 
				// Keeps the delta % 5 remainder for the next move: a delta of 13 leaves 3 px
				// unused, so lastTouchY lands 3 px behind eventY and slow moves still add up.
				lastTouchY = eventY - deltaY % 5; 
				break;
			}
			case MotionEvent.ACTION_CANCEL: {
				completeTouch();
				break;
			} 
			// Only a release at the top with an armed pull starts a refresh, and the header then
			// stays visible. Without a listener, the layout snaps back instead.
			case MotionEvent.ACTION_UP: { 
				if(atTop){
					if (!refreshReady) {
						completeTouch();
					} 
					else {
						showRefreshing();
						if (refreshListener != null) {
							refreshListener.onRefresh();
						}
						else {
							completeTouch();
						}
					}
				}else{
					completeTouch();
				}
				
				break;
			}
		}
		//这里只传分发事件,不拦截
		if(!refreshReady)
			targetView.dispatchTouchEvent(ev);
		else {
			// A copy of the event with its action changed to cancel; it is recycled after dispatch
			// because obtain takes it from a shared pool.
			MotionEvent cancel = MotionEvent.obtain(ev);
			cancel.setAction(MotionEvent.ACTION_CANCEL);
			targetView.dispatchTouchEvent(cancel);
			cancel.recycle();
		}
		// Every event is consumed here. While a pull is armed, the content receives only a
		// cancel, so it does not scroll along.
		return true; 
	}
	
	/**
	 * Runs after the XML children are added, so the header is already child 0 when the children
	 * are scanned.
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		findChildViews();
	}
	
	public void setOnRefreshListener(OnRefreshListener listener) {
		this.refreshListener = listener;
	}
	
}
