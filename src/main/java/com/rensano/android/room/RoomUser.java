package com.rensano.android.room;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 直播间用户（聊天消息里的 fuo/ruo、观众列表的一行），字段名同聊天服务器的 JSON。
 */
public class RoomUser implements Serializable {
	private static final long serialVersionUID = 1L;

	public long uid; // 用户id
	public long pid; // 主播id
	public String unn; // 昵称
	public long ucn; // 靓号，0 表示没有
	public int ur; // 房间角色
	public int urr; // 房管
	public int usks; // 发言状态
	public int rgt; // 守护等级
	public int uvl; // VIP 等级
	public int ulv; // 财富等级
	public int uli; // 贴纸id
	public int cid; // 等级背景编码
	public List<Bean> medals = new ArrayList<Bean>(); // 勋章，没有时为空表

	public List<Bean> getMedals() {
		return medals;
	}

	/** 用户的一枚勋章 */
	public static class Bean implements Serializable {
		private static final long serialVersionUID = 1L;
		public String medalId;
		public String medalValue;
	}
}
