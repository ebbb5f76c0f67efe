/*
 * A frame that switches among three contents: a gift page, a top view and a bottom view. Each show
 * method first makes the container visible, which fires the visibility listener through the
 * overridden setVisibility, then shows its content, hides the other two and finally tells the
 * content listener. Adding a top view shows it at once, and removing it falls back to the bottom
 * view.
 */
package com.galnotec.live.room.bottomcontainer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.galnotec.live.gift.view.IGiftPage;

public class BottomContainer extends FrameLayout implements IBottomContainer, IGameContainer {

    /**
     * Only stored; this class never adds it as a child.
     */
    private IGiftPage giftPage;
    private View topView;
    private View bottomView;

    private OnContainerVisibilityListener visibilityListener;
    private OnContainerContentChangeListener contentListener;

    public BottomContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
    }

    @Override
    public void setVisibilityListener(OnContainerVisibilityListener listener) {
        visibilityListener = listener;
    }

    @Override
    public void setContentChangeListener(OnContainerContentChangeListener listener) {
        contentListener = listener;
    }

    @Override
    public void showGiftPage() {
        if (getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);
        }
        if (topView != null) {
            topView.setVisibility(GONE);
        }
        if (giftPage != null) {
            giftPage.setVisibility(VISIBLE);
        }
        if (bottomView != null) {
            bottomView.setVisibility(GONE);
        }
        if (contentListener != null) {
            contentListener.onGiftPageShown();
        }
    }

    @Override
    public void showTopView() {
        if (getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);
        }
        if (topView != null) {
            topView.setVisibility(VISIBLE);
        }
        if (giftPage != null) {
            giftPage.setVisibility(GONE);
        }
        if (bottomView != null) {
            bottomView.setVisibility(GONE);
        }
        if (contentListener != null) {
            contentListener.onTopViewShown();
        }
    }

    @Override
    public void showBottomView() {
        if (getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);
        }
        if (topView != null) {
            topView.setVisibility(GONE);
        }
        if (giftPage != null) {
            giftPage.setVisibility(GONE);
        }
        if (bottomView != null) {
            bottomView.setVisibility(VISIBLE);
        }
        if (contentListener != null) {
            contentListener.onBottomViewShown();
        }
    }

    @Override
    public void setGiftPage(IGiftPage giftPage) {
        this.giftPage = giftPage;
    }

    @Override
    public void setTopView(View view) {
        topView = view;
        if (contentListener != null) {
            contentListener.onTopViewAdding();
        }
        // The adding callback fires before the view enters the hierarchy; showTopView then hides
        // the other contents and reports onTopViewShown.
        addView(topView);
        showTopView();
    }

    @Override
    public void removeTopView() {
        if (contentListener != null) {
            contentListener.onTopViewRemoving();
        }
        // The field keeps its reference after removal, so later show calls still set that detached
        // view's visibility.
        removeView(topView);
        showBottomView();
    }

    /**
     * Not part of either interface; the view is added without hiding the others, so showBottomView
     * or removeTopView is needed to switch to it.
     */
    public void addBottomView(View view) {
        bottomView = view;
        addView(bottomView);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Any value but VISIBLE, including INVISIBLE, counts as hidden, and the listener fires on
        // every call even when the visibility does not change.
        if (visibility == VISIBLE) {
            if (visibilityListener != null) {
                visibilityListener.onContainerShown();
            }
        } else {
            if (visibilityListener != null) {
                visibilityListener.onContainerHidden();
            }
        }
    }
}
