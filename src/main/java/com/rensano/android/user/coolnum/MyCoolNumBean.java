/*
 * Holds one of the user's numbers from the list reply; the adapter shows coolNumber, moneySale and
 * status.
 */
package com.rensano.android.user.coolnum;

import java.io.Serializable;

public class MyCoolNumBean implements Serializable{
	public int id;
	public int saleId;
	public long coolNumber;//靓号
	public int buyType;
	public long buyDate;
	public int status;
	public long userId;
	public long moneySale;
}
