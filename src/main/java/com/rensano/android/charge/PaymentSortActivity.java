/*
 * Runs the payment chooser for an amount passed from ChargeActivity as the text extra "money",
 * through three channels. Alipay: requestChargeOrder fetches an order string, ChargeOrderCallback
 * passes it to PayTask on a new thread, and the answer comes back as message RQF_PAY to
 * PayResultHandler on the main looper. WeChat: requestWXParams fetches JSON that WXParamsCallback
 * turns into a PayReq for the WeChat API. Yibao: a card-type dialog opens YiBaoPayActivity, whose
 * result 100 carries a return URL; the text after "data=" is used to query the order state, which
 * YBStateCallback reports. The channels share money, userBean, progressDialog and the clickable
 * state of the Alipay button.
 */
package com.rensano.android.charge;

import com.android.frame.VLAsyncHandler;

import android.os.Looper;
import android.os.Message;
import com.alipay.sdk.app.PayTask;
import com.android.frame.VLBlock;
import com.android.frame.VLHttpEngine;
import com.rensano.android.app.Xiu8Constants;
import com.rensano.android.utils.JsonParseUtils;
import com.tencent.mm.sdk.modelpay.PayReq;
import org.json.JSONObject;
import com.rensano.android.R;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.brarario.android.vl.VLDialog;
import com.android.frame.VLScheduler;
import com.rensano.android.activity.Xiu8Activity;
import com.rensano.android.census.CensusHttpModel;
import com.rensano.android.census.Utils_CensusBAndU;
import com.rensano.android.user.UserBean;
import com.rensano.android.user.UserModel;

/**
 * @note 支付方式选择界面
 */
public class PaymentSortActivity extends Xiu8Activity implements View.OnClickListener {
	IWXAPI wxApi;
	/**
	 * The message "what" that PayResultHandler answers; any other message is ignored.
	 */
	protected static final int RQF_PAY = 1;
	/**
	 * Made unclickable while an Alipay order is running. ChargeOrderCallback re-enables it on
	 * failure, and PayResultHandler re-enables it on any Alipay answer.
	 */
	Button taobaoButton;
	private Button weixinButton;
	private Button yibaoButton;
	private Button closeButton;
	String orderType = "1";
	/**
	 * The amount as text, for example "50". It is sent as "rmb" to each channel and, with "000"
	 * appended as text, to the census model.
	 */
	String money;
	/**
	 * Shared by the Alipay and WeChat paths and dismissed by their callbacks when the server
	 * answers.
	 */
	Dialog progressDialog;

	@SuppressLint("HandlerLeak")
	Handler handler = new PayResultHandler(this);
	private PaysortModel paysortModel;
	/**
	 * Read once in onCreate. The WeChat and Yibao buttons do nothing while it is null.
	 */
	UserBean userBean;

	private void initViews() {
		money = getIntent().getStringExtra("money");

		taobaoButton = (Button) findViewById(R.id.taobao_pay_btn);
		weixinButton = (Button) findViewById(R.id.weixin_pay_btn);
		yibaoButton = (Button) findViewById(R.id.yibao_pay_btn);
		closeButton = (Button) findViewById(R.id.cancel_btn);

	}

	/**
	 * Queues a YBStateSchedule, which repeats queryYiBaoState for the same order id unless the
	 * block is cancelled.
	 */
	final void scheduleOrderCheck(String orderId) {
		VLScheduler.instance.schedule(0, 2, new YBStateSchedule(this, orderId));
	}

	private void bindListeners() {
		taobaoButton.setOnClickListener(this);
		weixinButton.setOnClickListener(this);
		yibaoButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
	}

	private void queryYiBaoState(String orderId) {
		// The state text ends up in YBStateCallback.
		paysortModel.getYBState(orderId, new YBStateCallback(this, this, 0));
	}

	private DialogInterface.OnClickListener dialogItemListener = new PayTypeDialogListener(this);

	/**
	 * Called after a confirmed Alipay or Yibao payment, before the chooser closes, so that
	 * ChargeActivity.onResume can read the new user info.
	 */
	final void refreshUserInfo() {
		getModel(UserModel.class).updateUserInfo(null);
	}

	private void requestWXParams() {
		paysortModel.getWXParams(this, money, new WXParamsCallback(this, this, 0));
	}

	private void requestChargeOrder() {
		// Dereferences userBean, so it relies on the null check in onClick. This is the only
		// request made with a null holder.
		paysortModel.getChargeOrderData(userBean.userId, money, new ChargeOrderCallback(this, null, 0));
	}

	/*****************************************************************
	 * interface
	 *****************************************************************/

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (resultCode) {
		// Result 100 comes from YiBaoPayActivity, which only returns URLs that contain "data=".
		// For example, for "x?data=abc", indexOf gives 2, adding 5 skips the "data=" text, and
		// "abc" becomes the order id.
		case 100:
			Bundle bundle = data.getExtras();
			String url = bundle.getString("yibaourl");
			int nBeginIndex = url.indexOf("data=");
			String sEndIndex = url.substring(nBeginIndex + 5, url.length());
			queryYiBaoState(sEndIndex);
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.taobao_pay_btn:
			// Disabled before anything else so that a second tap cannot start a second Alipay
			// order.
			taobaoButton.setClickable(false);
			if (userBean != null) {
				Utils_CensusBAndU //
						.censusBAndU(this, "recharge_taobao");
				// Appends three zeros as text, not arithmetic: "50" becomes "50000".
				getModel(CensusHttpModel.class).sendChargeConfirm(money+"000");
				progressDialog = VLDialog.showProgressDialog(this, null, "支付宝页面加载中...", true);
				requestChargeOrder();
			}
			break;
		case R.id.weixin_pay_btn:
			if (userBean != null) {
				Utils_CensusBAndU //
				.censusBAndU(this, "recharge_weixin");
				getModel(CensusHttpModel.class).sendChargeConfirm(money+"000");
				// The pay request needs WeChat installed and supporting the API. Otherwise the
				// store page for the WeChat package is opened, and the chooser closes either way.
				if (wxApi.isWXAppInstalled() && wxApi.isWXAppSupportAPI()) {
					requestWXParams();
					progressDialog = VLDialog.showProgressDialog(this, null, "微信支付页面加载中...", true);
				} else {
					showToast("未安装微信");
					try {
						Intent it = new Intent(Intent.ACTION_VIEW);
						it.setData(Uri.parse("market://details?id=com.tencent.mm"));
						startActivity(it);
					} catch (Exception et) {
						showToast("抱歉,没有找到您手机上的应用市场");
					}
					finish();
				}

			}
			break;
		case R.id.yibao_pay_btn:
			if (userBean != null) {
				Utils_CensusBAndU //
						.censusBAndU(this, "recharge_yibao");
				getModel(CensusHttpModel.class).sendChargeConfirm(money+"000");
				// onCreateDialog ignores the id and always builds the card-type chooser.
				showDialog(10);
			}
			break;
		case R.id.cancel_btn:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.payment_sort_dialog);
		// Creates the WeChat API handle and registers it with the same app id before any pay
		// button can use it.
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
		wxApi.registerApp("YOUR_WX_APP_ID");
		userBean = getModel(UserModel.class).getUserInfo();
		paysortModel = getModel(PaysortModel.class);
		initViews();
		bindListeners();
	}

	@SuppressWarnings("deprecation")
	@Override
	@Deprecated
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		/**
		 * 设置对话框的标题
		 */
		builder.setTitle("支付类型");
		// Each item's index becomes the "cardType" that PayTypeDialogListener puts in the Yibao
		// URL.
		builder.setItems(R.array.ybcardtype, dialogItemListener);
		// builder.show() already displays the dialog, and the shown dialog is what is returned.
		dialog = builder.show();
		return dialog;
	}

	/** Alipay's answer (message RQF_PAY): 9000 paid, 8000 being confirmed, else not paid. */
	static class PayResultHandler extends Handler {
		private final PaymentSortActivity activity;

		PayResultHandler(PaymentSortActivity activity) {
			// Bound to the main looper, so the toasts and finish run on the UI thread even though
			// ChargeOrderCallback posts from a worker thread.
			super(Looper.getMainLooper());
			this.activity = activity;
		}

		@Override
		public void handleMessage(Message msg) {
			if (msg.what != RQF_PAY) {
				return;
			}
			// Re-enabled for every Alipay answer, so a retry is possible after a pending or failed
			// payment. Only "9000" closes the chooser.
			activity.taobaoButton.setClickable(true);
			if ("9000".equals(msg.obj)) {
				activity.showToast("支付成功");
				activity.refreshUserInfo();
				activity.finish();
			} else if ("8000".equals(msg.obj)) {
				activity.showToast("支付结果确认中");
			} else {
				activity.showToast("支付未完成");
			}
		}
	}

	/** The Alipay order: paid through Alipay off the main thread, its answer to PayResultHandler. */
	static class ChargeOrderCallback extends VLAsyncHandler<String> {
		private final PaymentSortActivity activity;

		ChargeOrderCallback(PaymentSortActivity activity, Object holder, int schedulerType) {
			super(holder, schedulerType);
			this.activity = activity;
		}

		@Override
		protected void handler(boolean succeed) {
			if (activity.progressDialog != null) {
				activity.progressDialog.dismiss();
			}
			// On failure the button is freed again and the server's error text is shown.
			if (!succeed) {
				activity.taobaoButton.setClickable(true);
				activity.showToast(getErrorMessage());
				return;
			}
			final String order = getResult();
			// PayTask.a runs on its own thread, and its answer is passed back through the
			// main-looper handler rather than touching views here.
			new Thread() {
				@Override
				public void run() {
					String result = new PayTask(activity).a(order);
					activity.handler.sendMessage(activity.handler.obtainMessage(RQF_PAY, result));
				}
			}.start();
		}
	}

	/** The WeChat pay parameters (JSON) go to WeChat as a pay request. */
	static class WXParamsCallback extends VLAsyncHandler<String> {
		private final PaymentSortActivity activity;

		WXParamsCallback(PaymentSortActivity activity, Object holder, int schedulerType) {
			super(holder, schedulerType);
			this.activity = activity;
		}

		@Override
		protected void handler(boolean succeed) {
			if (activity.progressDialog != null) {
				activity.progressDialog.dismiss();
			}
			// A failed request shows the server's error. A successful answer that is not a JSON
			// object shows the parameter error.
			JSONObject json = succeed ? JsonParseUtils.getJSONObject(getResult()) : null;
			if (json == null) {
				activity.showToast(succeed ? "微信支付参数错误" : getErrorMessage());
				return;
			}
			PayReq req = new PayReq();
			// The lowercase JSON keys map onto the PayReq fields. optString yields an empty string
			// for any missing key.
			req.appId = json.optString("appid");
			req.partnerId = json.optString("partnerid");
			req.prepayId = json.optString("prepayid");
			req.packageValue = json.optString("package");
			req.nonceStr = json.optString("noncestr");
			req.timeStamp = json.optString("timestamp");
			req.sign = json.optString("sign");
			activity.wxApi.sendReq(req);
		}
	}

	/** The Yibao payment's state: 1 paid, else not yet. */
	static class YBStateCallback extends VLAsyncHandler<String> {
		private final PaymentSortActivity activity;

		YBStateCallback(PaymentSortActivity activity, Object holder, int schedulerType) {
			super(holder, schedulerType);
			this.activity = activity;
		}

		@Override
		protected void handler(boolean succeed) {
			// Only the exact text "1" counts as paid. For example, "0" or "" shows 支付未完成, and the
			// chooser stays open.
			if (succeed && "1".equals(getResult())) {
				activity.showToast("支付成功");
				activity.refreshUserInfo();
				activity.finish();
			} else {
				activity.showToast(succeed ? "支付未完成" : getErrorMessage());
			}
		}
	}

	/** Asks the Yibao order's state again. */
	static class YBStateSchedule extends VLBlock {
		private final PaymentSortActivity activity;
		private final String orderId;

		YBStateSchedule(PaymentSortActivity activity, String orderId) {
			this.activity = activity;
			this.orderId = orderId;
		}

		@Override
		protected void process(boolean cancelled) {
			// A cancelled block sends no query.
			if (!cancelled) {
				activity.queryYiBaoState(orderId);
			}
		}
	}

	/** A card type chosen: the Yibao pay page for it opens; its return address comes back as result 100. */
	static class PayTypeDialogListener implements DialogInterface.OnClickListener {
		private final PaymentSortActivity activity;

		PayTypeDialogListener(PaymentSortActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Reads userBean.userId without a check. The Yibao button only opens this dialog when
			// userBean is not null.
			StringBuffer url = new StringBuffer(Xiu8Constants.YIBAO_PAY);
			VLHttpEngine.urlAddParam(url, "userid", activity.userBean.userId);
			VLHttpEngine.urlAddParam(url, "rmb", activity.money);
			// The chosen item's index as text. For example, the third item gives "2".
			VLHttpEngine.urlAddParam(url, "cardType", String.valueOf(which));
			Intent intent = new Intent(activity, YiBaoPayActivity.class);
			intent.putExtra("url", url.toString());
			// Request code 0. onActivityResult only looks at the result code.
			activity.startActivityForResult(intent, 0);
		}
	}
}
