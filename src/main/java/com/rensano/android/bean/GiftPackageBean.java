/*
 * Serializable record for one gift package entry: counts, image URLs, several integer prices, a
 * title, a description and a time string. It has no logic beyond getters and setters. The
 * accessors for gDescription and tTime keep the lower-case letter after get and set, exactly as
 * the fields are named. Ints default to 0 and Strings to null until set.
 */
package com.rensano.android.bean;

import java.io.Serializable;

public class GiftPackageBean implements Serializable{
	/**
	 * A fixed version id keeps objects serialized by one build readable by another, as long as the
	 * fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;
	private int amount;//礼物数目
	private String 	bigUrl;
	private int 	boardPrice;
	private int 	familyPrice;
	private int 	gold;
	private int 	goodsId;
	private int 	id;
	private int		luck;
	private int 	recyclePrice;
	private int send;
	private String smallUrl;
	private String title;
	private String gDescription;
	/**
	 * tTime is a String, so callers must parse it themselves if they need a time value.
	 */
	private String tTime;
	
	
	public int getAmount() {
		return amount;
	}
	public String getBigUrl() {
		return bigUrl;
	}
	public int getBoardPrice() {
		return boardPrice;
	}
	public int getFamilyPrice() {
		return familyPrice;
	}
	public int getGold() {
		return gold;
	}
	public int getGoodsId() {
		return goodsId;
	}
	public int getId() {
		return id;
	}
	public int getLuck() {
		return luck;
	}
	public int getRecyclePrice() {
		return recyclePrice;
	}
	public int getSend() {
		return send;
	}
	public String getSmallUrl() {
		return smallUrl;
	}
	public String getTitle() {
		return title;
	}
	public String getgDescription() {
		return gDescription;
	}
	public String gettTime() {
		return tTime;
	}
	public void setAmount(int amount) {
		this.amount = amount;
	}
	public void setBigUrl(String bigUrl) {
		this.bigUrl = bigUrl;
	}
	public void setBoardPrice(int boardPrice) {
		this.boardPrice = boardPrice;
	}
	public void setFamilyPrice(int familyPrice) {
		this.familyPrice = familyPrice;
	}
	public void setGold(int gold) {
		this.gold = gold;
	}
	public void setGoodsId(int goodsId) {
		this.goodsId = goodsId;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setLuck(int luck) {
		this.luck = luck;
	}
	public void setRecyclePrice(int recyclePrice) {
		this.recyclePrice = recyclePrice;
	}
	public void setSend(int send) {
		this.send = send;
	}
	public void setSmallUrl(String smallUrl) {
		this.smallUrl = smallUrl;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setgDescription(String gDescription) {
		this.gDescription = gDescription;
	}
	public void settTime(String tTime) {
		this.tTime = tTime;
	}
	
}
