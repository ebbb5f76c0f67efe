/*
 * Bean for one noble charge option: price id, duration and unit, rmb price, discount and hot-sale
 * flags, and a UI selection flag. It derives a tag-visibility flag and a type string from those
 * fields.
 */
package com.galnotec.live.market.vip.bean;

import com.galnotec.live.app.WboBean;

public class VIPChargeItemBean extends WboBean {
	private int priceId;
	private int isDiscount;// 是否打折
	private int discount;// 打折数
	private int isHot;// 是否热销
	private int time;
	private String unit;
	private double rmb;
	private boolean isSelect;
	private String remark;

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public int getTime() {
		return time;
	}

	public void setTime(int time) {
		this.time = time;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public int getPriceId() {
		return priceId;
	}

	public void setPriceId(int priceId) {
		this.priceId = priceId;
	}

	public double getRmb() {
		return rmb;
	}

	public void setRmb(double rmb) {
		this.rmb = rmb;
	}

	public int getIsDiscount() {
		return isDiscount;
	}

	public void setIsDiscount(int isDiscount) {
		this.isDiscount = isDiscount;
	}

	public int getDiscount() {
		return discount;
	}

	public void setDiscount(int discount) {
		this.discount = discount;
	}

	public int getIsHot() {
		return isHot;
	}

	public void setIsHot(int isHot) {
		this.isHot = isHot;
	}

	public boolean getIsSelect() {
		return isSelect;
	}

	public void setIsSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}

	/**
	 * A tag shows when either int flag equals 1; any other value counts as off.
	 */
	public boolean isShowTag() {
		return isDiscount == 1 || isHot == 1;
	}

	// 获取充值类型
	public String getType() {
		// For example, priceId 3, unit "month" and time 1 give "noble-3-month-1". A null unit
		// appears as "null".
		return "noble-" + priceId + "-" + unit + "-" + time;
	}

}
