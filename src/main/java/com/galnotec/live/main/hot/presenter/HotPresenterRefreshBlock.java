/*
 * Reruns the presenter's hot-list load as a reload when reload is set; success is ignored.
 */
package com.galnotec.live.main.hot.presenter;

import com.android.frame.VLBlock;

class HotPresenterRefreshBlock extends VLBlock {

    boolean reload;
    HotPresenter presenter;


    @Override
    protected void process(boolean success) {
        if (reload) {
            presenter.loadHotList(true);
        }
    }
}
