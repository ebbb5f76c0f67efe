/*
 * Plain data for one parked vehicle: the owner's room info, a vehicle id and a weight. Each has a
 * getter and setter, and there is no logic.
 */
package com.galnotec.live.room.carpark.bean;

import com.galnotec.live.app.WboBean;
import com.galnotec.live.room.userbean.UserRoomInfo;

/**
 * 停车场里的一辆座驾和它的主人
 */
public class CarParkBean extends WboBean {
    private UserRoomInfo user;
    private long carId;
    private int weight;

    public UserRoomInfo getUser() {
        return user;
    }

    public void setUser(UserRoomInfo user) {
        this.user = user;
    }

    public long getCarId() {
        return carId;
    }

    public void setCarId(long carId) {
        this.carId = carId;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
}
