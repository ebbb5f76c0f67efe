/*
 * Serializable pair of a goods id and its count, held in BaoXiangBean.list.
 */
package com.rensano.android.room;

import java.io.Serializable;

public class BaoXiang_GiftBean implements Serializable{

	private static final long serialVersionUID = 1L;

	public int counts;
	public String goodsId;

}
