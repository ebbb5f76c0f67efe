/*
 * View contract that exposes the id of the profile being shown and lets a WboFragment be attached
 * into the screen.
 */
package com.galnotec.live.user.info.userhome.view;

import com.galnotec.live.app.WboFragment;
import com.galnotec.live.app.view.IWoboView;

public interface IUserInfoView extends IWoboView {
    long getHomeUserId();

    void attachFragment(WboFragment frg);
}
