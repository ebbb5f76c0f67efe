/*
 * Holds the id and name of one car as plain serializable fields. Unlike CarBean it has no state,
 * time or remarks, and a carId that is never set reads as 0.
 */
package com.galnotec.live.car.bean;

import java.io.Serializable;

/**
 * The car in use, as the garage response names it.
 */
public class UsingCarBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private int carId;
    private String carName;

    public int getCarId() {
        return carId;
    }

    public void setCarId(int carId) {
        this.carId = carId;
    }

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }
}
