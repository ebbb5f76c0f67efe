/*
 * Serializable pair of an icon URL and a web URL for one room activity entry.
 */
package com.rensano.android.event;

import java.io.Serializable;

public class ActivityRoomListBean implements Serializable{

	private static final long serialVersionUID = -4575713974837599831L;
	public String icoUrl;
	public String webUrl;
}
