/*
 * A plain serializable holder with a single public string field.
 */
package com.rensano.android.room.stickers;

import java.io.Serializable;

/**
 * 一张贴纸；u2 是贴纸图的名字，Xiu8ImageUrlUtils.getStickerUrl 拼出地址。
 */
public class StickersBean implements Serializable {
	private static final long serialVersionUID = 1L;

	public String u2;
}
