package com.rensano.android.reward.sign;

import java.io.Serializable;

/**
 * 礼物信息
 *
 */
public class SignGiftBean implements Serializable{
	
	/**
	 * Fixed so serialized instances stay readable after compatible field changes.
	 */
	public static final long serialVersionUID = 1L;
	//礼物id
	public int giftId;
	//礼物名称
	public String giftName;
	//获奖类型
	public int winType;
	//礼物类型
	public int giftType;
	//大图片
	public String bigUrl;
	//天数
	public int days;
	//礼物数量
	public int amount;
}
