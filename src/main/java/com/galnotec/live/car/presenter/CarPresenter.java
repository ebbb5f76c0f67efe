/*
 * Connects ICarView to CarModle. Each call builds a VLAsyncHandler that routes the result to the
 * view: errors go to showErrorMessage, and successes go to showCarBarn or onCarUpdated. The view
 * reference is held for the presenter's whole life.
 */
package com.galnotec.live.car.presenter;

import com.android.frame.VLAsyncHandler;
import com.galnotec.live.app.presenter.Presenter;
import com.galnotec.live.car.bean.CarBarnBean;
import com.galnotec.live.car.modle.CarModle;
import com.galnotec.live.car.view.ICarView;

public class CarPresenter extends Presenter {

	private CarModle carModle;
	private ICarView carView;

	public CarPresenter(ICarView carBarn) {
		this.carView = carBarn;
		carModle = CarModle.getInstance();
	}

	public void updateCarState(int carId, int type) {
		carModle.updateCarState(new VLAsyncHandler<String>(null, 0) {

			@Override
			protected void onResult(boolean isSuc) {
				if (!isSuc) {
					// requestId is always 0, and the handler's type is passed in the error-code
					// slot.
					carView.showErrorMessage(0, getType(),
							getMessage());
				} else {
					carView.onCarUpdated();
				}
			}
		}, carId, type);
	}

	public void loadCarBarn(long selectedTimes) {
		carModle.loadCarBarn(new VLAsyncHandler<CarBarnBean>(null, 0) {
			@Override
			protected void onResult(boolean isSuc) {
				if (!isSuc) {
					carView.showErrorMessage(0, getType(),
							getMessage());
				} else {
					// A successful reply with null data leaves the view unchanged.
					if (getData() != null) {
						carView.showCarBarn(getData());
					}
				}
			}
		}, selectedTimes);
	}

}
