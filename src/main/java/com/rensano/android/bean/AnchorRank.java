/*
 * Holds one ranking row: user id, nickname, level, good id and name, amount and number. The fields
 * are public and also have getters and setters, so direct writes and setter calls change the same
 * state. Here amount is a String, unlike the int amount in GiftRank.
 */
package com.rensano.android.bean;

public class AnchorRank {
	public String userId;
	public String amount;
	public String goodName;
	public int level;
	public String nick;
	public int baseGoodId;
	public String coolNumber;
	public String getAmount() {
		return amount;
	}
	public int getBaseGoodId() {
		return baseGoodId;
	}
	public String getCoolNumber() {
		return coolNumber;
	}
	public String getGoodName() {
		return goodName;
	}
	public int getLevel() {
		return level;
	}
	public String getNick() {
		return nick;
	}
	public String getUserId() {
		return userId;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public void setBaseGoodId(int baseGoodId) {
		this.baseGoodId = baseGoodId;
	}
	public void setCoolNumber(String coolNumber) {
		this.coolNumber = coolNumber;
	}
	public void setGoodName(String goodName) {
		this.goodName = goodName;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	public void setNick(String nick) {
		this.nick = nick;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	
}
