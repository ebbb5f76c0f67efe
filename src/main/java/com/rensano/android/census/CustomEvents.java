/*
 * Names the event strings that CensusEngine sends as the dt query value; these exact texts go into
 * every report URL, so changing one changes what all later reports carry.
 */
package com.rensano.android.census;

public class CustomEvents { 
	
	public final static String EVENT_REGISTER = "register";	// by = wx,qq,phone
	
	public final static String EVENT_HOME_FIRST = "home_first";	// 首页的展示次数，即app登录的次数
	public final static String EVENT_HOME = "home";		// 首页的浏览次数
	public final static String EVENT_RECHARGE_CONFIRM = "recharge_confirm";		// 充值确认提交
	public final static String EVENT_RECHARGE_SUC = "recharge_suc";		// 充值成功
	
	public final static String EVENT_ROOM_CLICK = "room_click"; 		// 个人直播间点击次数
 	public final static String EVENT_ROOM_QUIT = "room_quit"; 		    // 离开直播间
 	public final static String EVENT_ROOM_CHAT_SUC = "room_chat_suc"; 	// 发言成功
	public final static String EVENT_ROOM_VIDEO_SUC = "room_video_suc"; // 视频播放成功
	
 	public final static String EVENT_FOLLOW = "follow"; 		// 关注的发生，包括手动关注和自动关注
	/**
	 * sendChat sends this with a separate type parameter, which is where text and voice are told
	 * apart.
	 */
	public final static String EVENT_CHAT = "chat"; 		    // 文本聊天和语音聊天的次数，需要区分文本还是语音
	public final static String EVENT_GIFT_SEND_SUC = "gift_send_suc"; 	// 礼物赠送成功
	public final static String EVENT_GIFT_FAIL_BY_SHORT = "gift_fail_by_short";		// 礼物赠送因为余额不足而失败

 
}
