/*
 * Holds one badge record: medal id and name, lit status, progress, experience details and an
 * expiry value. Image URLs are built on demand from medalId and status through WboImageUrlUtils,
 * so a setStatus call changes which images the three URL getters return.
 */
package com.galnotec.live.room.medal.bean;

import com.android.frame.utils.VLTextUtils;
import com.galnotec.live.app.WboBean;
import com.galnotec.live.app.utils.WboImageUrlUtils;

public class BadgeBean extends WboBean {
	// 0 未点亮 1 点亮
	public static final int BADGE_UNLIGHT = 0;
	public static final int BADGE_LIGHT = 1;

	private long medalId;
	private String medalName;
	/**
	 * Expected to hold BADGE_UNLIGHT or BADGE_LIGHT; it selects the image variant in every URL
	 * getter.
	 */
	private int status;
	private String process;
	private int exper;
	private String elchee;
	private int finishTotal;
	private String finishDesc;
	private String expDesc;
	private long expire;

	public long getMedalId() {
		return medalId;
	}

	public String getMedalName() {
		return medalName;
	}

	public int getStatus() {
		return status;
	}

	public String getProcess() {
		return process;
	}

	public String getElchee() {
		// Passes the stored text through VLTextUtils.getShortStr with limit 7 instead of returning
		// it raw; the field itself keeps the full string given to setElchee.
		return VLTextUtils.getShortStr(elchee, 7);
	}

	public int getFinishTotal() {
		return finishTotal;
	}

	public String getFinishDesc() {
		return finishDesc;
	}

	public int getExper() {
		return exper;
	}

	public String getExpDesc() {
		return expDesc;
	}

	public long getExpire() {
		return expire;
	}

	public void setProcess(String process) {
		this.process = process;
	}

	public void setElchee(String elchee) {
		this.elchee = elchee;
	}

	public void setExper(int exper) {
		this.exper = exper;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getMedalImg() {
		// Rebuilt on each call from medalId and status, so the result follows any later setStatus.
		return WboImageUrlUtils.getMedalUrl(medalId, status);
	}

	public String getBadgeCardImg() {
		return WboImageUrlUtils.getCardStateUrl(medalId, status);
	}

	public String getBadgepromptImg() {
		return WboImageUrlUtils.getPromptStateUrl(medalId, status);
	}

	public void setExpire(long expire) {
		this.expire = expire;
	}

}
