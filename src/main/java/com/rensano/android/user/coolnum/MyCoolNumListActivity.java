/*
 * Shows two grids: the user's own numbers and a page of market numbers fetched from MarketModel.
 * onCreate inflates the layout, finds the views and builds the adapters before it looks up both
 * models and starts both loads, since the reply handlers write into the adapters' lists. Each
 * reply handler empties its shared list, refills it in place and notifies the adapter, so a reload
 * or a load-more replaces the grid's rows. After a number is switched on or off, the adapters'
 * refresh listeners call back into the two load methods.
 */
package com.rensano.android.user.coolnum;

import android.widget.Toast;
import com.android.frame.VLAsyncHandler;
import java.io.Serializable;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brarario.android.vl.VLTitleBar;
import com.rensano.android.R;
import com.rensano.android.activity.Xiu8Activity;
import com.rensano.android.app.Xiu8TitleBar;
import com.rensano.android.components.Xiu8GridView;
import com.rensano.android.market.MarketCollNumberBean;
import com.rensano.android.market.MarketCoolNumAdapter;
import com.rensano.android.market.MarketModel;

import java.util.ArrayList;
import java.util.List;

public class MyCoolNumListActivity extends Xiu8Activity implements View.OnClickListener {

	private Xiu8GridView myCoolNumGrid;
	private Xiu8GridView marketCoolNumGrid;
	
	List<MyCoolNumBean> myCoolNumList;
	List<MarketCollNumberBean> marketCoolNumList;
	
	MyCoolNumAdapter myCoolNumAdapter;
	MarketCoolNumAdapter marketCoolNumAdapter;
	
	private TextView loadMoreButton;//加载更多
	TextView firstTabView;
	TextView secondTabView;
	/**
	 * pageIndex starts at 1 and grows with load more (a failed load more steps it back); market
	 * pages hold four entries.
	 */
	private int pageIndex = 1;
	private int pageSize = 4;
	
	private MarketModel marketModel;
	private CoolNumModel coolNumModel;

	private void initViews() {
		//设置标题
		VLTitleBar vlTitleBar = (VLTitleBar) this.findViewById(2131558417);
		Xiu8TitleBar.init(vlTitleBar, getResources().getString(2131165611));
		
		//设置左侧
		Xiu8TitleBar.setLeftReturn(vlTitleBar, MyCoolNumListActivity.this);
		loadMoreButton = (TextView) this.findViewById(R.id.my_cool_number_load_more);
		
		firstTabView = (TextView) this.findViewById(R.id.my_cool_number_first_tab);
		secondTabView = (TextView) this.findViewById(R.id.my_cool_number_second_tab);
		
		myCoolNumGrid = (Xiu8GridView) this.findViewById(R.id.my_cool_number_grid);
		marketCoolNumGrid = (Xiu8GridView) this.findViewById(R.id.my_cool_number_market_grid);
		
		loadMoreButton.setOnClickListener(this);
	}
	
	private void initAdapters() {
		// These same list objects go to the adapters and are later filled by the reply handlers;
		// replacing them with new lists would leave the adapters showing the old ones.
		myCoolNumList = new ArrayList<MyCoolNumBean>();
		marketCoolNumList = new ArrayList<MarketCollNumberBean>();
		
		myCoolNumAdapter = new MyCoolNumAdapter(this, myCoolNumList);
		marketCoolNumAdapter = new MarketCoolNumAdapter(this, marketCoolNumList, MarketCoolNumAdapter.FROM_MY_COOL_NUM);
		
		myCoolNumAdapter.setRefreshListener(new MyCoolNumAdapter.RefreshDateListener() {

			@Override
			public void refresh() {
				loadMyCoolNums();
			}
		});
		marketCoolNumAdapter.setRefreshListener(() -> loadMarketCoolNums());
		
		myCoolNumGrid.setAdapter(myCoolNumAdapter);
		marketCoolNumGrid.setAdapter(marketCoolNumAdapter);
	}
	
	public static void startSelf(Context context) {
		Intent intent = new Intent(context, MyCoolNumListActivity.class);
		context.startActivity(intent);
	}
	
	public final int RECOMMEND_LIANGHAO_TYPE = 3;
	/**
	 * Reloads the current page, so a refresh after load more shows the page last reached, not page
	 * 1.
	 */
	private void loadMarketCoolNums() {
		marketModel.marketCoolNumberList(pageIndex, pageSize, RECOMMEND_LIANGHAO_TYPE, 
				new MarketCoolNumListHandler(MyCoolNumListActivity.this, MyCoolNumListActivity.this, 0));
	}
	
	final void loadMyCoolNums() {
		// Always page 1 with a page size of -1, independent of pageIndex, which only the market
		// grid uses.
		coolNumModel.marketCoolNumberList(1, -1, new MyCoolNumRefreshHandler(MyCoolNumListActivity.this, MyCoolNumListActivity.this, 0));
	}
	

	
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.my_cool_number_load_more) {
			// Advanced before the request is sent; stepped back if that request fails.
			pageIndex++;
			// page keeps the value this request used. With pageIndex 1, a click sends page 2; if
			// that fails and no later click moved pageIndex on, pageIndex goes back to 1. After a
			// second click (pageIndex 3), the first failure leaves it alone.
			final int page = pageIndex;
			marketModel.marketCoolNumberList(page, pageSize, RECOMMEND_LIANGHAO_TYPE,
					new MarketCoolNumListHandler(MyCoolNumListActivity.this, MyCoolNumListActivity.this, 0) {
						@Override
						protected void handler(boolean succeed) {
							if (!succeed && pageIndex == page) {
								pageIndex = page - 1;
							}
							// The base handler still runs, so a failure shows its toast and a
							// success replaces the market rows.
							super.handler(succeed);
						}
					});
		}
	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(2130903058);
		initViews();
		initAdapters();
		
		// Models are fetched after the adapters exist and before the two loads, which dereference
		// them.
		marketModel = this.getModel(MarketModel.class);
		coolNumModel = this.getModel(CoolNumModel.class);	
		
		loadMarketCoolNums();
		loadMyCoolNums();
	}
	

	/** A page of market numbers replaces the market grid's rows. */
	static class MarketCoolNumListHandler extends VLAsyncHandler<List<? extends Serializable>> {
		private final MyCoolNumListActivity activity;

		MarketCoolNumListHandler(MyCoolNumListActivity activity, Object holder, int schedulerType) {
			super(holder, schedulerType);
			this.activity = activity;
		}

		@Override
		protected void handler(boolean succeed) {
			if (!succeed) {
				Toast.makeText(activity, getErrorMessage(), Toast.LENGTH_SHORT).show();
				return;
			}
			activity.marketCoolNumList.clear();
			// Each item is cast to MarketCollNumberBean, so the model must deliver that type for
			// this request.
			for (Serializable item : getResult()) {
				activity.marketCoolNumList.add((MarketCollNumberBean) item);
			}
			activity.marketCoolNumAdapter.notifyDataSetChanged();
		}
	}

	/** The user's numbers replace the first grid's rows. */
	static class MyCoolNumRefreshHandler extends VLAsyncHandler<List<? extends Serializable>> {
		private final MyCoolNumListActivity activity;

		MyCoolNumRefreshHandler(MyCoolNumListActivity activity, Object holder, int schedulerType) {
			super(holder, schedulerType);
			this.activity = activity;
		}

		@Override
		protected void handler(boolean succeed) {
			if (!succeed) {
				Toast.makeText(activity, getErrorMessage(), Toast.LENGTH_SHORT).show();
				return;
			}
			activity.myCoolNumList.clear();
			// CoolNumModel parsed these items as MyCoolNumBean, which is what makes this cast
			// hold.
			for (Serializable item : getResult()) {
				activity.myCoolNumList.add((MyCoolNumBean) item);
			}
			activity.myCoolNumAdapter.notifyDataSetChanged();
		}
	}
}
