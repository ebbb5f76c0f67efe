/*
 * Orders NewGift objects by ascending integer grade, for use with a sort.
 */
package com.rensano.android.utils;

import com.rensano.android.bean.NewGift;

import java.util.Comparator;

public class GiftSort implements Comparator<NewGift> {

	@Override
	public int compare(NewGift gift1, NewGift gift2) {
		int price1 = Integer.valueOf(gift1.getGrade());
		int price2 = Integer.valueOf(gift2.getGrade());
		// Compares rather than subtracts, so large grades cannot overflow; equal grades give 0.
		int result = price1 > price2 ? 1 : (price1 < price2 ? -1 : 0);
		return result;
	}

}
