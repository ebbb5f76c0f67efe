/*
 * List view for the GH index screen, adding the detail header and the hosting Activity.
 */
package com.galnotec.live.main.ghindex.view;

import android.app.Activity;

import com.galnotec.live.app.view.IWoboListView;
import com.galnotec.live.main.hot.bean.GHBean;

public interface IGHIndexView extends IWoboListView {
    void showGhDetail(GHBean bean);

    Activity getActivity();

}
