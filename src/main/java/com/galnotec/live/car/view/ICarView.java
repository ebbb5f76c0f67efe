/*
 * View contract for the car screen, on top of IWoboView: show a loaded car barn and react after a
 * car's state changes.
 */
package com.galnotec.live.car.view;

import com.galnotec.live.app.view.IWoboView;
import com.galnotec.live.car.bean.CarBarnBean;

public interface ICarView extends IWoboView {
	void showCarBarn(CarBarnBean carBarnBean);
	
	void onCarUpdated();
}
