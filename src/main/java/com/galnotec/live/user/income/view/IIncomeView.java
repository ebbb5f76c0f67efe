/*
 * Defines what the income screen must give the presenter. That covers rendering income and bank
 * status, hosting the details popup and messages, moving to verification or card binding, and
 * supplying the Context used to start activities.
 */
package com.galnotec.live.user.income.view;

import android.content.Context;

import com.galnotec.live.app.view.IWoboView;
import com.galnotec.live.user.income.bean.AuthORBankStatus;
import com.galnotec.live.user.income.bean.IncomeBean;

public interface IIncomeView extends IWoboView {
	public void showIncome(IncomeBean incomeBean);

	public void showBankStatus(AuthORBankStatus incomeBean);


	public void showDetailsWindow(IncomDetailsPopupWindow popView, IncomeBean incomeBean);

	public Context getViewContext();

	public void showMessage(String msg,int shortTime);

	public void showAuthPage();

	public void showBindBankCard();
	
	public void showContent();
}
