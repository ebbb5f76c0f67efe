/*
 * Contract for a panel that switches among a gift page, a top view and a bottom view and reports
 * changes to two listeners.
 */
package com.galnotec.live.room.bottomcontainer;

import com.galnotec.live.app.view.IComponentView;
import com.galnotec.live.gift.view.IGiftPage;

public interface IBottomContainer extends IComponentView {

    public void setVisibilityListener(OnContainerVisibilityListener listener);

    public void setContentChangeListener(OnContainerContentChangeListener listener);

    public void showGiftPage();

    public void setGiftPage(IGiftPage giftPage);

    public void showTopView();

    public void showBottomView();

    /**
     * Called when the container itself becomes visible or hidden.
     */
    public static interface OnContainerVisibilityListener {

        public void onContainerShown();

        public void onContainerHidden();

    }

    /**
     * Called after each switch of the shown content, and around adding or removing a top view.
     */
    public static interface OnContainerContentChangeListener {

        public void onGiftPageShown();

        public void onTopViewShown();

        public void onBottomViewShown();

        public void onTopViewAdding();

        public void onTopViewRemoving();
    }
}
