/*
 * Preferences file and key under which GifGiftModel stores the gift-id-to-version map as JSON.
 */
package com.rensano.android.room.gift.gifteffect;

/**
 * GifEffect 模块内的常量。
 */
public class GifEffectConstans {

    // 已下载的礼物 bean
    public static final String DOWN_GIFT_SAVE_FILE = "down_gift_save_file";
    public static final String DOWN_GIFT_SAVE_KEY = "down_gift_save_key";

}
