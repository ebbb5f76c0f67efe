/*
 * Serves as the car tab of the market pager. onCreateView inflates a sticky-header list with a
 * fixed header view and starts loading the cars on sale from MarketModel. CarListCallback receives
 * the grouped rows and, if the fragment is still attached, passes them to showCarList, which sets
 * a new MarketCarAdapter. A failure shows the error as a toast.
 */
package com.rensano.android.market;

import android.content.Context;
import android.widget.Toast;
import com.android.frame.VLAsyncHandler;
import java.io.Serializable;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brarario.android.vl.VLFragmentInPager;
import com.rensano.android.R;
import com.rensano.android.app.Xiu8Application;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * 商城座驾页面 Fragment.
 *
 */
public class MarketCarFragment extends VLFragmentInPager{
    
	private MarketModel model;
	private StickyListHeadersListView listView;

	public MarketCarFragment() {
    	// The model is fetched once, when the fragment is constructed.
    	this.model = Xiu8Application.instance().getModel(MarketModel.class);
	}
	
	private void loadCarList(){
		model.marketSalingCarList(new CarListCallback(this, getActivity(), 0));
	}

	final void showCarList(List<MarketCarAdapter.MarketCarItemBean> carList) {
		MarketCarAdapter adapter = new MarketCarAdapter(carList, getActivity());
	    listView.setAdapter(adapter);
	}

	public static MarketCarFragment newInstance() {
		MarketCarFragment carFragment = new MarketCarFragment();
		return carFragment;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated with no parent.
		View view =  inflater.inflate(R.layout.fragment_market_car, null);
		listView = (StickyListHeadersListView) view.findViewById(R.id.market_car_stickylist);
		listView.setDivider(null);
		
		View headView = LayoutInflater.from(getActivity()).inflate(R.layout.item_market_car_layout,null);
		// The header is added before showCarList sets any adapter.
		listView.addHeaderView(headView);
		
		// The load starts each time the view is created, so a recreated view fetches the list
		// again.
		loadCarList();
		return view;
	}

	/** The cars on sale, in rows of two under their labels, fill the list. */
	static class CarListCallback extends VLAsyncHandler<List<? extends Serializable>> {
		private final MarketCarFragment fragment;

		CarListCallback(MarketCarFragment fragment, Context context, int schedulerType) {
			super(context, schedulerType);
			this.fragment = fragment;
		}

		@Override
		@SuppressWarnings("unchecked")
		protected void handler(boolean succeed) {
			// A null activity means the fragment has been detached, so there is no context for the
			// adapter or the toast.
			if (fragment.getActivity() == null) {
				return;
			}
			if (succeed) {
				// Assumes the result is a list of MarketCarItemBean rows.
				fragment.showCarList((List<MarketCarAdapter.MarketCarItemBean>) getResult());
			} else {
				Toast.makeText(fragment.getActivity(), getErrorMessage(), Toast.LENGTH_SHORT).show();
			}
		}
	}
}
