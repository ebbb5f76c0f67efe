/*
 * View contract that gives the presenter the web view hosting the game page.
 */
package com.galnotec.live.games.ninja.view;

import com.galnotec.live.app.view.IWoboView;
import com.galnotec.live.view.CustomWebView;

public interface INinjaView extends IWoboView {

    CustomWebView getWebView();

}
