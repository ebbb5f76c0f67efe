/*
 * Holds an amount, a message code and an error message as plain data. The ints default to 0 and
 * errorMsg defaults to null until they are set.
 */
package com.rensano.android.bean;

public class AddAttentionBean {
	
	private int amount;
	private String errorMsg;
	private int msgCode;
	

	public int getAmount() {
		return amount;
	}
	public String getErrorMsg() {
		return errorMsg;
	}
	public int getMsgCode() {
		return msgCode;
	}
	public void setAmount(int amount) {
		this.amount = amount;
	}
	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}
	public void setMsgCode(int msgCode) {
		this.msgCode = msgCode;
	}
	
	

}
