/*
 * Shows the logged-in user's wallet. The balance comes from the stored user at first, then the
 * balance and recharge records come from the server. Each onResume calls pauseStatistics, whose
 * MyMoneyCallback hands the answer as a string to parseOrderData, which updates the balance and
 * puts a new MyMoneyAdapter on the list. The recharge action opens ChargeActivity, and the back
 * area closes the page.
 */
package com.rensano.android.activity;

import com.rensano.android.net.ScreenCallback;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.umeng.analytics.MobclickAgent;
import com.rensano.android.R;
import com.rensano.android.adapter.MyMoneyAdapter;
import com.rensano.android.bean.MyMoneyBean;
import com.rensano.android.engine.MyMoneyEngine;
import com.rensano.android.ui.base.BaseActivity;
import com.rensano.android.utils.SaveUserInfoUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * <p><strong>我的钱包页</strong></p>
 */
public class MyMoneyActivity extends BaseActivity implements View.OnClickListener {
	/**秀币列表*/
	private ListView recordListView;
	/**秀币余额*/
	private TextView balanceView;
	/**充值按钮*/
	private TextView rechargeView;
	/**页面标题*/
	private TextView titleView;
	
	private RelativeLayout backLayout;

	/**
	 * <p>初始化页面UI组件</p>
	 */
	@Override
	protected void initUI() {
		balanceView = (TextView) findViewById(R.id.tv_my_money_banlance);
		recordListView = (ListView) findViewById(R.id.lv_my_money_list);
		//标题
		titleView = (TextView) findViewById(R.id.tv_titlebar_title);
		// 充值
		rechargeView = (TextView) findViewById(R.id.tv_titlebar_recharge);
		// 返回
		backLayout = (RelativeLayout) findViewById(R.id.iv_title_back);
		// 标题
		titleView.setText("我的钱包");
		rechargeView.setText("充值");
		rechargeView.setVisibility(View.VISIBLE);
		rechargeView.setTextSize(18);
		rechargeView.setTextColor(getResources().getColor(R.color.title_bg));
		
		
		//设置显示秀币数量。
		if (!TextUtils.isEmpty(SaveUserInfoUtils.isUserLogin(MyMoneyActivity.this).getMoney())) {
			balanceView.setText(SaveUserInfoUtils.isUserLogin(MyMoneyActivity.this).getMoney()) ;
		}else {
			balanceView.setText("0");
		}
	}
	
	@Override
	protected void addListener() {
		rechargeView.setOnClickListener(this);
		backLayout.setOnClickListener(this);
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	
	
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so returning from ChargeActivity fetches the balance and records
		// again.
		pauseStatistics();
	}



	private void pauseStatistics() {
		MyMoneyCallback call = new MyMoneyCallback(this);
		MyMoneyEngine myMoneyEngine = new MyMoneyEngine(call);
		myMoneyEngine.getMyMoneyOrder(SaveUserInfoUtils.isUserLogin(MyMoneyActivity.this).getUser_id());
	}



	/**
	 * <p>解析充值记录数据</p>
	 */
	public void parseOrderData(String result) {
		// Expects an object with a string accountMoney and an array recordList whose entries each
		// hold the ten keys read below; any missing key or bad JSON jumps to the catch. If
		// accountMoney parses but recordList is missing, the balance is already updated while the
		// list keeps its previous adapter.
		try {
			JSONObject responseJson = new JSONObject(result);
			// 用户账户秀币数量
			String accountMoney = responseJson.getString("accountMoney");
			balanceView.setText(accountMoney);
			// 充值记录列表
			JSONArray array = responseJson.getJSONArray("recordList");
			ArrayList<MyMoneyBean> moneyList = new ArrayList<>();
			for (int i = 0; i < array.length(); i++) {
				MyMoneyBean moneyBean = new MyMoneyBean();
				moneyBean.setId(array.getJSONObject(i).getInt("id"));
				moneyBean.setOrderId(array.getJSONObject(i).getString("orderId"));
				moneyBean.setOrderStatus(array.getJSONObject(i).getInt("orderStatus"));
				moneyBean.setPayDate(array.getJSONObject(i).getLong("payDate"));
				moneyBean.setPayStatus(array.getJSONObject(i).getInt("payStatus"));
				moneyBean.setPayType(array.getJSONObject(i).getInt("payType"));
				moneyBean.setRecordCount(array.getJSONObject(i).getInt("recordCount"));
				moneyBean.setRmb(array.getJSONObject(i).getInt("rmb"));
				moneyBean.setRowNum(array.getJSONObject(i).getInt("rowNum"));
				moneyBean.setXiubi(array.getJSONObject(i).getInt("xiubi"));
				
				moneyList.add(moneyBean);
			}
			
			// 将数据源设置给列表
			MyMoneyAdapter adapter = new MyMoneyAdapter(MyMoneyActivity.this, moneyList);
			// A new adapter replaces the old one each time, so the list shows only the latest
			// answer; an empty recordList gives an empty list.
			recordListView.setAdapter(adapter);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_my_money);
	}
	
	/**
	 * <p>按钮点击事件</p>
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_titlebar_recharge://充值
			Intent intent=new Intent(MyMoneyActivity.this,ChargeActivity.class);
			// Logs the same "2mymoney" event to both Umeng and Baidu statistics before opening the
			// recharge page.
			MobclickAgent.onEvent(this, "2mymoney");
			StatService.onEvent(this, "2mymoney", "我的钱包充值");
			intent.putExtra("fromChatRoom", false);
			startActivity(intent);
			break;
		case R.id.iv_title_back://返回
			finish();
			break;
		}
	}

	/** The recharge records' answer fills the list. */
	static class MyMoneyCallback extends ScreenCallback<MyMoneyActivity> {
		MyMoneyCallback(MyMoneyActivity activity) {
			// Passes null as the progress text, where the other pages' callbacks pass one.
			super(activity, null, "网络不给力，请稍后再试");
		}

		@Override
		protected void onResult(Object object) {
			// String.valueOf turns a null answer into "null", which fails to parse and ends in
			// parseOrderData's catch.
			activity.parseOrderData(String.valueOf(object));
		}
	}
}
