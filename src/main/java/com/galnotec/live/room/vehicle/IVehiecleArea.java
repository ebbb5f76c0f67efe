/*
 * Component view that takes car entrance events through addCar.
 */
package com.galnotec.live.room.vehicle;

import com.galnotec.live.app.view.IComponentView;

public interface IVehiecleArea extends IComponentView {
    void addCar(Car car);
}
