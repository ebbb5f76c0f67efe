/*
 * Shows the user's cars in a grid through CarAdapter and forwards actions to CarPresenter, which
 * reports back through ICarView. Loading starts in onCreate. showCarBarn replaces the grid
 * contents, and onCarUpdated reloads the whole list after a state change. The footer cell that
 * leads to the car market is shown only when the list is empty.
 */
package com.galnotec.live.car.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.galnotec.live.app.WboActivity;
import com.galnotec.live.car.bean.CarBarnBean;
import com.galnotec.live.car.bean.CarBean;
import com.galnotec.live.car.presenter.CarPresenter;
import com.galnotec.live.car.view.adapter.CarAdapter;
import com.galnotec.live.market.carmarket.view.CarMarketActivity;
import com.galnotec.live.utils.IntentUtils;
import com.galnotec.live.view.CommonTitleView;
import com.rensano.android.activity.R;

import java.util.ArrayList;

/**
 * 我的车库：host of CarPresenter and CarAdapter. A car's button uses or parks it; the footer opens
 * the car market.
 */
public class CarActivity extends WboActivity implements ICarView {
    private CommonTitleView titleView;
    private GridView gridView;
    private CarAdapter adapter;
    private CarPresenter presenter;

    public static void start(Context context) {
        IntentUtils.startActivityWithDefaultAnim(context, new Intent(context, CarActivity.class));
    }

    /**
     * Delegates to start, so both entry points open the screen the same way.
     */
    public static void launch(Context context) {
        start(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car);
        // Created before the adapter listener is set, because that listener calls
        // presenter.updateCarState on taps.
        presenter = new CarPresenter(this);
        titleView = (CommonTitleView) findViewById(R.id.activity_car_title);
        titleView.setTitle(R.string.my_car);
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        gridView = (GridView) findViewById(R.id.activity_car_gv);
        adapter = new CarAdapter(new ArrayList<CarBean>(), this);
        adapter.setClickListener(new CarAdapter.IOnClickLisenter() {
            @Override
            public void onFooterClick() {
                CarMarketActivity.start(CarActivity.this);
            }

            @Override
            public void onCarStateClick(int carId, int state) {
                // state 1 is in use, so the button parks it (type 0); otherwise it uses it (type 1).
                presenter.updateCarState(carId, state == 1 ? 0 : 1);
            }
        });
        gridView.setAdapter(adapter);
        // Passes the current time in milliseconds to the first load. onCarUpdated passes a fresh
        // value on each reload.
        presenter.loadCarBarn(System.currentTimeMillis());
    }

    @Override
    public void showCarBarn(CarBarnBean carBarnBean) {
        // The cars are copied into a new list, so a null car list becomes an empty grid rather
        // than a NullPointerException.
        ArrayList<CarBean> cars = new ArrayList<CarBean>();
        if (carBarnBean.getCarList() != null) {
            cars.addAll(carBarnBean.getCarList());
        }
        // The footer is visible only when there are no cars, and a single car hides it.
        adapter.setFootVisibility(cars.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.updateCars(cars, true);
    }

    @Override
    public void onCarUpdated() {
        // Reloads the full barn instead of patching one cell, so every car's state comes from the
        // new reply.
        presenter.loadCarBarn(System.currentTimeMillis());
    }

    @Override
    public void showErrorMessage(int requestId, int error, String errorMessage) {
        // Errors go to the shared WboActivity handler, and the grid is left as it was.
        handleServerError(error, errorMessage);
    }

    @Override
    public void showState(int state) {
    }

    @Override
    public void dismissDialog() {
    }
}
