/*
 * Holds a fan count and an int favourite flag, both 0 until set.
 */
package com.rensano.android.bean;

public class AttentionHostBean {

	private int fanscount;
	private int isfavorite;
	
	public int getFanscount() {
		return fanscount;
	}
	public int getIsfavorite() {
		return isfavorite;
	}
	public void setFanscount(int fanscount) {
		this.fanscount = fanscount;
	}
	public void setIsfavorite(int isfavorite) {
		this.isfavorite = isfavorite;
	}

	
	
}
