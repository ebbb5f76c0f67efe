/*
 * Hosts a full-screen RedBagContainer inside a dialog and passes the red-bag data and the round
 * listener straight through to it. The window is stretched to match its parent with no dimming
 * behind it. The dialog dismisses itself once it is detached from its window.
 */
package com.galnotec.live.activities.redbagbase.view.container;

import android.content.Context;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.galnotec.live.activities.redbagbase.bean.RedBagBaseBean;
import com.galnotec.live.dialog.WboDialogParent;

public class RedBagContainerDialog extends WboDialogParent implements IRedBagContainer {

    private RedBagContainer container;

    public RedBagContainerDialog(Context context) {
        super(context);
        initContainer(context);
    }

    @Override
    public void applyWindowStyle(WindowManager.LayoutParams lp, Window window, boolean isFullScreen) {
        super.applyWindowStyle(lp, window, isFullScreen);
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        // A dim amount of 0 leaves the content behind the dialog undimmed while the icons fall.
        window.getAttributes().dimAmount = 0f;
        // The parent styling is applied a second time with full screen forced on, after the size
        // and dim settings have been written.
        super.applyWindowStyle(lp, window, true);
    }


    private void initContainer(Context context) {
        container = new RedBagContainer(context);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        container.setLayoutParams(lp);
        // The container is built in the constructor, so setRedBag and setOnActListener can be
        // called as soon as the dialog exists.
        setContentView(container);
    }


    public void setRedBag(RedBagBaseBean redBag) {
        container.setRedBag(redBag);
    }

    public void setOnActListener(IRedBagContainer.OnActListener actListener) {
        container.setOnActListener(actListener);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        dismiss();
    }
}
