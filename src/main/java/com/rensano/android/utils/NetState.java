/*
 * Integer codes for network state: none, enabled and mobile.
 */
package com.rensano.android.utils;

public class NetState {

	public static final int NET_STATE_NONE = 0;
	public static final int NET_STATE_ENABLE = 1;
	public static final int NET_STATE_MOBILE = 2;
}
