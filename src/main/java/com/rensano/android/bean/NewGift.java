/*
 * Holds one gift as plain data: counts, icon URLs, several prices, classification and the user
 * grade required to send it. It differs from GiftPackageBean in its field types. amount, gold and
 * goodsId are Strings here, so callers must parse them before doing arithmetic, and the recycle
 * price uses an underscore name.
 */
package com.rensano.android.bean;

public class NewGift {
	
 private String amount;//数量
 private String 	bigUrl;//礼物图标
 private int 	boardPrice;//主播积分价格
 private int 	familyPrice;//公会积分价格
 private String 	gold;//所需秀币数
 private String 	goodsId;//礼物ID
 private int 		id;//礼物在服务器ID
 private int		luck;
 /**
  * The accessors keep the underscore, as getRecycle_price and setRecycle_price, unlike
  * GiftPackageBean's recyclePrice.
  */
 private int 	recycle_price;//秀币回收价
 private int send;
 private String smallUrl;
 private String title;//礼物名字
 private String gDescription;//礼物描述
 private String tTime;
 
 private int classifyGrade;//礼物等级
 private String classifyId;//礼物背景图标编号
 private String classifyName;//礼物名称
 private int grade;//所需要的用户等级
 /**
  * This is an int flag that is 0 until set.
  */
 private int isShow;//是否显示
 
 /**
  * platformPrice is an int like the other prices and is 0 until set.
  */
 private int platformPrice;
public String getAmount() {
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
public String getGold() {
	return gold;
}
public String getGoodsId() {
	return goodsId;
}
public int getId() {
	return id;
}
public int getLuck() {
	return luck;
}
public int getRecycle_price() {
	return recycle_price;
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
public void setAmount(String amount) {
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
public void setGold(String gold) {
	this.gold = gold;
}
public void setGoodsId(String goodsId) {
	this.goodsId = goodsId;
}
public void setId(int id) {
	this.id = id;
}
public void setLuck(int luck) {
	this.luck = luck;
}
public void setRecycle_price(int recycle_price) {
	this.recycle_price = recycle_price;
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
public int getClassifyGrade() {
	return classifyGrade;
}
public String getClassifyId() {
	return classifyId;
}
public String getClassifyName() {
	return classifyName;
}
public int getGrade() {
	return grade;
}
public int getIsShow() {
	return isShow;
}
public void setClassifyGrade(int classifyGrade) {
	this.classifyGrade = classifyGrade;
}
public void setClassifyId(String classifyId) {
	this.classifyId = classifyId;
}
public void setClassifyName(String classifyName) {
	this.classifyName = classifyName;
}
public void setGrade(int grade) {
	this.grade = grade;
}
public void setIsShow(int isShow) {
	this.isShow = isShow;
}
public int getPlatformPrice() {
	return platformPrice;
}
public void setPlatformPrice(int platformPrice) {
	this.platformPrice = platformPrice;
}
 
 
 
}
