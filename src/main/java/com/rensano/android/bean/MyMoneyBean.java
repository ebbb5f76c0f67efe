/*
 * Holds one payment record: order id and status, pay status and type, an RMB amount, a coin
 * amount, a row number and a total record count. It is plain data with getters and setters.
 * payDate is the only nullable number.
 */
package com.rensano.android.bean;

public class MyMoneyBean {

	private int id;
	private String orderId;
	private int orderStatus;
	/**
	 * payDate is a boxed Long, so it is null until set. Assigning getPayDate to a primitive long
	 * while it is still null throws a NullPointerException.
	 */
	private Long payDate;
	private int payStatus;
	private int payType;
	private int recordCount;
	private int rmb;
	private int rowNum;
	private int xiubi;
	
	public int getId() {
		return id;
	}
	public String getOrderId() {
		return orderId;
	}
	public int getOrderStatus() {
		return orderStatus;
	}
	public Long getPayDate() {
		return payDate;
	}
	public int getPayStatus() {
		return payStatus;
	}
	public int getPayType() {
		return payType;
	}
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
