/*
 * Fragment base that detects the soft keyboard from layout changes and scrolls the content so the
 * focused input stays visible. onStart picks an anchor view and registers a global layout
 * listener; each layout pass compares the visible window height with the last one, and a change
 * larger than a fifth of the screen counts as the keyboard opening or closing. Subclasses supply
 * the scroll container and the focus view.
 */
package com.galnotec.live.room.content.view;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.android.frame.utils.VLDensityUtils;
import com.galnotec.live.room.RoomBaseFragment;

import java.util.concurrent.atomic.AtomicBoolean;

@SuppressLint("NewApi")
public abstract class RoomContentFragmentBase extends RoomBaseFragment {

    private View anchorView;
    private int keyboardThreshold;
    /**
     * getAndSet lets each open or close act on only one layout pass until the opposite change is
     * seen.
     */
    private AtomicBoolean isKeyboardShown;

    public RoomContentFragmentBase() {
        // Example: a 1920 px high screen gives 384, so the visible frame must shrink or grow by
        // more than 384 px to count.
        keyboardThreshold = VLDensityUtils.getScreenHeight() / 5;
        isKeyboardShown = new AtomicBoolean(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Falls back to the window's decor view when the subclass has no scroll container; chosen
        // anew on every start.
        anchorView = getScrollContainer() != null ? getScrollContainer() : getActivity().getWindow().getDecorView();
        anchorView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (anchorView != null) {
            anchorView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
    }

    public abstract RelativeLayout getScrollContainer();

    public abstract View getFocusView();


    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        private int lastHeight;
        // Reused Rect to avoid allocating a new one every time
        private Rect visibleFrame = new Rect();

        @SuppressWarnings("deprecation")
        @Override
        public void onGlobalLayout() {
            if (anchorView == null) return;

            // Get the dimensions of the view
            anchorView.getWindowVisibleDisplayFrame(visibleFrame);
            int height = visibleFrame.height();

            // First time through, just keep the screen size
            if (lastHeight != 0) {
                // Did the visible part of the screen shrink?
                // Ignore all but the first notification after the keyboard opens
                if (lastHeight > height + keyboardThreshold && !isKeyboardShown.getAndSet(true)) {
                    int[] location = new int[2];
                    getFocusView().getLocationInWindow(location);
                    int emTopOnWindow = location[1] + getFocusView().getHeight();
                    // Example: a focus view at window y 1700 and 100 px high ends at 1800; with
                    // the visible frame bottom at 1100 the content is scrolled up by 700.
                    int upStep = emTopOnWindow - visibleFrame.bottom;

                    scrollContentUp(upStep);
                } else if (lastHeight + keyboardThreshold < height && isKeyboardShown.getAndSet(false)) {
                    // Ignore all but the first notification after the keyboard closes
                    resetContentScroll();
                }
            }
            lastHeight = height;
        }
    };

    /**
     * scrollTo sets an absolute offset, so upStep replaces any earlier scroll instead of adding to
     * it; nothing moves unless the focus view is visible and focused.
     */
    public void scrollContentUp(int upStep) {
        if (getScrollContainer() != null && getFocusView().getVisibility() == View.VISIBLE && getFocusView().hasFocus()) {
            getScrollContainer().scrollTo(0, upStep);
        }
    }

    public void resetContentScroll() {
        if (getScrollContainer() != null && getFocusView().getVisibility() == View.VISIBLE) {
            getScrollContainer().scrollTo(0, 0);
        }
    }

    /**
     * Repeats onStop's removal for the anchor chosen at the last onStart.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(anchorView != null){
            anchorView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
    }
}
