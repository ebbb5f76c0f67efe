/*
 * Serializable option lists for sending red bags, parsed by RedBagModel from a JSON result; count,
 * amount and type fill RedBagDialogSend's three spinners.
 */
package com.rensano.android.room.redbag;

import java.io.Serializable;
import java.util.Arrays;

public class RedBagConfigBean implements Serializable {
	
	private static final long serialVersionUID = 1L;

	public String[] count;

	public String[] type;

	public String[] amount;

	public String[] defaults;

	@Override
	public String toString() {
		return "RedBagConfigBean [count=" + Arrays.toString(count) + ", type=" + Arrays.toString(type) + ", amount=" + Arrays.toString(amount) + ", defaults=" + Arrays.toString(defaults)
				+ "]";
	}
}
