package com.galnotec.live.user.bankcard.bean;

import com.galnotec.live.app.WboBean;

/**
 * 名称 : BankCardInfoBean </br> <br/>
 *
 */
public class BankCardInfoBean extends WboBean {
	public String accountName;// 银行 开户名称',
	public String bankCardNum;// 银行 银行卡号',
	public String bankName;// 银行 开户行名称',
	public String area;// 银行 开户所属地区',
	public String cardNum;// 银行 身份证号码',
	/**
	 * Held as a number, so leading zeros and symbols such as '+' cannot be kept.
	 */
	public long mobile;//银行 手机号码',

}
