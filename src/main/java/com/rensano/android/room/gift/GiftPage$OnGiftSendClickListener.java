package com.rensano.android.room.gift;

public interface GiftPage$OnGiftSendClickListener {
	/**
	 * isPackageGift is true when sending from package stock. GiftPage passes targetUser empty.
	 */
	void send(GiftBean giftBean, int count, String targetUser,boolean isPackageGift);
}
