/*
 * Holds one buy option for a goods item: its duration, price, ids and name, plus whether the row
 * is selected in the confirm list.
 */
package com.rensano.android.market;

import java.io.Serializable;

public class MarketBean implements Serializable
{

	 
	private static final long serialVersionUID = 1L;
	
	/**
	 * The duration shown for this option; for cars the row type displays it as days.
	 */
	public int month; 
	public int price; 
	
	public String id;  
	public String goodsId;
	public String goodsName;
	
    public boolean checked = true;//  判断用户是否选择此条.默认是true.
    public String marketType = ""; //商品类型, 如 car:座驾
}
