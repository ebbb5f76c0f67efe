package com.rensano.android.market;

/**
 * Goods type strings. They are passed to purchase and price calls and stored in
 * MarketBean.marketType; MarketBuyItemRowType compares against "car" to show days.
 */
public class MarketConstants {

	/*** 特权*/
	public static final String GOODS_TYPE_VIP = "vip";
	/** 座驾*/
	public static final String GOODS_TYPE_CAR = "car";
	/***守护*/
	public static final String GOODS_TYPE_GUARDIAN ="guardian";
	/***道具*/
	public static final String GOODS_TYPE_PROPS = "props";
	/***礼物*/
	public static final String GOODS_TYPE_GIFT = "gift";
	/***靓号*/
	public static final String GOODS_TYPE_COOLNUMBER = "coolnumber";
	
	
}
