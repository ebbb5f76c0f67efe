/*
 * Holds the parsed identity-verification state, bank-card state and withdrawable commission, which
 * the presenter checks before it allows a withdrawal.
 */
package com.galnotec.live.user.income.bean;

import com.galnotec.live.app.WboBean;

public class AuthORBankStatus extends WboBean {

	/** 认证状态CertifiState:0未认证、1成功 */
	public int certifiState;
	/** 银行卡状态BankState:0未绑定、1成功 */
	public  int bankState;
	/** 可提现佣金 */
	public long cashAmount;

	public String rowguid;
	public String accountName;
	public String bankCardNum;
	public String bankName;

}
