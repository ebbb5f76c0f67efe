/*
 * Orders gifts by ascending grade, so lower grades come first.
 */
package com.rensano.android.room.gift;

import java.util.Comparator;

public class GiftSort implements Comparator<GiftBean> {

	@Override
	public int compare(GiftBean lhs, GiftBean rhs) {
		return Integer.valueOf(lhs.grade).compareTo(Integer.valueOf(rhs.grade));
	}

}
