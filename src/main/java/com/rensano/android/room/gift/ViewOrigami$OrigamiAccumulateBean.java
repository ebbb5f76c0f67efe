package com.rensano.android.room.gift;

import java.io.Serializable;

/**
 * Result of the origami accumulate request, with count, time and status as returned.
 */
public class ViewOrigami$OrigamiAccumulateBean implements Serializable {

	private static final long serialVersionUID = 1L;
	public int count;
	public int time;
	public int status;

}
