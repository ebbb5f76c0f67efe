/*
 * A plain serializable holder; giftList stays null until parsing fills it.
 */
package com.rensano.android.room.newbag;

import java.io.Serializable;
import java.util.List;

/**
 * 新手礼包：第几轮（1–5）和这一轮的礼物，聊天服务器的 JSON 原样解析而来。
 */
public class NewBag implements Serializable {
	private static final long serialVersionUID = 1L;

	public int roundId;

	public List<NewBagGiftItem> giftList;
}
