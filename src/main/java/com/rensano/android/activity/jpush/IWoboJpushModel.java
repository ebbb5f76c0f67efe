/*
 * Marker interface with no members, implemented by JPushModel.
 */
package com.rensano.android.activity.jpush;

public interface IWoboJpushModel {
	
}
