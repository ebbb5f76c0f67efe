/*
 * ViewPager subclass with two opt-in extras. A chosen ancestor can be kept from intercepting
 * touches, for pagers nested inside other scrolling containers. The pager's private scroller can
 * be replaced by reflection with one that gives every page change a fixed duration. Without
 * setNestedpParent or setScrollDuration it behaves like a plain ViewPager.
 */
package com.brarario.android.vl;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

public class VLViewPager extends ViewPager {

    public VLViewPager(final Context context) {
        super(context);
    }

    public VLViewPager(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    // nested viewpager support
    private ViewGroup nestedParent;

    /**
     * Passing null falls back to the direct parent, which is null before the view is attached,
     * leaving the feature off.
     */
    public void setNestedpParent(ViewGroup parent) {
        nestedParent = parent;
        if (nestedParent == null)
            nestedParent = (ViewGroup) getParent();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The parent clears this request when a new gesture starts, so it is repeated on every
        // dispatched event.
        if (nestedParent != null) {
            nestedParent.requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (nestedParent != null) {
            nestedParent.requestDisallowInterceptTouchEvent(true);
        }
        return super.onTouchEvent(ev);
    }

    // dynamic replace scroller
    public void setScrollDuration(int scroll_duration) {
        // Affects every later page scroll; earlier calls are overwritten by later ones.
        replaceScroller(scroll_duration);
    }

    private void replaceScroller(int scroll_duration) {
        try {
            Class<ViewPager> viewPager = ViewPager.class;
            // Reads ViewPager's private mScroller; if the field is absent or cannot be set, the
            // exceptions are swallowed and the default scroller stays.
            Field scroller = viewPager.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            scroller.set(this, new ViewPagerScroller(getContext(), scroll_duration));
        } catch (NoSuchFieldException e) {
        } catch (IllegalArgumentException e) {
        } catch (IllegalAccessException e) {
        }
    }

    public static class ViewPagerScroller extends Scroller {
        /**
         * 2000 ms applies to the constructors that take no duration.
         */
        private int duration = 2000;

        public ViewPagerScroller(Context context) {
            super(context);
        }

        public ViewPagerScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        public ViewPagerScroller(Context context, Interpolator interpolator, boolean flywheel) {
            super(context, interpolator, flywheel);
        }

        public ViewPagerScroller(Context context, int scroll_duration) {
            super(context);
            duration = scroll_duration;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            // Both overloads ignore the duration ViewPager computes, so every page change,
            // including a smooth setCurrentItem, lasts exactly duration ms.
            super.startScroll(startX, startY, dx, dy, duration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int d_duration) {
            super.startScroll(startX, startY, dx, dy, duration);
        }
    }
}
