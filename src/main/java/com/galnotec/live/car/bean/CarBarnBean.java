/*
 * Data holder that CarModle fills from the car-barn JSON reply: the car currently in use, an int
 * isChange flag and the list of owned cars.
 */
package com.galnotec.live.car.bean;

import com.galnotec.live.app.WboBean;

import java.util.List;

public class CarBarnBean extends WboBean {

	private UsingCarBean usingCar;
	private int isChange;
	private List<CarBean> carList;

	public UsingCarBean getUsingCar() {
		return usingCar;
	}

	public void setUsingCar(UsingCarBean usingCar) {
		this.usingCar = usingCar;
	}

	public int getIsChange() {
		return isChange;
	}

	public void setIsChange(int isChange) {
		this.isChange = isChange;
	}

	public List<CarBean> getCarList() {
		return carList;
	}

	public void setCarList(List<CarBean> carList) {
		this.carList = carList;
	}

}
