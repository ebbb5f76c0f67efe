/*
 * Base for home tabs that a container reloads through refreshPage.
 */
package com.galnotec.live.main;

import com.galnotec.live.app.WboFragment;

public abstract class HomeBaseFragment extends WboFragment {

    /**
     * 刷新当前页面
     */
    public abstract void refreshPage();
}
