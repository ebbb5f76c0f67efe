/*
 * Serializable holder for one chat event, with public fields set directly by callers and two
 * RoomUser references. toString prints the fields up to price and leaves st, bUrl, rTime and rid
 * out.
 */
package com.rensano.android.room;

import java.io.Serializable;

@SuppressWarnings("serial")
public class ChatMessage implements Serializable
{

	public String xiu;
	public int type;
	public RoomUser fuo;
	public RoomUser ruo;
	public String msg;
	public int n;
	public String gn;
	public String bitmap;
	public String tk;
	public String sUrl;
	public String fc;
	public int price;
	public int st;
	public String bUrl;
	public int rTime;
	public long rid;

	@Override
	public String toString()
	{
		return "ChatMessage [xiu=" + xiu + ", type=" + type + ", fuo=" + fuo + ", ruo=" + ruo + ", msg=" + msg + ", n=" + n + ", gn=" + gn + ", bitmap=" + bitmap + ", tk=" + tk + ", sUrl=" + sUrl + ", fc=" + fc + ", price=" + price + "]";
	}

}
