/*
 * Serializable data for a BaoXiang event: user and room ids, goods and activity fields, an isOpen
 * flag, counts and a list of BaoXiang_GiftBean.
 */
package com.rensano.android.room;

import java.io.Serializable;
import java.util.List;

public class BaoXiangBean implements Serializable {

	private static final long serialVersionUID = 1L;

	public int msgCode;
	public int counts;
	public String uid;
	public String rid;
	public String goodsId;
	public String actType;
	public String fc;
	public int isOpen;
	public int actId;
	public List<BaoXiang_GiftBean> list;

}
