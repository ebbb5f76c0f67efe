/*
 * Runs the recharge screen: it shows the user's id and balance and offers six fixed amounts and a
 * typed amount, each of which opens PaymentSortActivity with the amount as the text extra "money".
 * onCreate sets the layout and then calls initViews and bindListeners in that order, because the
 * listeners need the views that initViews looks up. When ActivityListModel reports a
 * first-recharge state, a gift panel is shown and its contents are fetched in the background;
 * FirstRechargeCallback then either fills the panel through showFirstRechargeReward or hides it.
 * onResume reloads the user's id and balance on every return to the screen.
 */
package com.rensano.android.charge;

import android.view.MotionEvent;
import com.android.frame.VLAsyncHandler;
import com.rensano.android.utils.JsonParseUtils;
import org.json.JSONArray;
import java.util.List;

import com.rensano.android.R;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brarario.android.vl.VLTitleBar;
import com.rensano.android.activity.Xiu8Activity;
import com.rensano.android.app.Xiu8TitleBar;
import com.rensano.android.census.Utils_CensusBAndU;
import com.rensano.android.main.event.ActivityListModel;
import com.rensano.android.main.event.FirstRechargeReward;
import com.rensano.android.user.UserBean;
import com.rensano.android.user.UserModel;

/**
 * @note 充值
 */
public class ChargeActivity extends Xiu8Activity implements View.OnClickListener {
	/**
	 * Replaced from UserModel on every onResume, so it can be null when no user info is stored.
	 */
	private UserBean userBean;

	private TextView userIdView;
	private TextView moneyView;
	/**
	 * The six amount tiles in onClick order: 1, 10, 50, 100, 300 and 500. showTab gives at most
	 * one of them the selected background.
	 */
	private RelativeLayout firstLayout;
	private RelativeLayout secondLayout;
	private RelativeLayout thirdLayout;
	private RelativeLayout forthLayout;
	private RelativeLayout fifthLayout;
	private RelativeLayout sixthLayout;
	private Button confirmButton;
	private EditText amountEdit;

	/*
	 * 首充
	 */
	private LinearLayout firstRechargeLayout;// 首充礼包
	/**
	 * Four gift slots, with icon N and label N paired. They are filled from awards 0 to 3 in that
	 * order.
	 */
	private ImageView rewardIcon1;
	private ImageView rewardIcon2;
	private ImageView rewardIcon3;
	private ImageView rewardIcon4;
	private Button rewardButton1;
	private Button rewardButton2;
	private Button rewardButton3;
	private Button rewardButton4;

	/**
	 * Looks up every view that bindListeners and the callbacks later use, so it must run after
	 * setContentView.
	 */
	private void initViews() {
		VLTitleBar titleBar = (VLTitleBar) findViewById(R.id.title_bar);
		Xiu8TitleBar.init(titleBar, "充值中心");
		Xiu8TitleBar.setLeftReturn(titleBar, this);

		userIdView = (TextView) findViewById(R.id.charge_userId_txt);
		moneyView = (TextView) findViewById(R.id.charge_money_txt);
		confirmButton = (Button) findViewById(R.id.charge_amount_confirm_btn);
		amountEdit = (EditText) findViewById(R.id.charge_amount_edt);

		firstLayout = (RelativeLayout) findViewById(R.id.charge_layout);
		secondLayout = (RelativeLayout) findViewById(R.id.charge_ten_layout);
		thirdLayout = (RelativeLayout) findViewById(R.id.charge_fifty_layout);
		forthLayout = (RelativeLayout) findViewById(R.id.charge_hundred_layout);
		fifthLayout = (RelativeLayout) findViewById(R.id.charge_three_layout);
		sixthLayout = (RelativeLayout) findViewById(R.id.charge_five_layout);

		firstRechargeLayout = (LinearLayout) findViewById(R.id.ll_first_charge_gift);
		rewardIcon1 = (ImageView) findViewById(R.id.gift_icon1);
		rewardIcon2 = (ImageView) findViewById(R.id.gift_icon2);
		rewardIcon3 = (ImageView) findViewById(R.id.gift_icon3);
		rewardIcon4 = (ImageView) findViewById(R.id.gift_icon4);
		rewardButton1 = (Button) findViewById(R.id.label_gift1);
		rewardButton2 = (Button) findViewById(R.id.label_gift2);
		rewardButton3 = (Button) findViewById(R.id.label_gift3);
		rewardButton4 = (Button) findViewById(R.id.label_gift4);

		// The panel is shown before the gift data arrives. FirstRechargeCallback hides it again
		// when the answer fails or holds fewer than four awards.
		if (getModel(ActivityListModel.class).getFirstRechargeState(null)) {
			firstRechargeLayout.setVisibility(View.VISIBLE);
			requestFirstRechargeGift();			// 请求首充信息
		} else {
			firstRechargeLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 显示首充
	 */
	private void showFirstRechargeReward(FirstRechargeReward firstRechargeReward) {
		// Reads indices 0 to 3 without checks. FirstRechargeCallback only calls it when the first
		// reward has at least four awards.
		ImageLoader.getInstance().displayImage(firstRechargeReward.awards.get(0).icon, rewardIcon1);
		ImageLoader.getInstance().displayImage(firstRechargeReward.awards.get(1).icon, rewardIcon2);
		ImageLoader.getInstance().displayImage(firstRechargeReward.awards.get(2).icon, rewardIcon3);
		ImageLoader.getInstance().displayImage(firstRechargeReward.awards.get(3).icon, rewardIcon4);

		// The label is built as name, "×", count and unit with no spaces. For example, a name
		// "Rose", a count of 5 and a unit "x" give "Rose×5x".
		rewardButton1.setText(firstRechargeReward.awards.get(0).name + "×" + firstRechargeReward.awards.get(0).count + firstRechargeReward.awards.get(0).unit);
		rewardButton2.setText(firstRechargeReward.awards.get(1).name + "×" + firstRechargeReward.awards.get(1).count + firstRechargeReward.awards.get(1).unit);
		rewardButton3.setText(firstRechargeReward.awards.get(2).name + "×" + firstRechargeReward.awards.get(2).count + firstRechargeReward.awards.get(2).unit);
		rewardButton4.setText(firstRechargeReward.awards.get(3).name + "×" + firstRechargeReward.awards.get(3).count + firstRechargeReward.awards.get(3).unit);
	}

	// 显示tab
	private void showTab(String select) {
		// Each branch sets all six backgrounds, so the previous selection is cleared without
		// tracking it. Any key other than the six, such as "other" from AmountTouchListener,
		// leaves every tile unselected.
		if ("first".equals(select)) { // 一元
			firstLayout.setBackgroundResource(R.drawable.bg_charge_item_selected);
			secondLayout.setBackgroundResource(R.drawable.bg_charge_item_normal);
			thirdLayout.setBackgroundResource(R.drawable.bg_charge_item_normal);
			forthLayout.setBackgroundResource(R.drawable.bg_charge_item_normal);
			fifthLayout.setBackgroundResource(R.drawable.bg_charge_item_normal);
			sixthLayout.setBackgroundResource(R.drawable.bg_charge_item_normal);
		} else if ("second".equals(select)) { // 十元
			firstLayout.setBackgroundResource(R.drawable.bg_charge_item_normal);
			secondLayout.setBackgroundResource(R.drawable.bg_charge_item_selected);
			thirdLayout.setBackgroundResource(R.drawable.bg_charge_item_normal);
			forthLayout.setBackgroundResource(R.drawable.bg_charge_item_normal);
			fifthLayout.setBackgroundResource(R.drawable.bg_charge_item_normal);
			sixthLayout.setBackgroundResource(R.drawable.bg_charge_item_normal);
		} else if ("third".equals(select)) { // 五十
			firstLayout.setBackgroundResource(R.drawable.bg_charge_item_normal);
			secondLayout.setBackgroundResource(R.drawable.bg_charge_item_normal);
			thirdLayout.setBackgroundResource(R.drawable.bg_charge_item_selected);
			forthLayout.setBackgroundResource(R.drawable.bg_charge_item_normal);
			fifthLayout.setBackgroundResource(R.drawable.bg_charge_item_normal);
			sixthLayout.setBackgroundResource(R.drawable.bg_charge_item_normal);
		} else if ("forth".equals(select)) { // 一百
			firstLayout.setBackgroundResource(R.drawable.bg_charge_item_normal);
			secondLayout.setBackgroundResource(R.drawable.bg_charge_item_normal);
			thirdLayout.setBackgroundResource(R.drawable.bg_charge_item_normal);
			forthLayout.setBackgroundResource(R.drawable.bg_charge_item_selected);
			fifthLayout.setBackgroundResource(R.drawable.bg_charge_item_normal);
			sixthLayout.setBackgroundResource(R.drawable.bg_charge_item_normal);
		} else if ("fifth".equals(select)) { // 三百
			firstLayout.setBackgroundResource(R.drawable.bg_charge_item_normal);
			secondLayout.setBackgroundResource(R.drawable.bg_charge_item_normal);
			thirdLayout.setBackgroundResource(R.drawable.bg_charge_item_normal);
			forthLayout.setBackgroundResource(R.drawable.bg_charge_item_normal);
			fifthLayout.setBackgroundResource(R.drawable.bg_charge_item_selected);
			sixthLayout.setBackgroundResource(R.drawable.bg_charge_item_normal);
		} else if ("sixth".equals(select)) { // 五百
			firstLayout.setBackgroundResource(R.drawable.bg_charge_item_normal);
			secondLayout.setBackgroundResource(R.drawable.bg_charge_item_normal);
			thirdLayout.setBackgroundResource(R.drawable.bg_charge_item_normal);
			forthLayout.setBackgroundResource(R.drawable.bg_charge_item_normal);
			fifthLayout.setBackgroundResource(R.drawable.bg_charge_item_normal);
			sixthLayout.setBackgroundResource(R.drawable.bg_charge_item_selected);
		} else { // 其他
			firstLayout.setBackgroundResource(R.drawable.bg_charge_item_normal);
			secondLayout.setBackgroundResource(R.drawable.bg_charge_item_normal);
			thirdLayout.setBackgroundResource(R.drawable.bg_charge_item_normal);
			forthLayout.setBackgroundResource(R.drawable.bg_charge_item_normal);
			fifthLayout.setBackgroundResource(R.drawable.bg_charge_item_normal);
			sixthLayout.setBackgroundResource(R.drawable.bg_charge_item_normal);
		}
	}

	private void openPaymentSort(String key, String code) {
		// The amount travels as text under the given key. Every call site passes "money", which
		// PaymentSortActivity reads back with getStringExtra.
		Intent intent = new Intent(this, PaymentSortActivity.class);
		intent.putExtra(key, code);
		startActivity(intent);
	}

	private void bindListeners() {
		firstLayout.setOnClickListener(this);
		secondLayout.setOnClickListener(this);
		thirdLayout.setOnClickListener(this);
		forthLayout.setOnClickListener(this);
		fifthLayout.setOnClickListener(this);
		sixthLayout.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		// The amount field gets a touch listener, not a click listener, so touching it only clears
		// the tile selection and does not reach onClick.
		amountEdit.setOnTouchListener(new AmountTouchListener(this));
	}

	private void requestFirstRechargeGift() {
		// The activity is the holder and 0 the scheduler type. The answer arrives in
		// FirstRechargeCallback.handler.
		getModel(ActivityListModel.class).getFRGiftInfo(new FirstRechargeCallback(this, this, 0));
	}

	/*****************************************************************
	 * static method
	 *****************************************************************/
	public static void startSelf(Context context) {
		context.startActivity(new Intent(context, ChargeActivity.class));
	}

	/*****************************************************************
	 * interface
	 *****************************************************************/
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 101 is acted on, whatever the request code, and it closes the charge
		// screen.
		super.onActivityResult(requestCode, resultCode, data);
		switch (resultCode) {
		case 101:
			finish();
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.charge_layout:			// 充值1元
			// Each tile empties the typed amount first, so the field never shows a value that
			// differs from the chosen tile.
			amountEdit.setText("");
			showTab("first");
			openPaymentSort("money", "1");
			break;
		case R.id.charge_ten_layout:		// 充值10元
			amountEdit.setText("");
			showTab("second");
			openPaymentSort("money", "10");
			break;
		case R.id.charge_fifty_layout:		// 充值50元
			amountEdit.setText("");
			showTab("third");
			openPaymentSort("money", "50");
			break;
		case R.id.charge_hundred_layout:	// 充值100元
			amountEdit.setText("");
			showTab("forth");
			openPaymentSort("money", "100");
			break;
		case R.id.charge_three_layout:		// 充值300元
			amountEdit.setText("");
			showTab("fifth");
			openPaymentSort("money", "300");
			break;
		case R.id.charge_five_layout:		// 充值500元
			amountEdit.setText("");
			showTab("sixth");
			openPaymentSort("money", "500");
			break;
		case R.id.charge_amount_confirm_btn:// 充值输入金额
			// Typed input must pass three checks in order: it is non-empty after trim, the parsed
			// value is above zero, and the first digit is not zero. For example, "0" gets 无法进行充值,
			// "05" or a text that is no whole number in int range ("5.5") gets 金额格式错误, and "5"
			// opens the chooser with "5".
			if (!TextUtils.isEmpty(amountEdit.getText().toString().trim())) {
				try {
					// Integer.parseInt throws NumberFormatException for text with a decimal point
					// or for numbers beyond int range, and the catch below turns that into the
					// format toast.
					if (Integer.parseInt(amountEdit.getText().toString().trim()) > 0) {
						if (Integer.parseInt(amountEdit.getText().toString().trim()
								.substring(0, 1)) != 0) {
							openPaymentSort("money", amountEdit.getText()
									.toString().trim());
						} else {
							showToast("金额格式错误");
						}
					} else {
						showToast("无法进行充值");
					}
				} catch (NumberFormatException e) {
					showToast("金额格式错误");
				}
			} else {
				showToast("请输入金额");
			}
			break;
		}
		// No registered click listener has the amount field's id, so the "recharge_confirm" census
		// event is logged for every tile and confirm click, including a typed amount that fails
		// the checks.
		if (v.getId() != R.id.charge_amount_edt) {
			Utils_CensusBAndU //
					.censusBAndU(this, "recharge_confirm");
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.charge_view);
		initViews();
		bindListeners();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-read on each resume so that a balance changed during payment shows on return. When
		// the user info is null, both text views keep their earlier text.
		userBean = getModel(UserModel.class).getUserInfo();
		if (userBean != null) {
			userIdView.setText(userBean.userId);
			if (!"0".equals(userBean.money)) {
				moneyView.setText(userBean.money);
			} else {
				moneyView.setText("0");
			}
		}
	}

	/** Touching the amount field clears the chosen amount tile. */
	static class AmountTouchListener implements View.OnTouchListener {
		private final ChargeActivity activity;

		AmountTouchListener(ChargeActivity activity) {
			this.activity = activity;
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Returning false lets the EditText still handle the touch itself, so it still takes
			// focus and the cursor.
			activity.showTab("other");
			return false;
		}
	}

	/** The first-recharge gifts (the "result" list, or the list itself): the first one is shown. */
	static class FirstRechargeCallback extends VLAsyncHandler<String> {
		private final ChargeActivity activity;

		/**
		 * The holder and the scheduler type are handed to VLAsyncHandler unchanged.
		 */
		FirstRechargeCallback(ChargeActivity activity, Object holder, int schedulerType) {
			super(holder, schedulerType);
			this.activity = activity;
		}

		@Override
		protected void handler(boolean succeed) {
			JSONArray array = null;
			// Accepts two answer shapes. Text that starts with "[" after trimming is parsed as the
			// array itself, for example "[{...}]". Anything else is read as an object whose
			// "result" member is the array, for example {"result":[{...}]}.
			if (succeed && getResult() != null) {
				array = getResult().trim().startsWith("[") ? JsonParseUtils.getJSONArray(getResult())
						: JsonParseUtils.getJSONArray(JsonParseUtils.getJSONObject(getResult()), "result");
			}
			List<FirstRechargeReward> rewards = array == null ? null
					: JsonParseUtils.parseJsonArray2List(array, FirstRechargeReward.class);
			// Four awards are required because showFirstRechargeReward fills exactly four slots by
			// index. A failed request, an empty list or a short award list hides the panel
			// instead.
			if (rewards == null || rewards.isEmpty() || rewards.get(0).awards == null || rewards.get(0).awards.size() < 4) {
				activity.firstRechargeLayout.setVisibility(View.GONE);
			} else {
				activity.showFirstRechargeReward(rewards.get(0));
			}
		}
	}
}
