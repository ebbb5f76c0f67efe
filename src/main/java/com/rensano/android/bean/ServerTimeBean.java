/*
 * Holds a server reply with an error message, an integer code and a long timestamp ts; unset
 * numbers read 0 and the message null.
 */
package com.rensano.android.bean;

public class ServerTimeBean { 
	private String errorMsg;
	private int msgCode;
	private long ts;
	public String getErrorMsg() {
		return errorMsg;
	}
	public int getMsgCode() {
		return msgCode;
	}
	public long getTs() {
		return ts;
	}
	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}
	public void setMsgCode(int msgCode) {
		this.msgCode = msgCode;
	}
	public void setTs(long ts) {
		this.ts = ts;
	}
	
}
