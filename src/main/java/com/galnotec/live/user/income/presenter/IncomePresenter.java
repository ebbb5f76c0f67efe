/*
 * Drives the income screen: it loads income through IncomeModel and shows it on the IIncomeView.
 * On request it then loads the verification and bank-card status and routes the user to
 * verification, card binding, a minimum-amount message or the bank status view. The incomeBean
 * field is filled by unregisterMessages and read by loadBankStatus and openBindBankCard, so income
 * must load successfully before either is called. It also sizes income text, opens the details
 * popup and starts the related activities.
 */
package com.galnotec.live.user.income.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;

import com.android.frame.VLAsyncHandler;
import com.android.frame.utils.VLDensityUtils;
import com.android.frame.utils.VLResourceUtils;
import com.galnotec.census.annotation.PointTrace;
import com.galnotec.live.app.presenter.Presenter;
import com.galnotec.live.user.auth.view.AuthActivity;
import com.galnotec.live.user.bankcard.view.BindingBankCardActivity;
import com.galnotec.live.user.income.bean.AuthORBankStatus;
import com.galnotec.live.user.income.bean.IncomeBean;
import com.galnotec.live.user.income.model.IncomeModel;
import com.galnotec.live.user.income.view.IIncomeView;
import com.galnotec.live.user.income.view.IncomDetailsPopupWindow;
import com.galnotec.live.user.income.view.IncomeActivity;
import com.galnotec.live.user.withdrawcash.presenter.WithdrawCashDetailsPresenter;
import com.galnotec.live.user.withdrawcash.view.WithDrawCashActivity;
import com.galnotec.live.utils.IntentUtils;
import com.rensano.android.activity.R;

public class IncomePresenter extends Presenter {
	private IIncomeView view;
	private IncomeBean incomeBean;
	private IncomeModel model = new IncomeModel();

	public IncomePresenter(IIncomeView view) {
		this.view = view;
	}

	public void unregisterMessages() {
		// State 0 is shown while the request runs; the failure branch switches to state 1 and
		// shows the error.
		view.showState(0);
		model.loadIncome(new VLAsyncHandler<IncomeBean>(this, 0) {
			@Override
			protected void onResult(boolean isSuccess) {
			if (isSuccess) {
					view.dismissDialog();
					// Kept as shared state for the later withdrawal-minimum checks in
					// loadBankStatus and openBindBankCard.
					incomeBean = getResult();
					view.showIncome(incomeBean);
					view.showContent();
				} else {
					view.showState(1);
					view.showErrorMessage(0, getError(), getMessage());
				}
			}
		});
	}

	public void loadBankStatus(){
		view.showState(0);
		model.loadBankStatus(new VLAsyncHandler<AuthORBankStatus>(this, 0) {
			@Override
			protected void onResult(boolean isSuccess) {
				if (isSuccess) {
					view.dismissDialog();
					AuthORBankStatus bean = getResult();
					// Verification comes before the bank card: certifiState 0 opens the
					// verification page, and bankState is only examined when certifiState is 1.
					// Any other value shows nothing beyond the dismissed dialog.
					if (bean.certifiState == 0) {
						view.showAuthPage();
					} else if (bean.certifiState == 1) {
						if (bean.bankState == 0) {
							view.showBindBankCard();
						} else if (bean.bankState == 1) {
							// The amount compared here comes from the earlier income response, not
							// from this status bean. Example: cashCardinal 100 and cashAmount 50
							// shows the message containing 100, while equal values go to
							// showBankStatus.
							if (incomeBean.cashCardinal > incomeBean.cashAmount){
								view.showMessage(VLResourceUtils.getString(R.string.money_gt_text)+ incomeBean.cashCardinal + VLResourceUtils.getString(R.string.cash_hit_text), VLDensityUtils.dip2px(56));
							}else{
								view.showBankStatus(bean);
							}
						}
					}
				} else {
					view.showState(1);
					view.showErrorMessage(0, getError(), getMessage());
				}
			}
		});
	}

	public IncomeBean getIncomeBean() {
		return incomeBean;
	}

	public void showIncomeDetails(IncomeBean bean) {
		IncomDetailsPopupWindow popupView = new IncomDetailsPopupWindow(
				view.getViewContext());
		view.showDetailsWindow(popupView,bean);
	}

	/**
	 * The text is measured at 14dp, then scaled by a factor taken from the digit count: 1 digit
	 * gives 3, 2 gives 2, and 3 or more give 3. Two digits or fewer add 4dp; longer numbers
	 * subtract 4dp. Example: with w as the measured width, 7 gives 3w+4dp, 42 gives 2w+4dp and
	 * 12345 gives 3w-4dp.
	 */
	public int measureIncomeWidth(long number) {
		int width = measureTextWidth(number + "");
		int length = String.valueOf(number).length();
		int size = length == 1 ? 4 : length;
		size = size >= 4 ? 3 : size;

		size = width * size;
		size += length <= 2 ? VLDensityUtils.dip2px(4) : -VLDensityUtils.dip2px(4);

		return size;
	}

	private int measureTextWidth(String text) {
		// setTextSize takes raw pixels, so 14 is scaled by screen density first.
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(0xffffffff);
		paint.setTextSize(VLDensityUtils.dip2px(14));
		return (int) paint.measureText(text);
	}

	public void openWithdrawDetails() {
		WithdrawCashDetailsPresenter.startFromContext(view.getViewContext());
	}

	public void openAuth() {
		Context context = view.getViewContext();
		IntentUtils.startActivityWithDefaultAnim(context,
				new Intent(context, AuthActivity.class));
	}

	public void openBindBankCard() {
		Context context = view.getViewContext();
		Intent intent = new Intent(context, BindingBankCardActivity.class);
		// The extra tells the binding screen whether the withdrawable amount is below the minimum;
		// it reads incomeBean, so income must already be loaded.
		intent.putExtra("income_not_too_much", incomeBean.cashCardinal > incomeBean.cashAmount);
		IntentUtils.startActivityWithDefaultAnim(context, intent);
	}

	public void openWithdrawCash() {
		Context context = view.getViewContext();
		IntentUtils.startActivityWithDefaultAnim(context,
				new Intent(context, WithDrawCashActivity.class));
	}

	/**
	 * Of the two entry points, this one starts the income screen for a result under the given
	 * request code; both carry the income_page trace annotation.
	 */
	@PointTrace(event = "income_page")
	public static void startSelf(Activity activity, int requestCode) {
		IntentUtils.startActivityForResultWithAnim(activity,
						new Intent(activity, IncomeActivity.class), true,requestCode);
	}

	@PointTrace(event = "income_page")
	public static void startSelf(Context context) {
		IntentUtils.startActivityWithDefaultAnim(context,
				new Intent(context, IncomeActivity.class));
	}
}
