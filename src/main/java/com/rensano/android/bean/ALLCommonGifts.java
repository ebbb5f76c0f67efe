/*
 * Holds a tag together with the list of NewGift items filed under it. The list starts empty and
 * becomes null only if setGifts is passed null.
 */
package com.rensano.android.bean;

import java.util.ArrayList;

public class ALLCommonGifts {

	private String giftTag;
	private ArrayList<NewGift> gifts=new ArrayList<NewGift>();
	
	public String getGiftTag() {
		return giftTag;
	}
	public ArrayList<NewGift> getGifts() {
		return gifts;
	}
	public void setGiftTag(String giftTag) {
		this.giftTag = giftTag;
	}
	public void setGifts(ArrayList<NewGift> gifts) {
		this.gifts = gifts;
	}
	
	
	
}
