/*
 * Serializable holder for one int field, isStart.
 */
package com.rensano.android.room.redbag;

import java.io.Serializable;

public class RedBagIsShow implements Serializable {
	
	private static final long serialVersionUID = 1L;

	public int isStart;
}
