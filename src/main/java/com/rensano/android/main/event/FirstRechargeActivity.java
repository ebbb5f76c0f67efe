/*
 * Screen for the first-recharge reward tiers, with four reward layouts and four claim buttons.
 * Each onResume loads the tier contents, which ActivityListModel stores in FirstRechargeModel
 * before applyRewards fills the layouts, and, when a user is logged in, the claim states that
 * applyState turns into button text, tick and background. The strings state1 to state4 drive
 * clicks: a logged-out user gets a login dialog, "-1" offers to go recharge, "0" claims that tier
 * and reloads the states on success, and other values do nothing.
 */
package com.rensano.android.main.event;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.frame.VLAsyncHandler;
import com.brarario.android.vl.VLTitleBar;
import com.rensano.android.R;
import com.rensano.android.activity.Xiu8Activity;
import com.rensano.android.app.Xiu8TitleBar;
import com.rensano.android.charge.ChargeActivity;
import com.rensano.android.dialog.DialogUtils;
import com.rensano.android.dialog.Xiu8Dialog;
import com.rensano.android.user.UserModel;
import com.rensano.android.utils.JsonParseUtils;

import java.util.List;

import org.json.JSONObject;

public class FirstRechargeActivity extends Xiu8Activity implements View.OnClickListener
{
	private ActivityListModel model;
	
	private BronzeAndWhiteSilverLayout bronzeLayout1,bronzeLayout2;
	private GoldAndDiamondLayout goldLayout1,goldLayout2;
	private RelativeLayout rewardButton1,rewardButton2,rewardButton3,rewardButton4;
	private TextView rewardStatus1,rewardStatus2,rewardStatus3,rewardStatus4;//突出显示通过状态
	private ImageView rewardTick1,rewardTick2,rewardTick3,rewardTick4;
	
	//状态字符串，-1-未充值，0-可领取，1-已领取
	private String state1 = "2",state2 = "2",state3 = "2",state4 = "2";
	/**
	 * Sent as the claim level for buttons 1 to 4; they match the keys "1" to "4" read in
	 * applyState.
	 */
	private final int level1 = 1,level2 = 2,level3 = 3,level4 = 4;
	
	private void initViews()
	{
		VLTitleBar titleBar = (VLTitleBar)findViewById(R.id.activity_firstrecharge_titlebar);
		Xiu8TitleBar.init(titleBar,"首充大礼");
		Xiu8TitleBar.setLeftReturn(titleBar, this);
		
		bronzeLayout1 = (BronzeAndWhiteSilverLayout)findViewById(R.id.firstrecharge_bronze_1);
		bronzeLayout2 = (BronzeAndWhiteSilverLayout)findViewById(R.id.firstrecharge_bronze_2);
		goldLayout1 = (GoldAndDiamondLayout)findViewById(R.id.firstrecharge_gold);
		goldLayout2 = (GoldAndDiamondLayout)findViewById(R.id.firstrecharge_diamond);
		
		rewardButton1 = (RelativeLayout)findViewById(R.id.firstrecharge_button_1);
		rewardButton2 = (RelativeLayout)findViewById(R.id.firstrecharge_button_2);
		rewardButton3 = (RelativeLayout)findViewById(R.id.firstrecharge_button_3);
		rewardButton4 = (RelativeLayout)findViewById(R.id.firstrecharge_button_4);
		
		rewardStatus1 = (TextView)findViewById(R.id.firstrecharge_status_1);
		rewardStatus2 = (TextView)findViewById(R.id.firstrecharge_status_2);
		rewardStatus3 = (TextView)findViewById(R.id.firstrecharge_status_3);
		rewardStatus4 = (TextView)findViewById(R.id.firstrecharge_status_4);
		
		rewardTick1 = (ImageView)findViewById(R.id.firstrecharge_tick_1);
		rewardTick2 = (ImageView)findViewById(R.id.firstrecharge_tick_2);
		rewardTick3 = (ImageView)findViewById(R.id.firstrecharge_tick_3);
		rewardTick4 = (ImageView)findViewById(R.id.firstrecharge_tick_4);
		
		// Listeners are bound here, before any state arrives; setOnClickListener makes a view
		// clickable again, so binding after applyState would undo its setClickable(false).
		bindClicks();
	}
	
	//向服务器请求领取首冲礼物
	private void requestGiftBag(int level)
	{
		// Only a successful claim reloads the states, which moves that button to its claimed look;
		// a failure leaves the screen unchanged.
		model.getFRGiftBag(level,new VLAsyncHandler<String>(this, 0)
		{
			@Override
			public void onFinished(String v, Error error)
			{
				if (error == null) {
					//刷新状态
					loadGiftStatus();
				}
			}
		});
	}
	
	//刷新按钮状态
	private void applyState(String result)
	{
		try
		{
			// result is a JSON object keyed "1" to "4"; for example
			// {"1":"1","2":"0","3":"-1","4":"-1"} turns button 1 claimed and unclickable, gives
			// button 2 the tick, and leaves 3 and 4 claimable without it.
			JSONObject resultState = new JSONObject(result);
			
			state1 = JsonParseUtils.getString(resultState, "1");
			state2 = JsonParseUtils.getString(resultState, "2");
			state3 = JsonParseUtils.getString(resultState, "3");
			state4 = JsonParseUtils.getString(resultState, "4");
			// "0" and "-1" look the same apart from the tick, and both stay clickable so onClick
			// can tell them apart; a value matching no branch leaves that button as it was.
			if ("1".equals(state1)) {
				rewardStatus1.setText("已领取");
				rewardTick1.setVisibility(View.GONE);
				rewardButton1.setBackgroundResource(R.drawable.firstrecharge_btn_background_already);
				rewardButton1.setClickable(false);
			}else if ("0".equals(state1)) {
				rewardStatus1.setText("立即领取");
				rewardTick1.setVisibility(View.VISIBLE);
				rewardButton1.setBackgroundResource(R.drawable.firstrecharge_btn_background_available);
				rewardButton1.setClickable(true);
			}else if ("-1".equals(state1)) {
				rewardStatus1.setText("立即领取");
				rewardTick1.setVisibility(View.GONE);
				rewardButton1.setBackgroundResource(R.drawable.firstrecharge_btn_background_available);
				rewardButton1.setClickable(true);
			}
			//礼包2
			if ("1".equals(state2)) {
				rewardStatus2.setText("已领取");
				rewardTick2.setVisibility(View.GONE);
				rewardButton2.setBackgroundResource(R.drawable.firstrecharge_btn_background_already);
				rewardButton2.setClickable(false);
			}else if ("0".equals(state2)) {
				rewardStatus2.setText("立即领取");
				rewardTick2.setVisibility(View.VISIBLE);
				rewardButton2.setBackgroundResource(R.drawable.firstrecharge_btn_background_available);
				rewardButton2.setClickable(true);
			}else if ("-1".equals(state2)) {
				rewardStatus2.setText("立即领取");
				rewardTick2.setVisibility(View.GONE);
				rewardButton2.setBackgroundResource(R.drawable.firstrecharge_btn_background_available);
				rewardButton2.setClickable(true);
			}
			
			//礼包3
			if ("1".equals(state3)) {
				rewardStatus3.setText("已领取");
				rewardTick3.setVisibility(View.GONE);
				rewardButton3.setBackgroundResource(R.drawable.firstrecharge_btn_background_already);
				rewardButton3.setClickable(false);
			}else if ("0".equals(state3)) {
				rewardStatus3.setText("立即领取");
				rewardTick3.setVisibility(View.VISIBLE);
				rewardButton3.setBackgroundResource(R.drawable.firstrecharge_btn_background_available);
				rewardButton3.setClickable(true);
			}else if ("-1".equals(state3)) {
				rewardStatus3.setText("立即领取");
				rewardTick3.setVisibility(View.GONE);
				rewardButton3.setBackgroundResource(R.drawable.firstrecharge_btn_background_available);
				rewardButton3.setClickable(true);
			}
			
			//礼包4
			if ("1".equals(state4)) {
				rewardStatus4.setText("已领取");
				rewardTick4.setVisibility(View.GONE);
				rewardButton4.setBackgroundResource(R.drawable.firstrecharge_btn_background_already);
				rewardButton4.setClickable(false);
			}else if ("0".equals(state4)) {
				rewardStatus4.setText("立即领取");
				rewardTick4.setVisibility(View.VISIBLE);
				rewardButton4.setBackgroundResource(R.drawable.firstrecharge_btn_background_available);
				rewardButton4.setClickable(true);
			}else if ("-1".equals(state4)) {
				rewardStatus4.setText("立即领取");
				rewardTick4.setVisibility(View.GONE);
				rewardButton4.setBackgroundResource(R.drawable.firstrecharge_btn_background_available);
				rewardButton4.setClickable(true);
			}
			
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	private void applyRewards(List<FirstRechargeReward> rewards)
	{
		// Fills the layouts in order for whatever tiers arrived: one tier fills only
		// bronzeLayout1, four or more fill all four, and extras are ignored.
		if (rewards.size() >= 1) {
			bronzeLayout1.setData(rewards.get(0));
			if (rewards.size() >= 2) {
				bronzeLayout2.setData(rewards.get(1));
				if (rewards.size() >= 3) {
					goldLayout1.setData(rewards.get(2));
					if (rewards.size() >= 4) {
						goldLayout2.setData(rewards.get(3));
					}
				}
			}
		}
	}
	
	private void bindClicks()
	{
		rewardButton1.setOnClickListener(this);
		rewardButton2.setOnClickListener(this);
		rewardButton3.setOnClickListener(this);
		rewardButton4.setOnClickListener(this);
	}
    
	/**
	 * Runs whether or not a user is logged in, unlike loadGiftStatus.
	 */
	private void loadGiftInfo()
	{
		model.getFRGiftInfo(new VLAsyncHandler<String>(this, 0)
		{
			@Override
			public void onFinished(String v, Error error)
			{
				// The tiers come from FirstRechargeModel, where GiftInfoCallback stored them
				// before this handler runs.
				if (error == null) {
					FirstRechargeModel model1 = getModel(FirstRechargeModel.class);
					applyRewards(model1.getFirstRechargeRewards());
				}
			}
		});
	}
	
	
	/**
	 * Called only with a logged-in user: onResume checks login first, and claims are reachable
	 * only past onClick's login check.
	 */
	private void loadGiftStatus()
	{
		model.getFRGiftStatus(new VLAsyncHandler<String>(this, 0)
		{
			@Override
			public void onFinished(String result, Error error)
			{
				// A failed request leaves the states and buttons as they were.
				if (error == null) {
					applyState(result);
				}
			}
		});
		
	}
	
	//提示去首冲
	private void showNotRechargedDialog()
	{
		DialogUtils.createConfirmDialog(this, "秀吧提示", "您还没有进行过充值"
				, "去充值", "取消", new GoRechargeListener(this)).show();
	}
	
	public static void startSelf(Context context)
	{
		context.startActivity(new Intent(context, FirstRechargeActivity.class));
	}
	
	@Override
	public void onClick(View v)
	{
		// Login is checked first, so a logged-out user never triggers a claim or the recharge
		// prompt.
		if (getModel(UserModel.class).getUserInfo() == null) {
			DialogUtils.createLoginDialog(this).show();
		}else {
			switch (v.getId()) 
			{
				case R.id.firstrecharge_button_1:
					//1.先判断首充状态，根据其发送请求
					if ("-1".equals(state1))
					{
						showNotRechargedDialog();
					}else if ("0".equals(state1)) {
						requestGiftBag(level1);//表示级别，级别为礼物顺序
					}
					break;
				case R.id.firstrecharge_button_2:
					if ("-1".equals(state2))
					{
						showNotRechargedDialog();
					}else if ("0".equals(state2)) {
						requestGiftBag(level2);
					}
					break;
				case R.id.firstrecharge_button_3:
					if ("-1".equals(state3))
					{
						showNotRechargedDialog();
					}else if ("0".equals(state3)) {
						requestGiftBag(level3);
					}
					break;
				case R.id.firstrecharge_button_4:
					if ("-1".equals(state4))
					{
						showNotRechargedDialog();
					}else if ("0".equals(state4)) {
						requestGiftBag(level4);
					}
					break;
				default:
					break;
			}
		}
			
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews looks up its views.
		setContentView(R.layout.activity_firstrecharge);
		model = getModel(ActivityListModel.class);
		initViews();
		
	}
	
	//先加载礼物信息，再刷新领取状态
	@Override
	protected void onResume()
	{
		super.onResume();
		
		// Both loads run on every resume, so coming back from ChargeActivity shows the updated
		// claim states.
		loadGiftInfo();
		//刷新状态,需要登录才能加载
		if (getModel(UserModel.class).getUserInfo() != null)
		{
			loadGiftStatus();
		}
	}
	

	/** 还没充值：确认后去充值 */
	static final class GoRechargeListener implements Xiu8Dialog.OnConfirmClickListener {
		private final FirstRechargeActivity activity;

		GoRechargeListener(FirstRechargeActivity activity) {
			this.activity = activity;
		}

		/**
		 * Confirm closes the prompt and opens ChargeActivity; cancel only closes it.
		 */
		@Override
		public void confirm(Dialog parentDialog, int which) {
			parentDialog.dismiss();
			ChargeActivity.startSelf(activity);
		}

		@Override
		public void cancel(Dialog parentDialog, int which) {
			parentDialog.dismiss();
		}
	}
}
