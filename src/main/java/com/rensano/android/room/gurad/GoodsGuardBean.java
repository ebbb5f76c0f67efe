/*
 * Serializable row of the guard purchase list; checked marks the row chosen in
 * BecomeGuardDialog.selectGuard.
 */
package com.rensano.android.room.gurad;

import java.io.Serializable;

public class GoodsGuardBean implements Serializable {

    private static final long serialVersionUID = 1L;

    public String goodsId;  //商品id
    public int day; //守护天数
    public int price; //购买价格
    public String remark; //备注
    public int recycleRatio; //回收比例
    public int giveDay; //赠送天数
    public int giveCarId; //赠送爱车Id
    public int giveCarDay; //赠送爱车天数

    public boolean checked;
}
