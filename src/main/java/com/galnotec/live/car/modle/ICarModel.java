/*
 * Empty interface implemented by CarModle; it declares no methods.
 */
package com.galnotec.live.car.modle;

public interface ICarModel {
}
