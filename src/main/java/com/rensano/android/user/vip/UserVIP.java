/*
 * Serializable VIP record that the VIP detail screen fills from the server's JSON and reads its
 * type and days left from.
 */
package com.rensano.android.user.vip;

import java.io.Serializable;

public class UserVIP implements Serializable {
    public int vipType; //VIP类型
    public long startDate; //起始日期
    public long endDate;   //结束日期
    public long money;     // 金额
    public int remainingDays; // 距离VIP到期时间
}
