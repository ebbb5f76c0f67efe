/*
 * Shows a RedBagContainer in its own dialog and passes each IRedBagContainer call through to it,
 * adding show() when bags are set and dismiss() when stopped.
 */
package com.galnotec.live.activities.luckybag.view.redbag.view;

import android.content.Context;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.galnotec.live.activities.luckybag.bean.RedBagBean;
import com.galnotec.live.dialog.WboDialogParent;

public class RedBagDialog extends WboDialogParent implements IRedBagContainer {

    private RedBagContainer container;

    @Override
    public void applyWindowStyle(WindowManager.LayoutParams lp, Window w,
                  boolean skipBackground) {
        // -1 is MATCH_PARENT for both sides, and a zero dim amount leaves whatever is behind the
        // dialog undarkened; true is passed to the parent whatever skipBackground was.
        lp.width = -1;
        lp.height = -1;
        w.getAttributes().dimAmount = 0.0F;
        super.applyWindowStyle(lp, w, true);

    }

    public RedBagDialog(Context context) {
        super(context);
        initContainer(context);
    }

    private void initContainer(Context context) {
        container = new RedBagContainer(context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        container.setLayoutParams(layoutParams);
        setContentView(container);
    }

    @Override
    public void setRedBag(RedBagBean redBagBean) {
        // Bags are added before show(), so they are in place when the dialog appears.
        container.setRedBag(redBagBean);
        show();
    }

    @Override
    public void stop() {
        if (getContext() != null) {
            container.stop();
            dismiss();
        }
    }

    @Override
    public void setRedBagClickListener(OnRedBagClickListener listener) {
        container.setRedBagClickListener(listener);
    }
}
