/*
 * View contract for the charge-back screen; it adds nothing beyond IWoboView.
 */
package com.galnotec.live.activities.chargeback.view;

import com.galnotec.live.app.view.IWoboView;

public interface IChargeBackView extends IWoboView {
}
