/*
 * Names the live-prepare model type without declaring any methods.
 */
package com.galnotec.live.room.live.prepare.model;

public interface ILivePrepareModel {
}
