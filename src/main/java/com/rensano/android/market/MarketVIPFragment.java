/*
 * Shows two VIP offers side by side, each a buy button plus its price text. Both pairs are enabled
 * or greyed from the user's isvip value on every resume. A tap goes through VipClickListener: a
 * logged-out user gets the login dialog. Otherwise showVipListDialog builds a confirm dialog and
 * asks MarketModel for the VIP list. VipListDialogHandler then filters the answer by type (left 1,
 * right 3) into MarketBean rows for the dialog, or dismisses the dialog with a toast when no rows
 * remain. onCreate must run before any tap, because it sets the marketModel and context that
 * showVipListDialog and the handlers read.
 */
package com.rensano.android.market;

import android.widget.Toast;
import com.android.frame.VLAsyncHandler;
import java.io.Serializable;
import java.util.ArrayList;
import com.rensano.android.dialog.DialogUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.brarario.android.vl.VLFragmentInPager;
import com.brarario.android.vl.VLListView;
import com.rensano.android.R;
import com.rensano.android.components.ConfirmListViewDialog;
import com.rensano.android.user.UserModel;
import com.rensano.android.user.vip.UserVipDetailModel;

import java.util.List;

public class MarketVIPFragment extends VLFragmentInPager {

	private Button buyButtonLeft;
	private TextView priceTextLeft;
	private Button buyButtonRight;
	private TextView priceTextRight;

	/**
	 * Set in onCreate from getActivity(); the handlers show their toasts with it.
	 */
	private Context context;

	private MarketModel marketModel;

	/**
	 * The rows last given to the confirm dialog; they are replaced on each list answer.
	 */
	List<MarketBean> vipBeans;

	private VLListView vipListView;

	/**
	 * Recreated on every tap, so each list answer fills the dialog from the latest tap.
	 */
	ConfirmListViewDialog confirmDialog;

	@SuppressLint("InflateParams")
	private View createContentView(LayoutInflater layoutInflater) {
		// Inflated with no parent, so the layout root's own layout params are not applied.
		View view = layoutInflater.inflate(
				R.layout.market_left_right_button_layout, null);
		buyButtonLeft = (Button) view
				.findViewById(R.id.market_car_buy_button_left);
		buyButtonRight = (Button) view
				.findViewById(R.id.market_car_buy_button_right);
		priceTextLeft = (TextView) view
				.findViewById(R.id.market_car_price_text_left);
		priceTextRight = (TextView) view
				.findViewById(R.id.market_car_price_text_right);

		// The button and price text on each side share one listener, and VipClickListener tells
		// the sides apart by view id.
		buyButtonLeft.setOnClickListener(clickListener);
		buyButtonRight.setOnClickListener(clickListener);
		priceTextLeft.setOnClickListener(clickListener);
		priceTextRight.setOnClickListener(clickListener);

		return view;
	}

	/**
	 * A field initializer runs at construction, before createContentView attaches this listener.
	 */
	private View.OnClickListener clickListener = new VipClickListener(this);

	final void loadVipBag() {
		getModel(UserVipDetailModel.class).getVipBag("getBag",
				new VipBagHandler(this, getActivity(), 0));
	}

	final void showVipListDialog(final int flag, final String vipType) {

		String btnOk = "确定";
		String btnCancle = "取消";

		// The dialog is built before the request is sent; VipListDialogHandler fills in its rows
		// later.
		confirmDialog = new ConfirmListViewDialog(getActivity(), vipType, btnOk,
				btnCancle, "vip");

		// flag is passed to the handler, which keeps only the offers of that vipType.
		marketModel.marketvipList(new VipListDialogHandler(this, context, 0,
				flag));

	}

	// 根据用户状态，更新控件状态
	private void updateButtonStates() {
		// isvip "1" enables only the left pair, and "3" enables only the right pair. Other values,
		// and logged-out users, make both pairs clickable.
		if (getModel(UserModel.class).getUserInfo() != null) {
			if ("1".equals(getModel(UserModel.class).getUserInfo().isvip)) {

				buyButtonLeft.setText("\u8d2d\u4e70");
				buyButtonLeft.setClickable(true);
				buyButtonLeft.setBackgroundResource(R.drawable.red_button_img);
				priceTextLeft.setClickable(true);
				priceTextLeft.setTextColor(getActivity().getResources()
						.getColor(R.color.white));

				buyButtonRight.setText("\u8d2d\u4e70");
				buyButtonRight.setClickable(false);
				buyButtonRight.setBackgroundResource(R.drawable.gray_button_img);
				priceTextRight.setClickable(false);
				priceTextRight.setTextColor(getActivity().getResources()
						.getColor(R.color.grey));
			} else if ("3".equals(getModel(UserModel.class).getUserInfo().isvip)) {
				buyButtonLeft.setText("\u8d2d\u4e70");
				buyButtonLeft.setClickable(false);
				buyButtonLeft.setBackgroundResource(R.drawable.gray_button_img);
				priceTextLeft.setClickable(false);
				priceTextLeft.setTextColor(getActivity().getResources()
						.getColor(R.color.grey));

				buyButtonRight.setText("\u8d2d\u4e70");
				buyButtonRight.setClickable(true);
				buyButtonRight.setBackgroundResource(R.drawable.red_button_img);
				priceTextRight.setClickable(true);
				priceTextRight.setTextColor(getActivity().getResources()
						.getColor(R.color.white));

			} else {

				buyButtonLeft.setText("\u8d2d\u4e70");
				buyButtonLeft.setClickable(true);
				buyButtonLeft.setBackgroundResource(R.drawable.red_button_img);
				priceTextLeft.setClickable(true);
				priceTextLeft.setTextColor(getActivity().getResources()
						.getColor(R.color.grey));

				buyButtonRight.setText("\u8d2d\u4e70");
				buyButtonRight.setClickable(true);
				buyButtonRight.setBackgroundResource(R.drawable.red_button_img);
				priceTextRight.setClickable(true);
				priceTextRight.setTextColor(getActivity().getResources()
						.getColor(R.color.grey));
			}
		} else {
			// 用户没有登录状态
			buyButtonLeft.setText("\u8d2d\u4e70");
			buyButtonLeft.setClickable(true);
			priceTextLeft.setClickable(true);
			buyButtonLeft.setBackgroundResource(R.drawable.red_button_img);
			priceTextLeft.setTextColor(getActivity().getResources().getColor(
					R.color.white));

			buyButtonRight.setText("\u8d2d\u4e70");
			buyButtonRight.setClickable(true);
			buyButtonRight.setBackgroundResource(R.drawable.red_button_img);
			priceTextRight.setClickable(true);
			priceTextRight.setTextColor(getActivity().getResources().getColor(
					R.color.white));

		}

	}

	public static MarketVIPFragment newInstance() {
		MarketVIPFragment frag = new MarketVIPFragment();
		return frag;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		marketModel = getModel(MarketModel.class);
		context = getActivity();
		vipListView = new VLListView(context);
		vipListView.listView().setDivider(null);
		vipListView.listView().setSelector(android.R.color.transparent);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return createContentView(inflater);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so a login or VIP change made elsewhere shows when the page
		// returns.
		updateButtonStates();
	}

	/** A buy button or its price opens the list of that VIP's terms; logged out, the login dialog. */
	static class VipClickListener implements View.OnClickListener {
		private final MarketVIPFragment fragment;

		VipClickListener(MarketVIPFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onClick(View v) {
			// Login is checked first, so a logged-out tap on either side only shows the login
			// dialog.
			if (fragment.getModel(UserModel.class).getUserInfo() == null) {
				DialogUtils.createLoginDialog(fragment.getActivity()).show();
			} else if (v.getId() == R.id.market_car_buy_button_left || v.getId() == R.id.market_car_price_text_left) {
				fragment.showVipListDialog(1, "购买普通VIP");
			} else {
				// Any view outside the left pair, that is the right button or price, asks for type
				// 3.
				fragment.showVipListDialog(3, "购买至尊VIP");
			}
		}
	}

	/** Fills the confirm dialog with the terms of the VIP type flag (1 normal, 3 senior). */
	public static class VipListDialogHandler extends VLAsyncHandler<List<? extends Serializable>> {
		private final MarketVIPFragment fragment;
		private final int flag;

		VipListDialogHandler(MarketVIPFragment fragment, Context context, int schedulerType, int flag) {
			super(context, schedulerType);
			this.fragment = fragment;
			this.flag = flag;
		}

		@Override
		protected void handler(boolean succeed) {
			// A failure is treated as an empty list, so both cases end in the dismiss branch. The
			// toast then shows the server error, or "暂无可购买的VIP" for a successful but empty answer.
			fragment.vipBeans = toMarketBeans(succeed ? getResult() : null, flag);
			if (fragment.vipBeans.isEmpty()) {
				fragment.confirmDialog.dismiss();
				Toast.makeText(fragment.context, succeed ? "暂无可购买的VIP" : getErrorMessage(), Toast.LENGTH_SHORT).show();
			} else {
				fragment.confirmDialog.setData(fragment.vipBeans);
			}
		}

		/** The VIP terms of one type as the dialog's rows, the first one checked. */
		public static List<MarketBean> toMarketBeans(List<? extends Serializable> list, int vipType) {
			List<MarketBean> beans = new ArrayList<MarketBean>();
			// A null list gives an empty result.
			for (int i = 0; list != null && i < list.size(); i++) {
				MarketVIPBean vip = (MarketVIPBean) list.get(i);
				// vipType is compared as a string, so flag 3 matches "3" but not " 3" or null.
				if (String.valueOf(vipType).equals(vip.vipType)) {
					MarketBean bean = new MarketBean();
					bean.id = vip.goodsId;
					bean.goodsId = vip.goodsId;
					bean.goodsName = vip.goodsName;
					bean.month = vip.month;
					// The price is narrowed from long to int; a value above Integer.MAX_VALUE
					// would wrap around.
					bean.price = (int) vip.price;
					bean.marketType = MarketConstants.GOODS_TYPE_VIP;
					// Only the first matching offer is checked. For example, offers of types 1, 3,
					// 1 with flag 1 give two rows, and only the first is checked.
					bean.checked = beans.isEmpty();
					beans.add(bean);
				}
			}
			return beans;
		}
	}

	/** The VIP bag's answer, told in a toast. */
	static class VipBagHandler extends VLAsyncHandler<String> {
		private final MarketVIPFragment fragment;

		VipBagHandler(MarketVIPFragment fragment, Context context, int schedulerType) {
			super(context, schedulerType);
			this.fragment = fragment;
		}

		@Override
		protected void handler(boolean succeed) {
			Toast.makeText(fragment.context, succeed ? "领取成功" : getErrorMessage(), Toast.LENGTH_SHORT).show();
		}
	}
}
