/*
 * Marker interface for the charge-back model; it declares no methods.
 */
package com.galnotec.live.activities.chargeback.model;

public interface IChargeBackModel {
}
