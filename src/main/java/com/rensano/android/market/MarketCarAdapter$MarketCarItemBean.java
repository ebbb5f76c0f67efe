package com.rensano.android.market;

import java.io.Serializable;

/**
 * One row of the car list: its section label and up to two cars, either of which may be null.
 */
public class MarketCarAdapter$MarketCarItemBean implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	public MarketCarLabelBean mLabelBean;
	public MarketCarBean mLeftBean;
	public MarketCarBean mRightBean;
}
