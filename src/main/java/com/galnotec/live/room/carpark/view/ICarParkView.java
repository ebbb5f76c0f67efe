/*
 * Declares what the presenter calls on the car park panel: showing the car list and reporting a
 * failed request.
 */
package com.galnotec.live.room.carpark.view;

import com.galnotec.live.room.carpark.bean.CarParkBean;
import com.galnotec.live.room.componentlistbase.IRoomListComponentView;

import java.util.List;

public interface ICarParkView extends IRoomListComponentView{
    void showError(int ActionId, int errorCode, String errorMsg);

    void showCarParks(List<CarParkBean> carParks);
}
