/*
 * Pair of display texts for a quick gift-count option: a meaning label and the count as a string,
 * which is empty for the custom entry GiftModel appends.
 */
package com.galnotec.live.gift.bean;

import com.galnotec.live.app.WboBean;

public class GiftSelectBean extends WboBean {

    private String giftMeaning;  //    寓意
    private String giftNumber;  //    数目

    public String getGiftMeaning() {
        return giftMeaning;
    }

    public void setGiftMeaning(String giftMeaning) {
        this.giftMeaning = giftMeaning;
    }

    public String getGiftNumber() {
        return giftNumber;
    }

    public void setGiftNumber(String giftNumber) {
        this.giftNumber = giftNumber;
    }
}
