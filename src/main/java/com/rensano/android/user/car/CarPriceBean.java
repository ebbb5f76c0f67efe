/*
 * Holds one renewal offer for a car. CarType shows up to three offers as the 30/90/180-day
 * options, then buys the chosen one using its goodsId and price. toString lists every field for
 * logging.
 */
package com.rensano.android.user.car;

import java.io.Serializable;

/**获取座驾续费列表接口*/
public class CarPriceBean implements Serializable {

	private static final long serialVersionUID = 3191376816923223576L;

	public int orderNum;
	public int carNumber; // 编号
	public int goodsId; // 商品id
	/**
	 * Shown in the dialog followed by "秀币", and passed to buyCar as the amount.
	 */
	public int price; // 商品价格
	public int carId; // carId
	public String carName; // carName
	public int state;
	public int isShow;
	public int buyType;
	public int levelLimit;
	public int useDay;
	public String flashPath;
	public String imgPath;
	public String logoPath;

	@Override
	public String toString() {
		return "CarPriceBean [goodsId=" + goodsId + ", carId=" + carId
				+ ", carName=" + carName + ", price=" + price + ", useDay="
				+ useDay + ", carNumber=" + carNumber + ", levelLimit="
				+ levelLimit + ", state=" + state + ", flashPath=" + flashPath
				+ ", imgPath=" + imgPath + ", logoPath=" + logoPath
				+ ", buyType=" + buyType + ", isShow=" + isShow
				+ ", orderNum=" + orderNum + "]";
	}

}
