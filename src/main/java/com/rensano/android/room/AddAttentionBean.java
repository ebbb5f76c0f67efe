/*
 * Serializable holder for a follow result: message code, error message and amount.
 */
package com.rensano.android.room;

import java.io.Serializable;

public class AddAttentionBean implements Serializable{

	private static final long serialVersionUID = 1L;
	
	public int msgCode;
	public String errorMsg;
	public int amount;

}
