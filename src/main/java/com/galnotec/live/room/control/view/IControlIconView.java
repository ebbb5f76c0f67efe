/*
 * Marker type with no members, implemented by ControlIconView.
 */
package com.galnotec.live.room.control.view;

public interface IControlIconView
{
}
