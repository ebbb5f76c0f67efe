package com.galnotec.live.user.bankcard.bean;

import com.galnotec.live.app.WboBean;

/**
 * 名称 : BankNameInfoBean </br> <br/>
 * 
 *
 */
public class BankNameInfoBean extends WboBean {

	/**
	 * One entry of the bankList array that loadBankNames parses.
	 */
	public String bankName;
}
