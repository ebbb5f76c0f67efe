/*
 * Data holder for a gold-egg listing: the prize pool value, the eggs, the available hammers and a
 * list of strings named repBarrageList. Each getter returns the stored list reference and each
 * setter stores the caller's list, so both sides share one list; nothing is copied or
 * null-checked.
 */
package com.galnotec.live.games.clickegg.bean;

import com.galnotec.live.app.WboBean;

import java.util.List;

public class GoldEggListBean extends WboBean {
	private long prizePool;
	private java.util.List<GoldEggBean> eggList;
	private java.util.List<HammerBean> hammerList;
	private java.util.List<String> repBarrageList;

	public long getPrizePool() {
		return prizePool;
	}

	public void setPrizePool(long prizePool) {
		this.prizePool = prizePool;
	}

	public java.util.List<GoldEggBean> getEggList() {
		return eggList;
	}

	public void setEggList(java.util.List<GoldEggBean> eggList) {
		this.eggList = eggList;
	}

	public java.util.List<HammerBean> getHammerList() {
		return hammerList;
	}

	public void setHammerList(java.util.List<HammerBean> hammerList) {
		this.hammerList = hammerList;
	}

	public java.util.List<String> getRepBarrageList() {
		return repBarrageList;
	}

	public void setRepBarrageList(java.util.List<String> repBarrageList) {
		this.repBarrageList = repBarrageList;
	}
	
	
}
