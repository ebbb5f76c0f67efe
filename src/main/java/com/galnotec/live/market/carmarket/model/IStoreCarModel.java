/*
 * Contract for fetching car categories asynchronously, delivering the list to a handler.
 */
package com.galnotec.live.market.carmarket.model;

import com.android.frame.VLAsyncHandler;
import com.galnotec.live.market.carmarket.bean.CateGoryBean;

import java.util.List;

public interface IStoreCarModel {
	
	
	void loadCarList(VLAsyncHandler<List<CateGoryBean>> handler);
	
}
