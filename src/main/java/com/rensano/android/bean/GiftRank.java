package com.rensano.android.bean;

/**
 * Holds one gift ranking row: user, nickname, level, gift id, name and image URL, and amount and
 * count. The fields are public and also have accessors. coolNum is a long while the other numbers
 * are ints.
 */
public class GiftRank {
	public int userId;
	public String goodUrl;
	public String goodName;
	public String nick;
	public int amount;
	public long coolNum;
	public int level;
	public int num;
	public int goodId;
	
	
	public int getAmount() {
		return amount;
	}
	public long getCoolNum() {
		return coolNum;
	}
	public int getGoodId() {
		return goodId;
	}
	public String getGoodName() {
		return goodName;
	}
	public String getGoodUrl() {
		return goodUrl;
	}
	public int getLevel() {
		return level;
	}
	public String getNick() {
		return nick;
	}
	public int getNum() {
		return num;
	}
	public int getUserId() {
		return userId;
	}
	
	
	public void setAmount(int amount) {
		this.amount = amount;
	}
	public void setCoolNum(long coolNum) {
		this.coolNum = coolNum;
	}
	public void setGoodId(int goodId) {
		this.goodId = goodId;
	}
	public void setGoodName(String goodName) {
		this.goodName = goodName;
	}
	public void setGoodUrl(String goodUrl) {
		this.goodUrl = goodUrl;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	public void setNick(String nick) {
		this.nick = nick;
	}
	public void setNum(int num) {
		this.num = num;
	}
	public void setUserId(int userId) {
		this.userId = userId;
	}
	@Override
	public String toString() {
		// The output starts with the label GiftRank1 and lists the fields in a different order
		// from their declarations.
		return "GiftRank1 [amount=" + amount + ", goodId=" + goodId
				+ ", coolNum=" + coolNum + ", level=" + level + ", userId="
				+ userId + ", nick=" + nick + ", goodUrl=" + goodUrl
				+ ", goodName=" + goodName + ", num=" + num + "]";
	}



	
}
