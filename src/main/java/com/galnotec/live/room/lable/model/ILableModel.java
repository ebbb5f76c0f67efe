/*
 * Empty interface that LableModel implements; it declares no methods.
 */
package com.galnotec.live.room.lable.model;

public interface ILableModel {
}
