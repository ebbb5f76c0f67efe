/*
 * One entry of a gift's weekly top five, parsed from the "result" array; amount is shown as a
 * count, level as an icon.
 */
package com.rensano.android.rank;

import java.io.Serializable;

/**
 * Description : 礼物前5排行数据类，role_type 为 room 时显示主播等级，否则显示财富等级
 * 
 */
public class RankTopFiveBean implements Serializable {
	private static final long serialVersionUID = 1L;
	public String coolNum;
	public String nick;
	public String userId;

	public String goodId;
	public String goodUrl;
	public String goodName;
	
	public int amount;
	public int num;
	public int level;
	public String role_type;
}
