package com.rensano.android.user.car;

/**
 * One list row. showCarList only leaves mRightCar null, on the last row when the car count is odd.
 */
public class CarType$CarTypeData {
		public CarBean mLeftCar;
		public CarBean mRightCar;
	}
