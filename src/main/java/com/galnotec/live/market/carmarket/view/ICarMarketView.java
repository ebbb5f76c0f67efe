/*
 * Screen contract that receives the loaded car categories, on top of the common IWoboView methods.
 */
package com.galnotec.live.market.carmarket.view;

import com.galnotec.live.app.view.IWoboView;
import com.galnotec.live.market.carmarket.bean.CateGoryBean;

import java.util.List;

public interface ICarMarketView  extends IWoboView{
	void showCars(List<CateGoryBean> list);
}
