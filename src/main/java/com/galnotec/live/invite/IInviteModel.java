/*
 * Marker interface for the invite model; it declares no methods.
 */
package com.galnotec.live.invite;

public interface IInviteModel {

}
