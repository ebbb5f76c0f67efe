/*
 * Holds one car the user owns; CarType treats state 1 as in use, price 0 as special, and compares
 * endTime with server time.
 */
package com.rensano.android.user.car;

import java.io.Serializable;

public class CarBean implements Serializable {
	private static final long serialVersionUID = -8188370282060980807L;

	public long userId;
	public int id;
	public int carId;
	public String carName;
	public int levelLimit;
	public int state; // 1 使用中
	public String flashPath;
	public String imgPath;
	public String logoPath;
	public int type;
	public long buyTime;
	public long endTime;
	public long price;
}
