/*
 * Renders rows of up to two owned cars for VLListView and handles their buttons. One button opens
 * a renewal dialog and fetches prices. The other switches the car into use behind a progress
 * dialog. The instance keeps shared state in fields: the context captured in onViewCreate, the
 * open dialog, its option views, selectedIndex and progressDialog. Its static nested handlers read
 * and write those fields. Renewal runs in this order: showRenewDialog builds the dialog with
 * options hidden, CarPriceCallback reveals one option per price, MyOnClickListener moves the
 * selection, and CarPriceClickListener buys and then broadcasts 983081 so CarActivity reloads.
 */
package com.rensano.android.user.car;

import android.widget.Toast;
import com.android.frame.VLAsyncHandler;
import com.rensano.android.user.UserBean;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.frame.VLApplication;
import com.android.frame.debug.VLDebug;
import com.brarario.android.vl.VLListView;
import com.rensano.android.R;
import com.rensano.android.app.Xiu8Application;
import com.rensano.android.app.Xiu8ImageLoaderModel;
import com.rensano.android.app.Xiu8ImageUrlUtils;
import com.rensano.android.census.Utils_CensusBAndU;
import com.rensano.android.dialog.DialogUtils;
import com.rensano.android.market.MarketModel;
import com.rensano.android.user.UserModel;
import com.rensano.android.user.utils.UserUtils;

import java.util.List;

public class CarType implements View.OnClickListener, VLListView.VLListViewType<CarType.CarTypeData> {

	/**
	 * Only the latest renewal dialog is kept here; cancel, confirm and a failed or empty price
	 * lookup all dismiss it through this field.
	 */
	AlertDialog renewDialog;
	/**
	 * Slots 0, 1 and 2 of the three option arrays match the 30-, 90- and 180-day controls that
	 * showRenewDialog fills in.
	 */
	private ImageView optionIcons[] = new ImageView[3];
	private TextView optionPrices[] = new TextView[3];
	private View optionViews[] = new View[3];
	private TextView confirmView;
	/**
	 * Indexes both the option arrays and the fetched price list; showRenewDialog resets it to 2
	 * each time a dialog opens.
	 */
	int selectedIndex = 2;
	TextView carNameView;
	MarketModel marketModel = VLApplication.instance().getModel(
			MarketModel.class);
	UserModel userModel = VLApplication.instance().getModel(UserModel.class);
	private Xiu8ImageLoaderModel imageLoader = VLApplication.instance()
			.getModel(Xiu8ImageLoaderModel.class);
	/**
	 * Set only in onViewCreate, so every click handler, toast and dialog depends on a row having
	 * been created first.
	 */
	Context context;
	/**
	 * Created in carEnableOrDisable and dismissed by CarEnableCallback when the switch request
	 * finishes.
	 */
	Dialog progressDialog;

	/**
	 * @param type
	 *            0代表30天， 1代表90天，2代表180天
	 */
	private void censusRenewDays(int type) {
		// Receives selectedIndex; any value other than 0, 1 or 2 records nothing.
		if (type == 0) {
			Utils_CensusBAndU.censusBAndU(context, "30_car_renew");
		} else if (type == 1) {
			Utils_CensusBAndU.censusBAndU(context, "90_car_renew");
		} else if (type == 2) {
			Utils_CensusBAndU.censusBAndU(context, "180_car_renew");
		}
	}

	/**
	 * @param view
	 *            根据此view的所需要设置的背景、字体颜色、点击响应事件
	 */
	private void setButtonStyle(Button view, int drawableId, int textColor,
			boolean clickable) {
		view.setBackgroundResource(drawableId);
		view.setTextColor(textColor);
		view.setClickable(clickable);
	}

	private void onRenewClick(CarBean carbean) {
		Utils_CensusBAndU.censusBAndU(context, "car_renew_click");
		// The dialog opens before the price request, so prices fill options that already exist
		// when the callback arrives.
		showRenewDialog(carbean);
		userModel.getCarPriceList(carbean.carId, new CarPriceCallback(
				CarType.this, context, 0));
	}

	/**
	 * @param bean
	 *            从bean中获取结束时间endTime
	 * @param tempTextView
	 *            设置“还有多少天过期”
	 * @param tempButton
	 *            设置“续费”，是否过期后，是否点击，背景等
	 */
	private void updateExpiryText(CarBean bean, TextView tempTextView,
			Button tempButton) {
		// Server time is used instead of the device clock, so the countdown does not depend on the
		// phone's own clock.
		long deltaTime = (Xiu8Application.getServerSystemCurrentTime());
		// Whole hours left, truncated. E.g. 50 h left gives the days text with 2 and an enabled
		// button, 30 h gives 1 day, 5 h gives the hours text, and 40 min gives 0, which counts as
		// expired.
		long time = (bean.endTime - deltaTime) / (60 * 60 * 1000);
		if (time > 24) {
			tempTextView.setText((bean.endTime - deltaTime) / (24 * 60 * 60
					* 1000)
					+ "天后过期");
			setButtonStyle(tempButton, R.drawable.test_car_infrom, Color.WHITE,
					true);

		} else if (time > 0 && time <= 24) {
			tempTextView.setText(time + "小时后过期");
			setButtonStyle(tempButton, R.drawable.test_car_infrom, Color.WHITE,
					true);

		} else {
			tempTextView.setText("座驾已经过期");

			// When expired, the button passed in turns unclickable. In onViewUpdate that is the
			// cell's use button.
			setButtonStyle(tempButton, R.drawable.test_car_on, Color.WHITE,
					false);
		}
	}

	/** 选择不同点价格列表 **/
	private void showPriceOptions(List<CarPriceBean> priceList) {
		if (optionViews != null) {
			// Shows one option per price, up to three. With 2 prices, the 30- and 90-day options
			// appear and the 180-day one stays hidden. selectedIndex is still 2 then, so confirm
			// asks the user to pick.
			int length = priceList.size();

			for (int i = 0; i < length && i < optionPrices.length; i++) {
				View tempView = optionViews[i];
				tempView.setVisibility(View.VISIBLE);
				optionPrices[i].setText(priceList.get(i).price + "秀币");
			}
			// The listener keeps this list, so selectedIndex maps straight to a price entry when
			// confirm is tapped.
			confirmView.setOnClickListener(new CarPriceClickListener(this,
					priceList));
			bindOptionSelectors(optionIcons, optionViews);
		}
	}

	private void bindOptionSelectors(ImageView[] cbOptions,
			View[] optionContainers) {

		int optionIndex = 0;
		int length = optionContainers.length;

		// Only the selected option gets the chosen icon here; the others keep whatever icon the
		// layout gives them.
		for (optionIndex = 0; optionIndex < length; optionIndex++) {
			if (optionIndex == selectedIndex) {
				cbOptions[optionIndex].setImageResource(R.drawable.test_car_choose);
			}
			final View optionContainer = optionContainers[optionIndex];
			// Every option shares one set of arrays, so any tap can reset the icons of all three
			// options.
			optionContainer.setOnClickListener(new MyOnClickListener(
					this, cbOptions, optionContainers));
		}
	}

	private void showRenewDialog(CarBean carBean) {
		// Each dialog starts with the last option, the 180-day one, selected.
		selectedIndex = 2;
		AlertDialog.Builder dialog = new AlertDialog.Builder(context);
		View contentView = LayoutInflater.from(context).inflate(
				R.layout.dialog_car_renew, null);
		carNameView = (TextView) contentView
				.findViewById(R.id.car_renew_carName);
		carNameView.setText(carBean.carName);

		optionIcons[0] = (ImageView) contentView
				.findViewById(R.id.car_price_type_center_box_30_day);
		optionIcons[1] = (ImageView) contentView
				.findViewById(R.id.car_price_type_center_box_90_day);
		optionIcons[2] = (ImageView) contentView
				.findViewById(R.id.car_price_type_center_box_180_day);
		optionPrices[0] = (TextView) contentView
				.findViewById(R.id.car_price_30_day);
		optionPrices[1] = (TextView) contentView
				.findViewById(R.id.car_price_90_day);
		optionPrices[2] = (TextView) contentView
				.findViewById(R.id.car_price_180_day);

		TextView optionText1 = (TextView) contentView
				.findViewById(R.id.car_price_type_center_30_day);
		TextView optionText2 = (TextView) contentView
				.findViewById(R.id.car_price_type_center_90_day);
		TextView optionText3 = (TextView) contentView
				.findViewById(R.id.car_price_type_center_180_day);
		optionText1.setText("30天");
		optionText2.setText("90天");
		optionText3.setText("180天");

		optionViews[0] = contentView.findViewById(R.id.car_price_type_30_day);
		optionViews[1] = contentView.findViewById(R.id.car_price_type_90_day);
		optionViews[2] = contentView.findViewById(R.id.car_price_type_180_day);

		/** 默认所有点价格不显示 **/
		for (int i = 0; i < optionViews.length; i++) {
			optionViews[i].setVisibility(View.INVISIBLE);
		}

		confirmView = (TextView) contentView
				.findViewById(R.id.car_renew_confirm_buy);
		TextView cancelView = (TextView) contentView
				.findViewById(R.id.common_dialog_trash_cancel);
		cancelView.setOnClickListener(new RenewDialogClickListener(this));
		contentView.findViewById(R.id.car_price_type_30_day);
		
		dialog.setView(contentView);
		// Closes a dialog that is still open before the field is pointed at the new one, which
		// would leave the old one out of reach.
		if (renewDialog != null) {
			renewDialog.dismiss();
		}
		renewDialog = dialog.create();
		renewDialog.show();

	}

	public void carEnableOrDisable(CarBean carBean, boolean isUse) {
		// The cast needs the captured context to be an Activity; the progress dialog stays up
		// until CarEnableCallback dismisses it.
		progressDialog = DialogUtils.showProgressDialog((Activity) context,
				"正在切换使用");
		Utils_CensusBAndU.censusBAndU(context, "use_car");
		progressDialog.show();
		userModel.setEnableCarAndDisableCar(carBean.carId, isUse,
				new CarEnableCallback(CarType.this, context, 0));
	}

	@Override
	public void onClick(View view) {

		// The CarBean was put in the tag by onViewUpdate; both cells' buttons lead to the same two
		// actions.
		CarBean carbean = (CarBean) view.getTag();
		switch (view.getId()) {

		case R.id.commonarlist_unitcar_button_lefta:
			/**多长时间过期，购买或续费*/
			onRenewClick(carbean);

			break;
		case R.id.commonarlist_unitcar_button_rightb:
			/** 启用座驾 **/
			if (!UserUtils.isFastClick()) {
				carEnableOrDisable(carbean, true);
			}

			break;
		case R.id.commonarlist_unit_button_lefta:
			onRenewClick(carbean);

			break;
		case R.id.commonarlist_unit_button_rightb:
			if (!UserUtils.isFastClick()) {
				carEnableOrDisable(carbean, true);
			}

			break;

		default:
			// Only the four button ids are wired to this listener in onViewCreate.
			VLDebug.logE("CarType-> Oclick() no Type");
			break;
		}
	}

	@Override
	public View onViewCreate(VLListView listView, int position,
			LayoutInflater inflater, ViewGroup parent, CarTypeData data) {

		Context context = listView.getContext();
		// Captures the list's context for the click handlers and dialogs that run later.
		this.context = context;
		CarViewHolder viewHolder = new CarViewHolder();
		View view = inflater.inflate(
				R.layout.viewtype_commonarlist_unitviewcar_single, parent,
				false);
		/** 座驾viewtype_commonarlist_unitviewcar_single 第一套 **/
		viewHolder.leftContainer = (RelativeLayout) view
				.findViewById(R.id.commonarlist_unitcar_showinfoa_left);
		// Both cells start visible; onViewUpdate hides a cell that has no car.
		viewHolder.leftContainer.setVisibility(View.VISIBLE);
		viewHolder.leftNameView = (TextView) view
				.findViewById(R.id.commonarlist_unitcar_textviewa_toptitle);
		viewHolder.leftImageView = (ImageView) view
				.findViewById(R.id.commonarlist_unitcar_showinfoa_image);
		/** 过期时间 */
		viewHolder.leftExpiryView = (TextView) view
				.findViewById(R.id.commonarlist_unitcar_textviewa_rightcenter);
		/** 价格 */
		viewHolder.leftPriceView = (TextView) view
				.findViewById(R.id.commonarlist_unitcar_textviewa_leftcenter);
		viewHolder.leftBuyButton = (Button) view
				.findViewById(R.id.commonarlist_unitcar_button_lefta);
		viewHolder.leftRenewButton = (Button) view
				.findViewById(R.id.commonarlist_unitcar_button_rightb);
		/** 座驾viewtype_commonarlist_unit 第二套 **/
		

		viewHolder.rightContainer = (RelativeLayout) view
				.findViewById(R.id.commonarlist_unitcar_showinfoa_right);
		viewHolder.rightContainer.setVisibility(View.VISIBLE);
		viewHolder.rightNameView = (TextView) view
				.findViewById(R.id.commonarlist_unit_textviewa_toptitle);
		viewHolder.rightImageView = (ImageView) view
				.findViewById(R.id.commonarlist_unit_showinfoa_image);
		/** 过期时间 */
		viewHolder.rightExpiryView = (TextView) view
				.findViewById(R.id.commonarlist_unit_textviewa_rightcenter);
		/** 价格 */
		viewHolder.rightPriceView = (TextView) view
				.findViewById(R.id.commonarlist_unit_textviewa_leftcenter);

		viewHolder.rightBuyButton = (Button) view
				.findViewById(R.id.commonarlist_unit_button_lefta);
		viewHolder.rightRenewButton = (Button) view
				.findViewById(R.id.commonarlist_unit_button_rightb);
		view.setTag(viewHolder);
		// Saves the layout's default text before onViewUpdate can replace it with the in-use text,
		// so a reused view can get that text back.
		viewHolder.leftRenewText = viewHolder.leftRenewButton.getText();
		viewHolder.rightRenewText = viewHolder.rightRenewButton.getText();
		// One listener serves all four buttons and tells them apart by view id in onClick.
		viewHolder.leftBuyButton.setOnClickListener(this);
		viewHolder.leftRenewButton.setOnClickListener(this);
		viewHolder.rightBuyButton.setOnClickListener(this);
		viewHolder.rightRenewButton.setOnClickListener(this);
		return view;
	}

	@Override
	public void onViewUpdate(VLListView listView, int position, View view,
			CarTypeData data, Object option) {

		CarViewHolder viewHolder = (CarViewHolder) view.getTag();
		CarBean leftbean = data.mLeftCar;
		CarBean rightbean = data.mRightCar;

//首套
		if (leftbean == null) {
			// INVISIBLE keeps the cell's space, so a lone last car stays in the left column at its
			// normal width.
			viewHolder.leftContainer.setVisibility(View.INVISIBLE);
		} else {
			viewHolder.leftContainer.setVisibility(View.VISIBLE);
			// The tags are how onClick finds which car a button belongs to.
			viewHolder.leftBuyButton.setTag(leftbean);
			viewHolder.leftRenewButton.setTag(leftbean);

			viewHolder.leftNameView.setText(leftbean.carName);
			VLDebug.logI("onViewUpdate()->" + leftbean.carId
					+ " leftbean.imagePath" + leftbean.imgPath);
			imageLoader.displayImage(
					Xiu8ImageUrlUtils.getCarImage("" + leftbean.carId),
					viewHolder.leftImageView);
			// Runs before the price and state checks, so the in-use styling below overrides the
			// expiry styling on the use button.
			updateExpiryText(leftbean, viewHolder.leftExpiryView,
					viewHolder.leftRenewButton);

			// A zero price disables the buy button and labels the car special; a negative price
			// changes neither.
			if (leftbean.price == 0) {
				setButtonStyle(viewHolder.leftBuyButton, R.drawable.test_car_on,
						Color.WHITE, false);
				viewHolder.leftPriceView.setText("特殊座驾");
			} else if (leftbean.price > 0) {
				setButtonStyle(viewHolder.leftBuyButton,
						R.drawable.test_car_open, Color.WHITE, true);
				viewHolder.leftPriceView.setText("价格：" + leftbean.price + "秀币");
			}
			// An in-use car gets a disabled use button with its own background and text color.
			// Otherwise only the text is restored, and background and clickability stay as
			// updateExpiryText set them.
			if (leftbean.state == 1) {
				viewHolder.leftRenewButton
						.setBackgroundResource(R.drawable.test_car_on);
				viewHolder.leftRenewButton
						.setTextColor(-16831);
				viewHolder.leftRenewButton.setText("使用中");
				viewHolder.leftRenewButton.setClickable(false);
			} else {
				viewHolder.leftRenewButton.setText(viewHolder.leftRenewText);
			}
		}
//次套
		if (rightbean == null) {
			// The right cell follows the same rules as the left one.
			viewHolder.rightContainer.setVisibility(View.INVISIBLE);
		} else {
			viewHolder.rightContainer.setVisibility(View.VISIBLE);
			viewHolder.rightBuyButton.setTag(rightbean);
			viewHolder.rightRenewButton.setTag(rightbean);

			viewHolder.rightNameView.setText(rightbean.carName);
			imageLoader.displayImage(
					Xiu8ImageUrlUtils.getCarImage("" + rightbean.carId),
					viewHolder.rightImageView);
			updateExpiryText(rightbean, viewHolder.rightExpiryView,
					viewHolder.rightRenewButton);
			// Same zero and positive price handling as the left cell.
			if (rightbean.price == 0) {
				setButtonStyle(viewHolder.rightBuyButton, R.drawable.test_car_on,
						Color.WHITE, false);
				viewHolder.rightPriceView.setText("特殊座驾");
			} else if (rightbean.price > 0) {
				setButtonStyle(viewHolder.rightBuyButton,
						R.drawable.test_car_open, Color.WHITE, true);
				viewHolder.rightPriceView.setText("价格：" + rightbean.price + "秀币");
			}
			// Same in-use override as the left cell.
			if (rightbean.state == 1) {
				viewHolder.rightRenewButton
						.setBackgroundResource(R.drawable.test_car_on);
				viewHolder.rightRenewButton
						.setTextColor(-16831);
				viewHolder.rightRenewButton.setText("使用中");
				viewHolder.rightRenewButton.setClickable(false);
			} else {
				viewHolder.rightRenewButton.setText(viewHolder.rightRenewText);
			}

		}

	}

	/** The views of a row's two car cells. */
	static class CarViewHolder {
		RelativeLayout leftContainer;
		TextView leftNameView;
		ImageView leftImageView;
		TextView leftExpiryView;
		TextView leftPriceView;
		Button leftBuyButton;
		Button leftRenewButton;
		RelativeLayout rightContainer;
		TextView rightNameView;
		ImageView rightImageView;
		TextView rightExpiryView;
		TextView rightPriceView;
		Button rightBuyButton;
		Button rightRenewButton;
		/**
		 * Default use-button texts, saved at creation for restoring after in-use rows are reused.
		 */
		CharSequence leftRenewText;
		CharSequence rightRenewText;
	}

	/** The car's prices fill the renewal dialog's options; none closes it and tells why. */
	static class CarPriceCallback extends VLAsyncHandler<List<CarPriceBean>> {
		private final CarType carType;

		CarPriceCallback(CarType carType, Context context, int schedulerType) {
			super(context, schedulerType);
			this.carType = carType;
		}

		@Override
		protected void handler(boolean succeed) {
			// Only a successful, non-empty result fills the options. A success with no prices and
			// a failure both close the dialog, with different toasts.
			if (succeed && getResult() != null && !getResult().isEmpty()) {
				carType.showPriceOptions(getResult());
			} else {
				carType.renewDialog.dismiss();
				Toast.makeText(carType.context, succeed ? "该座驾暂无续费价格" : getErrorMessage(), Toast.LENGTH_SHORT).show();
			}
		}
	}

	/** Renews the car for the chosen option's price; the car list reloads (message 983081). */
	static class CarPriceClickListener implements View.OnClickListener {
		private final CarType carType;
		private final List<CarPriceBean> priceList;

		CarPriceClickListener(CarType carType, List<CarPriceBean> priceList) {
			this.carType = carType;
			this.priceList = priceList;
		}

		@Override
		public void onClick(View v) {
			// Guards the case where fewer prices came back than the selected index, e.g. 2 prices
			// with the default index 2.
			if (carType.selectedIndex >= priceList.size()) {
				Toast.makeText(carType.context, "请选择续费天数", Toast.LENGTH_SHORT).show();
				return;
			}
			CarPriceBean price = priceList.get(carType.selectedIndex);
			// The option index is also the analytics bucket: 0, 1 and 2 stand for 30, 90 and 180
			// days.
			carType.censusRenewDays(carType.selectedIndex);
			// The dialog closes before the login check, so a missing user sees the login dialog
			// and the renewal dialog is gone.
			carType.renewDialog.dismiss();
			UserBean user = carType.userModel.getUserInfo();
			if (user == null) {
				DialogUtils.createLoginDialog(carType.context).show();
				return;
			}
			// The user id is stored as text and parsed to a long; quantity 1 and the chosen
			// offer's goodsId and price are sent.
			carType.marketModel.buyCar(Long.parseLong(user.userId), price.goodsId, 1, price.price,
					new VLAsyncHandler<Object>(carType.context, 0) {
						@Override
						protected void handler(boolean succeed) {
							Toast.makeText(carType.context, succeed ? "续费成功" : getErrorMessage(), Toast.LENGTH_SHORT).show();
							if (succeed) {
								// CarActivity reloads on this message, so the new expiry time
								// shows up.
								VLApplication.instance().broadcastMessage(983081, null, null);
							}
						}
					});
		}
	}

	/** Cancel closes the renewal dialog. */
	static class RenewDialogClickListener implements View.OnClickListener {
		private final CarType carType;

		RenewDialogClickListener(CarType carType) {
			this.carType = carType;
		}

		@Override
		public void onClick(View v) {
			carType.renewDialog.dismiss();
		}
	}

	/** The car is in use now: the car list reloads (message 983081); else why not. */
	static class CarEnableCallback extends VLAsyncHandler<Object> {
		private final CarType carType;

		CarEnableCallback(CarType carType, Context context, int schedulerType) {
			super(context, schedulerType);
			this.carType = carType;
		}

		@Override
		protected void handler(boolean succeed) {
			// Dismissed on success and failure alike, so the progress dialog never stays up once
			// the request returns.
			carType.progressDialog.dismiss();
			if (succeed) {
				// The reload lets onViewUpdate mark the newly used car.
				VLApplication.instance().broadcastMessage(983081, null, null);
			} else {
				Toast.makeText(carType.context, getErrorMessage(), Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * One list row; mRightCar is null for the last row when the car count is odd.
	 */
	public static class CarTypeData {
		public CarBean mLeftCar;
		public CarBean mRightCar;
	}

	/***
	 *
	 *续费天数选项的单选切换
	 */
	public static class MyOnClickListener implements View.OnClickListener {

		final CarType carType;

		public ImageView mCb[];

		public View mView[];

		public MyOnClickListener(CarType carType, ImageView mCb[], View mView[]) {
			this.carType = carType;
			this.mCb = mCb;
			this.mView = mView;
		}

		@Override
		public void onClick(View v) {
			// Tapping the option that is already selected does nothing.
			if (mView[carType.selectedIndex] != v && mView != null) {
				int length = mView.length;
				int optionIndex = 0;
				// Moves the checkmark: e.g. with 2 selected, tapping the 90-day view sets
				// selectedIndex to 1, gives icon 1 the chosen image and clears icons 0 and 2.
				for (optionIndex = 0; optionIndex < length; optionIndex++) {
					if (v == mView[optionIndex]) {
						carType.selectedIndex = optionIndex;
						mCb[optionIndex]
								.setImageResource(R.drawable.test_car_choose);
					} else {
						mCb[optionIndex]
								.setImageResource(R.drawable.test_car_unchoose);
					}
				}
			}

		}
	}
}
