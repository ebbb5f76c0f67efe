/*
 * Lets a logged-in user pay a recharge of the amount passed in the "money" extra, by Alipay, by
 * Yibao, or by a type picked from a dialog. The first two buttons call the pay-type item listener
 * directly with item 0 or 1, and the third opens a dialog of every type. Item 1 builds a Yibao URL
 * and opens YiBaoPayActivity for a result. The other items request an order, which is paid through
 * PayTask on a worker thread, and the outcome goes to statusHandler on the main looper. On success
 * either path posts RechargeSuccessRunnable three seconds later, which asks for the gift, sets
 * result 101 and finishes. orderCallBack and giftCallBack are created only in addListener, so the
 * click paths depend on it having run.
 */
package com.rensano.android.activity;

import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import com.alipay.sdk.app.PayTask;
import com.android.frame.VLHttpEngine;
import com.rensano.android.app.Xiu8Constants;
import com.rensano.android.charge.YiBaoPayActivity;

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
import com.rensano.android.net.ScreenCallback;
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


	/**
	 * Created by pauseStatistics and handed to PayOrderEngine by requestPayOrder, so it is null
	 * until addListener has run.
	 */
	CallBack4Object orderCallBack;
	/**
	 * Read from the launching intent in initUI and sent as rmb; success reports append "000", so
	 * "50" is reported as "50000".
	 */
	String money;
	/**
	 * Set in onCreate; the item listener treats null as not logged in and stops there.
	 */
	User_ user ;
	/**
	 * Overwritten on each choice with 18 plus the item index as text, e.g. item 1 gives "19"; only
	 * the Yibao URL sends it, as cardType.
	 */
	String payType = "1";
	/**
	 * The what of the message OpenPayUrlThread sends; PayStatusHandler ignores every other what.
	 */
	protected static final int RQF_PAY = 1;

	/**
	 * Base added to the chosen item index to form payType, so items 0, 1 and 2 map to 18, 19 and
	 * 20.
	 */
	private final int payTypeFirst = 18;
	private final int payTypeSecond = 19;
	private final int payTypeThird = 20;

	// 订单请求的回调
	private void pauseStatistics(){
		// Only creates the callback; the order is requested later by requestPayOrder when a
		// non-Yibao type is chosen.
		orderCallBack = new PayOrderCallBack(this);
	}
	
	/**
	 * Asks for an order for this user and amount, with orderType from AppInfoUtils.getPayId; needs
	 * user to be non-null, which the item listener checks before calling.
	 */
	private void requestPayOrder(CallBack4Object callBack){
		PayOrderEngine orderEngine = new PayOrderEngine(callBack);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userid", user.getUser_id()));
		params.add(new BasicNameValuePair("rmb", money));
		params.add(new BasicNameValuePair("orderType", AppInfoUtils.getPayId(this)));

		orderEngine.payOrderGet(params); 
	}
	
	private void openPayUrl(String url){
		// The catch sees only failures to create or start the thread; anything thrown inside run
		// happens on the new thread and never reaches it.
		try{
			OpenPayUrlThread openPayUrlThread = new OpenPayUrlThread(this, url);
			openPayUrlThread.start();
		}catch(Exception e){
			e.printStackTrace();
			Toast.makeText(this, R.string.open_url_alert, Toast.LENGTH_SHORT).show();
		}
	}
	
	private void resumeStatistics(){
		// Creates the callback that getData hands to GiftForOneEngine.
		giftCallBack = new GiftResultCallBack(this);
	}
	/**
	 * Asks for the recharge gift, sending the saved token as xiubaToken; RechargeSuccessRunnable
	 * calls it just before finishing, and GiftResultCallBack shows the answer.
	 */
	public void getData() {
		Log.d("clll", "shijian:"+System.currentTimeMillis()+","+new Date());
		prefs = getSharedPreferences("yiyactivity", MODE_PRIVATE);
		prefsEditor = prefs.edit();
		String token = SaveUserInfoUtils.getToken(this); 
		NameValuePair sessionIdInfo = new BasicNameValuePair("xiubaToken", token);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(sessionIdInfo);
		new GiftForOneEngine(giftCallBack).GiftForOneResult(params);
		}

	/**
	 * Used both as the request code for YiBaoPayActivity and as the resultCode value
	 * onActivityResult matches.
	 */
	private static final int alipayRequestCodeRechaege = 100;
	
	/**
	 * Button clicks go to PayTypeButtonClickListener instead, so this stays empty.
	 */
	@Override
	public void onClick(View view) {
	}

	/**
	 * Only the first two button labels are set here; the third keeps its layout text.
	 */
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
		// One listener serves all three buttons and tells them apart by view id.
		PayTypeButtonClickListener clickListener = new PayTypeButtonClickListener(this);
		alipayRechargeButton.setOnClickListener(clickListener);
		yiBaoPayButton.setOnClickListener(clickListener);
		thirdPayButton.setOnClickListener(clickListener);
	}
	
	protected boolean isAlertShow() {
		return !isFinishing();
	}
	
	/**
	 * Builds the list from R.array.pay_type whatever the id; the chosen index goes to
	 * payTypeListener exactly as the direct buttons pass 0 and 1.
	 */
	@Override
	protected Dialog onCreateDialog(int id){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("支付类型");
		builder.setItems(R.array.pay_type, payTypeListener);
		return builder.show();  
	}

	/**
	 * Set by a field initializer during construction, so it exists before any button or dialog can
	 * use it.
	 */
	private DialogInterface.OnClickListener payTypeListener = new PayTypeItemClickListener(this);
	
	@Override
	protected void addListener() {
		// Both callbacks are created before the buttons get listeners, so no click can reach a
		// null callback.
		pauseStatistics();
		resumeStatistics();
		bindButtonListeners();
		
	}
	/**
	 * The switch is on resultCode, so YiBaoPayActivity must finish with result 100 and a
	 * "yibaourl" extra. A URL containing "success" schedules the close after 3000 ms and reports
	 * the amount; any other result is ignored.
	 */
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
	/**
	 * Bound to the main looper and handles no messages itself; it only runs the
	 * RechargeSuccessRunnable posted with a 3000 ms delay.
	 */
	Handler delayHandler = new PayDelayHandler(this);

	@Override
	protected void setContentView() {
		setContentView(R.layout.payment_sort_activity);
	}
	
	/**
	 * Receives the PayTask result from OpenPayUrlThread; because it is on the main looper, its
	 * toasts run on the UI thread.
	 */
	Handler statusHandler = new PayStatusHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A null result means no login, and every pay choice then only shows the login toast.
		user = SaveUserInfoUtils.isUserLogin(this);
		
	}

	/** The order made: it is paid through Alipay. */
	static class PayOrderCallBack extends ScreenCallback<PaymentSortActivity> {
		PayOrderCallBack(PaymentSortActivity activity) {
			// The two strings are handed to ScreenCallback as the waiting text and the
			// network-failure text.
			super(activity, "正在生成订单...", "网络不给力，请稍后再试");
		}

		@Override
		protected void onResult(Object object) {
			// The order answer is turned into text with String.valueOf and becomes the string
			// PayTask receives.
			activity.openPayUrl(String.valueOf(object));
		}
	}

	/** Pays the order through Alipay off the main thread; its answer goes to statusHandler. */
	static class OpenPayUrlThread extends Thread {
		private final PaymentSortActivity activity;
		private final String url;

		OpenPayUrlThread(PaymentSortActivity activity, String url) {
			this.activity = activity;
			this.url = url;
		}

		@Override
		public void run() {
			// The result travels as the message object, and PayStatusHandler compares it with
			// "9000".
			String result = new PayTask(activity).a(url);
			activity.statusHandler.sendMessage(activity.statusHandler.obtainMessage(RQF_PAY, result));
		}
	}

	/** Alipay's answer: 9000 paid (the page closes three seconds later), else not paid. */
	static class PayStatusHandler extends Handler {
		private final PaymentSortActivity activity;

		PayStatusHandler(PaymentSortActivity activity) {
			// The main looper lets this handler be built as a field and makes the worker thread's
			// message run on the UI thread.
			super(Looper.getMainLooper());
			this.activity = activity;
		}

		@Override
		public void handleMessage(Message msg) {
			if (msg.what != RQF_PAY) {
				return;
			}
			// Calling equals on the literal also covers a null result, which falls to not paid.
			if ("9000".equals(msg.obj)) {
				activity.showToast("支付成功");
				// The amount with "000" appended, e.g. "30" becomes "30000", matching the Yibao
				// path.
				PhoneApplication.censusEngine.sendChargeSuc(activity.money + "000");
				activity.delayHandler.postDelayed(new RechargeSuccessRunnable(activity), 3000);
			} else {
				activity.showToast("支付未完成");
			}
		}
	}

	/** The main thread's handler that the success runs on, later. */
	static class PayDelayHandler extends Handler {
		private final PaymentSortActivity activity;

		PayDelayHandler(PaymentSortActivity activity) {
			super(Looper.getMainLooper());
			this.activity = activity;
		}
	}

	/** Paid: the recharge gift is asked for, and the page and the recharge page close (result 101). */
	static class RechargeSuccessRunnable implements Runnable {
		private final PaymentSortActivity activity;

		RechargeSuccessRunnable(PaymentSortActivity activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			// The gift request goes out first, and setResult comes before finish so the caller
			// receives 101.
			activity.getData();
			activity.setResult(101);
			activity.finish();
		}
	}

	/** The recharge gift's answer, told in a toast. */
	static class GiftResultCallBack implements CallBack4Object {
		private final PaymentSortActivity activity;

		GiftResultCallBack(PaymentSortActivity activity) {
			this.activity = activity;
		}

		@Override
		public void start() {
		}

		@Override
		public void result(Object object) {
			// A null or empty answer shows nothing.
			if (object != null && !TextUtils.isEmpty(object.toString())) {
				activity.showToast(object.toString());
			}
		}

		@Override
		public void handleErrorMsg(String code, String message) {
			// Gift failures are only logged; the user sees no message.
			Log.w("PaymentSort", "gift: " + message);
		}

		@Override
		public void error(int code) {
			Log.w("PaymentSort", "gift: error " + code);
		}
	}

	/** Alipay pays an order, Yibao opens its page, the third button offers every pay type. */
	static class PayTypeButtonClickListener implements View.OnClickListener {
		private final PaymentSortActivity activity;

		PayTypeButtonClickListener(PaymentSortActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.rechargOne_button) {
				// Null is passed as the dialog because the item listener never reads it.
				activity.payTypeListener.onClick(null, 0);
			} else if (v.getId() == R.id.rechargTwo_button) {
				activity.payTypeListener.onClick(null, 1);
			} else {
				// The id is ignored by onCreateDialog, which always builds the pay type list.
				activity.showDialog(0);
			}
		}
	}

	/**
	 * A pay type chosen (0 Alipay, 1 Yibao, 2 UnionPay: pay types 18 to 20): Yibao's page opens
	 * (its return comes back as result 100), the others pay an order.
	 */
	static class PayTypeItemClickListener implements DialogInterface.OnClickListener {
		private final PaymentSortActivity activity;

		PayTypeItemClickListener(PaymentSortActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Checked first, so no order or URL is built without a user id.
			if (activity.user == null) {
				activity.showToast("请先登录");
				return;
			}
			// E.g. the dialog's third item, index 2, gives "20".
			activity.payType = String.valueOf(activity.payTypeFirst + which);
			if (which == 1) {
				// Each urlAddParam call adds one pair to the Yibao base URL held in this buffer.
				StringBuffer url = new StringBuffer(Xiu8Constants.YIBAO_PAY);
				VLHttpEngine.urlAddParam(url, "userid", activity.user.getUser_id());
				VLHttpEngine.urlAddParam(url, "rmb", activity.money);
				VLHttpEngine.urlAddParam(url, "cardType", activity.payType);
				activity.startActivityForResult(new Intent(activity, YiBaoPayActivity.class).putExtra("url", url.toString()),
						alipayRequestCodeRechaege);
			} else {
				// Every non-Yibao item goes through the same order request, and orderCallBack
				// always hands the answer to PayTask.
				activity.requestPayOrder(activity.orderCallBack);
			}
		}
	}
}
