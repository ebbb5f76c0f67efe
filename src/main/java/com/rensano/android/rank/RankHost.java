/*
 * Serializable row of the host or wealth ranking, filled from the ranking JSON; a flag of -1
 * changes the level icon and turns off clicks.
 */
package com.rensano.android.rank;

import java.io.Serializable;

/**
 * Description : 排行榜数据类，主播和财富榜单数据
 * 
 */
public class RankHost implements Serializable{

	private static final long serialVersionUID = 1L;
	public String userId;					//用户ID
	public String amount;
	public String nick;                     //昵称
	public int level;
	public String coolNumber;                //靓号
	public int flag;                 //-1 表示富豪榜用户
	public int baseGoodId;
	public String goodName;
	
}
