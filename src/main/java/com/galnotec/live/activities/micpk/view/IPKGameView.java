/*
 * Declares a view contract: bind an activity bean, then show, hide or query visibility.
 */
package com.galnotec.live.activities.micpk.view;

import com.galnotec.live.activities.micpk.bean.MicPKActivityBean;

public interface IPKGameView {
    void bindActivity(MicPKActivityBean activityBean);

    void show();

    void hide();

    boolean isShowing();
}
