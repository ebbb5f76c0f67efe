/*
 * Serializable sign-in snapshot: today's sign flag, consecutive-day count, bagStatus and dateKey,
 * the signed day numbers, and two SignGiftBean lists.
 */
package com.rensano.android.reward.sign;

import java.io.Serializable;
import java.util.List;

public class SignBean implements Serializable
{
    public static final long serialVersionUID = 1L;
    public int didSign;//是否已签到
    public int continuDay;//连续签到天数
    public int bagStatus;
    public int dateKey;
    public List<Integer> signDay;//签到日期
    public List<SignGiftBean> continuePrizes;
    public List<SignGiftBean> giftList;
}
