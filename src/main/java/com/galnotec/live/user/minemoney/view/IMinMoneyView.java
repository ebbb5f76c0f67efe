/*
 * Contract for the money screen's view; it adds nothing beyond IWoboView.
 */
package com.galnotec.live.user.minemoney.view;

import com.galnotec.live.app.view.IWoboView;

public interface IMinMoneyView extends IWoboView {

}
