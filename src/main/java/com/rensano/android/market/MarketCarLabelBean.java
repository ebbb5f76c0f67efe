/*
 * Describes a label section of the car list: id groups rows under one sticky header, while cName
 * and descp give its title and description.
 */
package com.rensano.android.market;

import java.io.Serializable;

public class MarketCarLabelBean implements Serializable {

	private static final long serialVersionUID = 1L;

	public int id;
	public String cName;
	public int wNum;
	public String descp;

}
