/*
 * Integer error-code constants: one for signing, two for low balance (in general and when sending
 * gifts), and one for a level too low to chat in public.
 */
package com.rensano.android.app;

public class StatusCode {
    public static final int ERRORCODE_SIGNED = 204902;
    /**
     * 余额不足
     */
    public static final int ERRORCODE_BALANCE_LESS = 32210001;
    //余额不足 送礼物
    public static final int ERRORCODE_BALANCE_LESS_GIFT = 210105;

    //等级不足，无法公聊
    public static final int ERRORCODE_LEVEL_LESS_CHAT = 260003;
}
