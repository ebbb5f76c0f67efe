/*
 * Carries one gift as parsed from server JSON. GiftAdapter and GiftPage treat a positive amount as
 * a package gift: it hides the price and caps the send count. isSelected drives the grid
 * highlight.
 */
package com.rensano.android.room.gift;

import java.io.Serializable;

public class GiftBean implements Serializable {

	private static final long serialVersionUID = 1L;
	public int isShow;
	public String smallUrl;
	public String bigUrl;
	public int gold;
	public int boardPrice;
	public int classifyGrade;
	public String classifyName;
	public String gDescription;
	public String title;
	public int id;
	public String goodsId;
	public int platformPrice;
	public int familyPrice;
	public String tTime;
	public int luck;
	public int grade;
	public int send;
	public String classifyId;
	public int recycle_price;
	
	public int amount;//包裹中的礼物区分用
	
	public boolean isSelected;//被选择
	
	

}
