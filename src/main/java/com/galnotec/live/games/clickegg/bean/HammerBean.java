/*
 * Pairs a hammer id with a remark string. Both must be passed to the only constructor, and either
 * can be replaced later through its setter.
 */
package com.galnotec.live.games.clickegg.bean;

import com.galnotec.live.app.WboBean;

public class HammerBean extends WboBean {
	private String remark;
	private int hammerId;
	
	public HammerBean(String remark, int hammerId){
		this.remark = remark;
		this.hammerId = hammerId;
	}
	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public int getHammerId() {
		return hammerId;
	}

	public void setHammerId(int hammerId) {
		this.hammerId = hammerId;
	}

}
