/*
 * One VIP offer parsed from the market VIP list; MarketVIPFragment filters these by vipType into
 * dialog rows.
 */
package com.rensano.android.market;

import java.io.Serializable;

public class MarketVIPBean implements Serializable {

	private static final long serialVersionUID = 8254034719336093994L;
	public String goodsId;
	public String vipType;
	public String goodsName;
	public long price;
	public int recycleRatio;
	public int month;

}
