package com.rensano.android.market;

import java.io.Serializable;

/**
 * Describes a cool number on sale. The adapter shows numberId and moneySale, and buys the number
 * for moneySale narrowed to int.
 */
public class MarketCollNumberBean implements Serializable
{
	
	private static final long serialVersionUID = 2930300791374002106L;
	
	public long numberId;
	public long moneySys;
	public long moneySale;
	public String description;
	
	public String createtime;
	public long tpId;
	public long coolTpId;
	public int opId;
	public int status;
	
	public String errMsg;
}
