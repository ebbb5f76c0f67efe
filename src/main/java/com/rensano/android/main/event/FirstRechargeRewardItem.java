/*
 * One item in a reward tier, shown as its icon and a name, count and unit caption.
 */
package com.rensano.android.main.event;

import java.io.Serializable;

public class FirstRechargeRewardItem implements Serializable
{
	private static final long serialVersionUID = 1L;
	public String name;
	public String icon;
	public int count;
	public String unit;
}
