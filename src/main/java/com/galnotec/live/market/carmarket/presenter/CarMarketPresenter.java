/*
 * Connects the car market screen to StoreCarModel. loadCars requests the category list, then
 * forwards either the categories to showCars or the error code and message to showErrorMessage.
 */
package com.galnotec.live.market.carmarket.presenter;

import com.android.frame.VLAsyncHandler;
import com.galnotec.live.app.presenter.Presenter;
import com.galnotec.live.market.carmarket.bean.CateGoryBean;
import com.galnotec.live.market.carmarket.model.IStoreCarModel;
import com.galnotec.live.market.carmarket.model.StoreCarModel;
import com.galnotec.live.market.carmarket.view.ICarMarketView;

import java.util.List;

/**
 * 车房presenter
 */
public class CarMarketPresenter  extends Presenter{
	/**
	 * Obtained once per presenter, since StoreCarModel.getInstance returns a new model each call.
	 */
	private IStoreCarModel storeCarModel = StoreCarModel.getInstance();
    private ICarMarketView view;
    
    public CarMarketPresenter(ICarMarketView view) {
		this.view = view;
	}
    
    public void loadCars() {
        // StoreCarModel delivers an empty or unparsable list as an empty one, so showCars may
        // receive no category.
        storeCarModel.loadCarList(new VLAsyncHandler<List<CateGoryBean>>(this, 0) {
            @Override
            protected void onResult(boolean success) {
                if (!success) {
                	view.showErrorMessage(0, getCode(), getMessage());
                } else {
                    // Never null here, because the model substitutes an empty list for a missing
                    // or unparsable one.
                    List<CateGoryBean> carList = getParam();
                    view.showCars(carList);
                }
            }
        });
    }

}
