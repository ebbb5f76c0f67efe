/*
 * First-recharge gift screen. The button starts unclickable; on every resume, a logged-in user
 * triggers a state query, and a logged-out user gets an enabled claim button. A tap sends a
 * logged-out user to login, shows the charge dialog if isRecharge is set, and otherwise logs a
 * census event and requests the gift bag. GiftBagResponseHandler is built with the request type so
 * it can tell the two queries apart. As a ConfirmDialog listener, confirm opens charging and
 * cancel dismisses.
 */
package com.rensano.android.event;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.android.frame.VLActivity;
import com.brarario.android.vl.VLTitleBar;
import com.rensano.android.R;
import com.rensano.android.app.Xiu8TitleBar;
import com.rensano.android.census.Utils_CensusBAndU;
import com.rensano.android.charge.ChargeActivity;
import com.rensano.android.components.ConfirmDialog;
import com.rensano.android.dialog.DialogUtils;
import com.rensano.android.user.UserLoginActivity;
import com.rensano.android.user.UserModel;

public class FirstRechargeActivity extends VLActivity implements View.OnClickListener,
		ConfirmDialog.OnConfirmClickListener {
	
	/**
	 * These strings match the ones ActivityListModel.getFRGifyBag tests to choose its endpoint.
	 */
	final static public String ISCANGETFR = "isCanGet";
	final static public String GETFRGIFTBAG = "getFRGiftBag";
	private ActivityListModel model;
	Button rechargeButton;
	ImageView giftIcon;
	/**
	 * Not set within this class; when true, a tap shows the charge dialog instead of requesting
	 * the gift.
	 */
	public boolean isRecharge = false;
	private void initViews() {
		VLTitleBar titleBar = (VLTitleBar) findViewById(R.id.activity_frecharge_titlebar);
		Xiu8TitleBar.init(titleBar, "首充大礼");
		Xiu8TitleBar.setLeftReturn(titleBar, this);		
		rechargeButton = (Button) findViewById(R.id.recharge_button);
		giftIcon = (ImageView)findViewById(R.id.gift_icon);
		rechargeButton.setOnClickListener(this);
		// Stays unclickable here; onResume's logged-out branch enables it.
		rechargeButton.setClickable(false);
	}
	private void fetchGiftBag(String getType){
		model.getFRGifyBag(getType,new GiftBagResponseHandler(this, this, 0,getType));
	}
	
	public static void startSelf(Context context) {
		Intent intent = new Intent(context, FirstRechargeActivity.class);
		context.startActivity(intent);
	}
	@Override
	public void cancel(Dialog parentDialog, int which) {
		parentDialog.dismiss();
	}
	/**
	 * Charging starts before the dialog is dismissed.
	 */
	@Override
	public void confirm(Dialog parentDialog, int which) {
		ChargeActivity.startSelf(this);
		parentDialog.dismiss();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.recharge_button:
			// Login is checked on every tap, because the session can change while the screen is
			// open.
			if(getModel(UserModel.class).getUserInfo() == null){
				startActivity(UserLoginActivity.class);
				return;
			}
			if(isRecharge){
				DialogUtils.createChargeDialog(this).show();
				return;
			}
			Utils_CensusBAndU.censusBAndU(this, "shouchong_click");
			fetchGiftBag(GETFRGIFTBAG);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_frecharge);
		model = getModel(ActivityListModel.class);
		initViews();
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Runs on every return to the screen, for example after login or charging, so the state is
	 * fetched again.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if(getModel(UserModel.class).getUserInfo() != null){
			fetchGiftBag(ISCANGETFR);
		} else{
			rechargeButton.setBackgroundResource(R.drawable.event_getgiftback);
			rechargeButton.setText("领取大礼包");
			rechargeButton.setClickable(true);
			giftIcon.setVisibility(View.INVISIBLE);
		}
	}

	

}
