/*
 * Shows the car market as a list of categories, each row drawn by a CarCategoryItem, and fills the
 * list from CarMarketPresenter. onCreate sets up the title, list and adapter before it creates the
 * presenter and calls loadCars, so the adapter exists before any result reaches showCars. Server
 * errors go to the shared handleServerError.
 */
package com.galnotec.live.market.carmarket.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.galnotec.live.adapter.VLAdapter;
import com.galnotec.live.app.WboActivity;
import com.galnotec.live.market.carmarket.bean.CateGoryBean;
import com.galnotec.live.market.carmarket.holder.CarCategoryItem;
import com.galnotec.live.market.carmarket.presenter.CarMarketPresenter;
import com.galnotec.live.utils.IntentUtils;
import com.galnotec.live.view.CommonTitleView;
import com.rensano.android.activity.R;

import java.util.List;

/**
 * 车行：host of CarMarketPresenter; one CarCategoryItem row per category, whose cards open the buy
 * dialog.
 */
public class CarMarketActivity extends WboActivity implements ICarMarketView {
    private CommonTitleView titleView;
    private ListView listView;
    /**
     * Renders every CateGoryBean through the single CarCategoryItem given when the adapter is
     * built.
     */
    private VLAdapter<CateGoryBean> adapter;
    private CarMarketPresenter presenter;

    public static void start(Activity activity) {
        IntentUtils.startActivityWithDefaultAnim(activity, new Intent(activity, CarMarketActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_market);
        titleView = (CommonTitleView) findViewById(R.id.carmarket_title);
        titleView.setTitle(R.string.car_market);
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listView = (ListView) findViewById(R.id.carmarket_list);
        adapter = new VLAdapter<CateGoryBean>(new CarCategoryItem(this));
        listView.setAdapter(adapter);
        presenter = new CarMarketPresenter(this);
        // Loading starts last, once the adapter that showCars writes to is in place.
        presenter.loadCars();
    }

    @Override
    public void showCars(List<CateGoryBean> list) {
        // Each result hands the adapter the whole category list rather than a delta.
        adapter.updateItems(list, true);
    }

    @Override
    public void showErrorMessage(int requestId, int error, String errorMessage) {
        handleServerError(error, errorMessage);
    }

    @Override
    public void showState(int state) {
    }

    @Override
    public void dismissDialog() {
    }
}
