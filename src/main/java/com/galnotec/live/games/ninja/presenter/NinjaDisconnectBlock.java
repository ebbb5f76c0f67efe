/*
 * Block that calls the page script's onDisconnect through the presenter's web view; presenter must
 * be set before process runs.
 */
package com.galnotec.live.games.ninja.presenter;

import com.android.frame.VLBlock;

class NinjaDisconnectBlock extends VLBlock {

    NinjaPresenter presenter;

    @Override
    protected void process(boolean asyncExecuted) {
        presenter.ninjaView.getWebView().callJsMethod("onDisconnect");
    }
}
