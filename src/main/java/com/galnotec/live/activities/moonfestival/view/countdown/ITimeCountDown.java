/*
 * Contract for a component view that shows a countdown message passed to it.
 */
package com.galnotec.live.activities.moonfestival.view.countdown;

import com.galnotec.live.activities.moonfestival.bean.CountDownMsg;
import com.galnotec.live.app.view.IComponentView;

public interface ITimeCountDown extends IComponentView {

    public void showCountDown(CountDownMsg countDownMsg);
}
