package com.galnotec.live.car.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One car in the user's garage. state 0 = parked (can be used), 1 = in use; time is the purchase time in ms. A bean with carId 0 is a placeholder cell of the grid.
 */
public class CarBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private int carId;
    private String carName;
    private long time;
    private int leftDays;
    private String getWay;
    private List<String> remarkList;
    private int state;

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

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getLeftDays() {
        return leftDays;
    }

    public void setLeftDays(int leftDays) {
        this.leftDays = leftDays;
    }

    public String getGetWay() {
        return getWay;
    }

    public void setGetWay(String getWay) {
        this.getWay = getWay;
    }

    public List<String> getRemarkList() {
        return remarkList;
    }

    public void setRemarkList(List<String> remarkList) {
        this.remarkList = remarkList;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
