/*
 * Shows the user's balance and the list of recharge orders, with a title bar button that opens the
 * recharge screen. The balance is set once in initView from the stored user. The order list is
 * fetched again on every onResume, so coming back from recharging refreshes it. The request goes
 * through SettingModel.getOrderData, and MoneyOrderHandler fills the list view with MyMoneyRowType
 * rows on success or shows the error.
 */
package com.rensano.android.setting;

import com.android.frame.VLAsyncHandler;
import com.rensano.android.charge.ChargeActivity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brarario.android.vl.VLListView;
import com.brarario.android.vl.VLTitleBar;
import com.rensano.android.R;
import com.rensano.android.activity.Xiu8Activity;
import com.rensano.android.app.Xiu8TitleBar;
import com.rensano.android.user.UserModel;

import java.util.List;

/**
 * <Pre>
 * 功 能 我的钱包
 */
public class MyMoneyActivity extends Xiu8Activity {
	private SettingModel settingModel;

	// UI Object
	private TextView moneyText;
	VLListView listView;
	/**
	 *订单详情数据
	 */
	List<MyMoneyBean> moneyList;

	private void initView() {
		VLTitleBar titleBar = (VLTitleBar) findViewById(R.id.my_money_titleBar);

		Xiu8TitleBar.init(titleBar, "我的钱包");
		Xiu8TitleBar.setLeftReturn(titleBar, MyMoneyActivity.this);
		Xiu8TitleBar.setRightText(titleBar, "充值", rechargeListener);
		listView = (VLListView) findViewById(R.id.list_view);
		moneyText = (TextView) findViewById(R.id.text_money);
		// A null or empty money string shows as 0, since TextUtils.isEmpty treats both as empty.
		if (!TextUtils.isEmpty(getModel(UserModel.class).getUserInfo().money)) {
			moneyText.setText(getModel(UserModel.class).getUserInfo().money);
		}else {
			moneyText.setText("0");
		}

	}

	private void initListeners() {
		
	}

	private View.OnClickListener rechargeListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			ChargeActivity.startSelf(MyMoneyActivity.this);
		}
	};
	
	/**
	 * The answer clears the list again before it appends, so overlapping reloads never show the
	 * same orders twice.
	 */
	private void loadOrderData() {
		listView.dataClear();
		settingModel.getOrderData(getModel(UserModel.class).getUserInfo().userId, new MoneyOrderHandler(this, null, 0));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mymoney);

		settingModel = getModel(SettingModel.class);

		initView();
		initListeners();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		loadOrderData();
	}

	/** The recharge orders fill the list. */
	static class MoneyOrderHandler extends VLAsyncHandler<List<MyMoneyBean>> {
		private final MyMoneyActivity activity;

		MoneyOrderHandler(MyMoneyActivity activity, Object holder, int schedulerType) {
			super(holder, schedulerType);
			this.activity = activity;
		}

		@Override
		protected void handler(boolean succeed) {
			if (!succeed) {
				activity.showToast(getErrorMessage());
				return;
			}
			// The result is kept on the activity as well as handed to the list view.
			activity.moneyList = getResult();
			activity.listView.dataClear();
			activity.listView.dataAddListTail(MyMoneyRowType.class, activity.moneyList);
			// The commit scrolls the list back to its first row after each load.
			activity.listView.dataCommit(VLListView.VLListCommitScrollToTop);
		}
	}
}
