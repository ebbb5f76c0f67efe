/*
 * Serializable value for one reward gift; NewBagDialog reads icon, giftName and amount from the
 * first item.
 */
package com.rensano.android.room.newbag;

import java.io.Serializable;

public class NewBagGiftItem implements Serializable {
	private static final long serialVersionUID = 1L;

	public int giftType;

	public int giftId;

	public int amount; // 数量

	public String giftName; // 名称

	public String icon; // 图片url
}
