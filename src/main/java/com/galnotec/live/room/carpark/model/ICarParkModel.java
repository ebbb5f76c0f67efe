/*
 * Declares the operations the presenter uses on the parked-car list: loading a room's list,
 * reading it, and adding, updating or removing one car.
 */
package com.galnotec.live.room.carpark.model;

import com.android.frame.VLAsyncHandler;
import com.galnotec.live.room.carpark.bean.CarParkBean;

import java.util.List;

public interface ICarParkModel {
    void requestCarParks(VLAsyncHandler<List<CarParkBean>> handler,long roomId);

    List<CarParkBean> getCarParks();

    void addCarPark(CarParkBean carParkBean);

    void updateCarPark(CarParkBean carParkBean);

    void removeCarPark(long userId);
}
