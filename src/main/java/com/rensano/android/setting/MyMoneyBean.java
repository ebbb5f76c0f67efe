/*
 * Holds one recharge order as parsed by SettingModel.parseOrderData and shown by MyMoneyRowType.
 * It is a plain set of private fields with getters and setters that check nothing.
 */
package com.rensano.android.setting;

public class MyMoneyBean {
	/**
	 * 订单ID
	 */
	private String orderId;
	/**
	 * 页面显示号
	 */
	private int rowNum;
	/**
	 * 总条数
	 */
	private int recordCount;
	/**
	 * 充值时间
	 */
	private Long payDate;
	/**
	 * 支付类型
	 */
	private int payType;
	/**
	 * 人民币
	 */
	private int rmb;
	/**
	 * 秀币
	 */
	private int xiubi;
	/**
	 * 订单状态
	 */
	private int orderStatus;
	/**
	 * 支付状态
	 */
	private int payStatus;
	/**
	 * ID
	 */
	private int id;

	public int getId() {
		return id;
	}

	public String getOrderId() {
		return orderId;
	}

	public int getOrderStatus() {
		return orderStatus;
	}

	/**
	 * A boxed Long, so it can hold null; MyMoneyRowType turns it into a Date as milliseconds since
	 * the epoch.
	 */
	public Long getPayDate() {
		return payDate;
	}

	public int getPayStatus() {
		return payStatus;
	}

	public int getPayType() {
		return payType;
	}

	/**
	 * Set from each record's own recordCount key, so every order carries this count rather than
	 * the list holding it once.
	 */
	public int getRecordCount() {
		return recordCount;
	}

	public int getRmb() {
		return rmb;
	}

	public int getRowNum() {
		return rowNum;
	}

	public int getXiubi() {
		return xiubi;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setOrderStatus(int orderStatus) {
		this.orderStatus = orderStatus;
	}

	public void setPayDate(Long payDate) {
		this.payDate = payDate;
	}

	public void setPayStatus(int payStatus) {
		this.payStatus = payStatus;
	}

	public void setPayType(int payType) {
		this.payType = payType;
	}

	public void setRecordCount(int recordCount) {
		this.recordCount = recordCount;
	}

	public void setRmb(int rmb) {
		this.rmb = rmb;
	}

	public void setRowNum(int rowNum) {
		this.rowNum = rowNum;
	}

	public void setXiubi(int xiubi) {
		this.xiubi = xiubi;
	}
}
