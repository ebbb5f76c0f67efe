/*
 * Holds one price option of a car. CarPriceCallback copies goodsId, useTime and salePrice into a
 * MarketBean.
 */
package com.rensano.android.market;

import java.io.Serializable;

public class MarketCarPriceBean implements Serializable {
    
	private static final long serialVersionUID = 4428366116711762781L;
	
	public String goodsId;
	
	public int useTime;
	public int salePrice;
	public int carId;
	
}
