/*
 * Shows a market page of special numbers with three parts: a grid of common numbers that shows one
 * page at a time, a grid of recommended numbers that grows by a page on each load-more tap, and a
 * search box that looks up one number and offers it for sale. onActivityCreated binds the views
 * and builds adapters over two lists, then asks MarketModel for page 1 of each. The static handler
 * classes write each answer back into the fragment's lists, page indexes and views. A search
 * result is kept in selectedNumber; the buy click reads it to build the confirm dialog, and
 * BuyConfirmHandler hands it on to buy.
 */
package com.rensano.android.market;

import android.app.Dialog;
import com.android.frame.VLAsyncHandler;
import com.rensano.android.dialog.Xiu8Dialog;
import java.io.Serializable;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brarario.android.vl.VLFragmentInPager;
import com.rensano.android.R;
import com.rensano.android.app.Xiu8Application;
import com.rensano.android.components.Xiu8GridView;
import com.rensano.android.dialog.DialogUtils;
import com.rensano.android.user.UserBean;
import com.rensano.android.user.UserModel;

import java.util.ArrayList;
import java.util.List;

public class MarketCoolNumFragment extends VLFragmentInPager implements
		View.OnClickListener {

	TextView hintText;
	private Button searchButton;
	private EditText etNumber;
	RelativeLayout emptyLayout;
	private TextView loadMoreText;
	private TextView nextPageText;
	private TextView buyText;

	private Xiu8GridView recommendGrid;
	private Xiu8GridView commonGrid;

	/**
	 * Page indexes start at 1 because marketCoolNumberList rejects an index of 0 or below. The
	 * handlers reset or undo an index when a page comes back empty or fails.
	 */
	private int commonPageIndex = 1;
	private int recommendPageIndex = 1;
	/**
	 * The common grid is cleared for each page, so it holds at most commonPageSize rows. The
	 * recommend grid keeps adding recommendPageSize rows per tap.
	 */
	private int commonPageSize = 6;
	private int recommendPageSize = 4;

	private MarketModel marketModel;

	MarketCoolNumAdapter recommendAdapter;
	MarketCoolNumAdapter commonAdapter;
	List<MarketCollNumberBean> recommendList;
	List<MarketCollNumberBean> commonList;

	/**
	 * Only CoolNumBuyHandler sets this: the number from the last search, or null after a failed
	 * search. The buy click and BuyConfirmHandler read it.
	 */
	MarketCollNumberBean selectedNumber;

	/**
	 * These are the values sent as "type" to marketCoolNumberList, whose doc gives 1 for common
	 * and 3 for recommended.
	 */
	public final int RECOMMEND_LIANGHAO_TYPE = 3;
	public final int COMMEN_LIANGHAO_TYPE = 1;

	private void loadCommonList() {
		marketModel.marketCoolNumberList(commonPageIndex, commonPageSize,
				COMMEN_LIANGHAO_TYPE, new CommonCoolNumHandler(this, this, 0));
	}

	private void loadRecommendList() {
		marketModel.marketCoolNumberList(recommendPageIndex, recommendPageSize,
				RECOMMEND_LIANGHAO_TYPE, new RecommendCoolNumHandler(this,
						this, 0));
	}

	public static MarketCoolNumFragment newInstance() {
		MarketCoolNumFragment frag = new MarketCoolNumFragment();
		return frag;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		marketModel = getModel(MarketModel.class);

		// The lists are created before the adapters, so the adapters and the handlers share the
		// same list objects. The handlers change the lists in place and then notify the adapters.
		recommendList = new ArrayList<MarketCollNumberBean>();
		commonList = new ArrayList<MarketCollNumberBean>();
		recommendAdapter = new MarketCoolNumAdapter(getActivity(),
				recommendList, MarketCoolNumAdapter.FROM_MARKET_COOL_NUM);
		commonAdapter = new MarketCoolNumAdapter(getActivity(), commonList,
				MarketCoolNumAdapter.FROM_MARKET_COOL_NUM);

		etNumber = (EditText) getView().findViewById(R.id.et_input);

		searchButton = (Button) getView().findViewById(R.id.b_cb);
		loadMoreText = (TextView) getView().findViewById(R.id.text_loadmore);
		nextPageText = (TextView) getView().findViewById(R.id.tv_page);

		buyText = (TextView) getView().findViewById(R.id.tv_buy);
		hintText = (TextView) getView().findViewById(R.id.text_hint);
		commonGrid = (Xiu8GridView) getView().findViewById(R.id.grid_lianghao);

		recommendGrid = (Xiu8GridView) getView().findViewById(
				R.id.grid_recommendlianghao);

		emptyLayout = (RelativeLayout) getView().findViewById(
				R.id.relayout_searchbuy);

		// The search result area stays hidden until the first search answer arrives.
		emptyLayout.setVisibility(View.GONE);
		recommendGrid.setAdapter(recommendAdapter);
		commonGrid.setAdapter(commonAdapter);

		nextPageText.setOnClickListener(this);
		loadMoreText.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		buyText.setOnClickListener(this);

		loadCommonList();
		loadRecommendList();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.text_loadmore:
			// The index moves ahead before the request. If the request fails,
			// RecommendCoolNumHandler moves it back, so the next tap asks for the same page again.
			recommendPageIndex++;
			loadRecommendList();
			break;
		case R.id.b_cb:
			String strNumber = etNumber.getText().toString();
			// Only a lower length bound is checked here: "1234" shows the toast, while "12345" is
			// sent to marketQueryCoolNum.
			if (strNumber.length() < 5) {
				Toast.makeText(getActivity(), "必须输入5位以上，10位以下数字",
						Toast.LENGTH_SHORT).show();
			} else {
				getModel(MarketModel.class).marketQueryCoolNum(strNumber,
						new CoolNumBuyHandler(this, this, 0));
			}
			break;
		case R.id.tv_page:
			// There is no upper page limit. When a later page comes back empty,
			// CommonCoolNumHandler resets to page 1 and reloads, so repeated taps wrap around.
			commonPageIndex++;
			loadCommonList();
			break;
		case R.id.tv_buy:
			final UserBean info = Xiu8Application.instance()
					.getModel(UserModel.class).getUserInfo();
			if (info == null) {
				DialogUtils.createLoginDialog(getActivity()).show();
				return;
			}
			// buyText is made visible only by a successful search, which also sets selectedNumber.
			// An empty description is shown as "无".
			DialogUtils.createConfirmDialog(
					getActivity(),
					"购买确认",
					"靓号：" + selectedNumber.numberId + "\n"
							+ "消费：" + selectedNumber.moneySale + "\n" + "用户名："
							+ info.nickname + "\n" + "号码描述："
							+ (TextUtils.isEmpty(selectedNumber.description) ? "无" : selectedNumber.description),
					"确定", "取消", new BuyConfirmHandler(this, info)).show();
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Only inflates the layout; the views are looked up later in onActivityCreated through
		// getView().
		View view = inflater.inflate(
				R.layout.fragment_market_cool_num_no_recent_list, container,
				false);

		return view;
	}

	/** A page of common numbers replaces the common grid's rows; an empty page goes back to page 1. */
	static class CommonCoolNumHandler extends VLAsyncHandler<List<? extends Serializable>> {
		private final MarketCoolNumFragment fragment;

		CommonCoolNumHandler(MarketCoolNumFragment fragment, Object holder, int schedulerType) {
			super(holder, schedulerType);
			this.fragment = fragment;
		}

		@Override
		protected void handler(boolean succeed) {
			if (!succeed) {
				Toast.makeText(fragment.getActivity(), getErrorMessage(), Toast.LENGTH_SHORT).show();
			} else if (getResult().isEmpty() && fragment.commonPageIndex > 1) {
				fragment.commonPageIndex = 1;
				fragment.loadCommonList();
			} else {
				// Each page replaces the rows shown before it.
				fragment.commonList.clear();
				for (Serializable item : getResult()) {
					fragment.commonList.add((MarketCollNumberBean) item);
				}
				fragment.commonAdapter.notifyDataSetChanged();
			}
		}
	}

	/** A page of recommended numbers is added below the ones shown. */
	static class RecommendCoolNumHandler extends VLAsyncHandler<List<? extends Serializable>> {
		private final MarketCoolNumFragment fragment;

		RecommendCoolNumHandler(MarketCoolNumFragment fragment, Object holder, int schedulerType) {
			super(holder, schedulerType);
			this.fragment = fragment;
		}

		@Override
		protected void handler(boolean succeed) {
			if (!succeed) {
				// Undoes the increment made by the load-more click. After a failed first load the
				// index drops to 0, and the next tap asks for page 1 again.
				fragment.recommendPageIndex--;
				Toast.makeText(fragment.getActivity(), getErrorMessage(), Toast.LENGTH_SHORT).show();
			} else if (getResult().isEmpty()) {
				Toast.makeText(fragment.getActivity(), "没有更多靓号了", Toast.LENGTH_SHORT).show();
			} else {
				for (Serializable item : getResult()) {
					fragment.recommendList.add((MarketCollNumberBean) item);
				}
				fragment.recommendAdapter.notifyDataSetChanged();
			}
		}
	}

	/** The number searched for: shown with its price to buy, or why it can't be had. */
	static class CoolNumBuyHandler extends VLAsyncHandler<MarketCollNumberBean> {
		private final MarketCoolNumFragment fragment;

		CoolNumBuyHandler(MarketCoolNumFragment fragment, Object holder, int schedulerType) {
			super(holder, schedulerType);
			this.fragment = fragment;
		}

		@Override
		protected void handler(boolean succeed) {
			// Every answer, success or failure, shows the result area. A failure hides the buy
			// text, clears selectedNumber and shows the error message in place of the price.
			fragment.emptyLayout.setVisibility(View.VISIBLE);
			fragment.selectedNumber = succeed ? getResult() : null;
			fragment.buyText.setVisibility(succeed ? View.VISIBLE : View.GONE);
			fragment.hintText.setText(succeed ? "靓号" + getResult().numberId + "  " + getResult().moneySale + "秀币"
					: getErrorMessage());
		}
	}

	/** Confirmed: buys the number searched for. */
	static class BuyConfirmHandler implements Xiu8Dialog.OnConfirmClickListener {
		private final MarketCoolNumFragment fragment;
		private final UserBean user;

		BuyConfirmHandler(MarketCoolNumFragment fragment, UserBean user) {
			this.fragment = fragment;
			this.user = user;
		}

		@Override
		public void confirm(Dialog dialog, int id) {
			// The purchase is handed to MarketCoolNumAdapter.CoolNumClickListener, built over the
			// common adapter and selectedNumber.
			new MarketCoolNumAdapter.CoolNumClickListener(fragment.commonAdapter, fragment.selectedNumber).confirm(dialog, id);
		}

		@Override
		public void cancel(Dialog dialog, int id) {
			// Cancelling only closes the dialog.
			dialog.dismiss();
		}
	}
}
