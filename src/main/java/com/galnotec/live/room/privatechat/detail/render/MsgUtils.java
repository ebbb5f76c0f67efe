/*
 * Maps stored chat details to list view types and their renders, and decides when a time separator
 * is inserted. getItemViewType turns a detail's render type into a view type, createRender builds
 * the render for that view type, and getRenderTypeCount gives the range of view types the adapter
 * declares.
 */
package com.galnotec.live.room.privatechat.detail.render;

import android.content.Context;

import com.galnotec.live.greendao.generator.PrivateChatDetail;

public class MsgUtils {

	// View types: 0/1 text, 2 time, 4 tips, 6/7 gift; odd types are the user's own messages
	public static ItemTypeRender createRender(Context context, int viewType,
			BaseTypeAdapter<PrivateChatDetail> adapter) {
		ItemTypeRender render = null;
		// Types 3 and 5 are never returned by getItemViewType, so they have no case here.
		switch (viewType) {
			case 2 : {
				render = new MsgTimeRender(context, adapter, viewType);
				break;
			}
			case 0 : {
				render = new MsgTextRender(context, adapter, viewType);
				break;
			}

			case 1 : {
				render = new MsgTextRender(context, adapter, viewType);
				break;
			}
			case 4 : {
				render = new MsgTipsRender(context, adapter, viewType);
				break;
			}
			case 6 : {
				render = new MsgGiftRender(context, adapter, viewType);
				break;
			}
			case 7 : {
				render = new MsgGiftRender(context, adapter, viewType);
				break;
			}
			default : {
				break;
			}
		}
		return render;
	}

	public static int getRenderTypeCount() {
		return 8;
	}

	/*
	 	* 聊天详情根据消息返回对应的视图类型
	 	* 
	 	*/
	public static int getItemViewType(PrivateChatDetail detail) {
		int type = 0;
		// Render type 1 maps to the text rows, 3 to gift, 2 to tips and 0 to time, and any other
		// value falls back to 0, a received text row; for example, render type 3 with isSelf true
		// gives 7.
		switch (detail.getRenderType()) {
			case 1 : {
				if (detail.getIsSelf()) {
					type = 1;
				} else {
					type = 0;
				}
				break;
			}
			case 3 : {
				if (detail.getIsSelf()) {
					type = 7;
				} else {
					type = 6;
				}
				break;
			}
			case 2 : {
				type = 4;
				break;
			}
			case 0 : {
				type = 2;
				break;
			}
			default : {
				break;
			}
		}
		return type;
	}

	/**
	 * 根据消息返回是否需要显示时间<br>
	 * 如果超出5分钟则显示时间
	 * @param latDetail
	 * @param detail
	 * @return 是否显示
	 */
	public static boolean shouldShowTime(PrivateChatDetail latDetail, PrivateChatDetail detail) {
		boolean show = true;
		// With no earlier detail a time entry is always shown. Otherwise it is skipped when the
		// gap is under 300000 (five minutes in milliseconds) or the new detail is itself a time
		// entry; times 1000 and 301000 give a gap of exactly 300000, so the time is shown.
		if (latDetail != null) {
			long latTime = Long.valueOf(latDetail.getTime());
			long newTime = Long.valueOf(detail.getTime());
			System.out.println("time - latTime = " + (newTime - latTime));
			if ((newTime - latTime) < 1000 * 60 * 5 || detail.getRenderType() == 0) {
				show = false;
			}
		}
		return show;
	}

}
