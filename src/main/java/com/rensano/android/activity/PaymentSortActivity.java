package com.rensano.android.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.rensano.android.R;
import com.rensano.android.app.PhoneApplication;
import com.rensano.android.bean.User_;
import com.rensano.android.engine.GiftForOneEngine;
import com.rensano.android.engine.PayOrderEngine;
import com.rensano.android.net.interfaces.CallBack4Object;
import com.rensano.android.ui.base.BaseActivity;
import com.rensano.android.utils.AppInfoUtils;
import com.rensano.android.utils.SaveUserInfoUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class PaymentSortActivity extends BaseActivity implements View.OnClickListener { 

	private Button yiBaoPayButton;
	private Button alipayRechargeButton;
	private Button thirdPayButton;
	private SharedPreferences prefs;
	private CallBack4Object giftCallBack;
	SharedPreferences.Editor prefsEditor;


	CallBack4Object orderCallBack;
	String money;
	User_ user ;
	String payType = "1";
	protected static final int RQF_PAY = 1;

	private final int payTypeFirst = 18;
	private final int payTypeSecond = 19;
	private final int payTypeThird = 20;

	// 订单请求的回调
	private void pauseStatistics(){
		orderCallBack = new PayOrderCallBack(this);
	}
	
	private void requestPayOrder(CallBack4Object callBack){
		PayOrderEngine orderEngine = new PayOrderEngine(callBack);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userid", user.getUser_id()));
		params.add(new BasicNameValuePair("rmb", money));
		params.add(new BasicNameValuePair("orderType", AppInfoUtils.getPayId(this)));

		orderEngine.payOrderGet(params); 
	}
	
	private void openPayUrl(String url){
		try{
			OpenPayUrlThread openPayUrlThread = new OpenPayUrlThread(this, url);
			openPayUrlThread.start();
		}catch(Exception e){
			e.printStackTrace();
			Toast.makeText(this, R.string.open_url_alert, Toast.LENGTH_SHORT).show();
		}
	}
	
	private void resumeStatistics(){
		giftCallBack = new GiftResultCallBack(this);
	}
	public void getData() {
		Log.d("clll", "shijian:"+System.currentTimeMillis()+","+new Date());
		prefs = getSharedPreferences("yiyactivity", 0);
		prefsEditor = prefs.edit();
		String token = SaveUserInfoUtils.getToken(this); 
		NameValuePair sessionIdInfo = new BasicNameValuePair("xiubaToken", token);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(sessionIdInfo);
		new GiftForOneEngine(giftCallBack).GiftForOneResult(params);
		}

	private static final int alipayRequestCodeRechaege = 100;
	
	@Override
	public void onClick(View view) {
	}

	@Override
	protected void initUI() {
		money = this.getIntent().getStringExtra("money");
		alipayRechargeButton = (Button)findViewById(R.id.rechargOne_button);
		yiBaoPayButton = (Button)findViewById(R.id.rechargTwo_button);
		thirdPayButton = (Button)findViewById(R.id.rechargThr_button);
		alipayRechargeButton.setText("支付宝充值");
		yiBaoPayButton.setText("易宝支付");
	}
	
	// 绑定点击事件
	private void bindButtonListeners(){
		PayTypeButtonClickListener clickListener = new PayTypeButtonClickListener(this);
		alipayRechargeButton.setOnClickListener(clickListener);
		yiBaoPayButton.setOnClickListener(clickListener);
		thirdPayButton.setOnClickListener(clickListener);
	}
	
	protected boolean isAlertShow() {
		return !isFinishing();
	}
	
	@Override
	protected Dialog onCreateDialog(int id){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("支付类型");
		builder.setItems(R.array.pay_type, payTypeListener);
		return builder.show();  
	}

	private DialogInterface.OnClickListener payTypeListener = new PayTypeItemClickListener(this);
	
	@Override
	protected void addListener() {
		pauseStatistics();
		resumeStatistics();
		bindButtonListeners();
		
	}
	@Override
	 protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (resultCode) {
			case alipayRequestCodeRechaege:
				Bundle bundle = data.getExtras();
				String url = bundle.getString("yibaourl");
				if (url.contains("success")) {
					delayHandler.postDelayed(new RechargeSuccessRunnable(this), 3000);	
					PhoneApplication.censusEngine.sendChargeSuc(money+"000");
					onEvent(this, "recharge_taobao_suc", "");
				}
				break;
			default:
				break;
		}
	}
	 public int flag = 0;
	public int time = 0;
	Handler delayHandler = new PayDelayHandler(this);

	@Override
	protected void setContentView() {
		setContentView(R.layout.payment_sort_activity);
	}
	
	Handler statusHandler = new PayStatusHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		user = SaveUserInfoUtils.isUserLogin(this);
		
	}
}
