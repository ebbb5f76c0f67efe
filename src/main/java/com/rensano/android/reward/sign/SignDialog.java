/*
 * Shows the sign-in dialog: it inflates its own view, loads the current sign-in state when a user
 * is logged in, and lets the user sign in from its button. SignInfoCallback receives the state and
 * fills the day-count text, the button state and the grid of continuous-sign prizes. A button tap
 * goes through doSign. A logged-out user gets the dialog cancelled and the caller's listener run;
 * a logged-in user triggers SignModel.sign, whose map result SignResultCallback hands to
 * showGiftDialog. That second popup lists the gifts won, and its button closes both dialogs.
 */
package com.rensano.android.reward.sign;

import android.app.Dialog;
import android.widget.Toast;
import com.android.frame.VLAsyncHandler;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.android.frame.utils.VLDensityUtils;
import com.brarario.android.vl.VLListView;
import com.rensano.android.R;
import com.rensano.android.app.Xiu8Application;
import com.rensano.android.components.Xiu8DialogComponents;
import com.rensano.android.user.UserModel;

import java.util.HashMap;
import java.util.List;

public class SignDialog extends Xiu8DialogComponents{
	/**
	 * Fetched in initData after the views exist; every server call in this class goes through it.
	 */
	private SignModel signModel;
	//签到天数文本
	private TextView signDaysText;
	//签到按钮
	private Button signButton;
	//签到礼物列表
	GridView giftGrid;
	//未登录时点击签到的回调
	private View.OnClickListener listener;
	//签到礼物弹出框
	private VLListView giftList;
	//明日礼物数据
	List<SignGiftBean> tomorrowGifts;
	
	/**
	 * Uses the given theme and sets no logged-out listener, so doSign then only cancels the
	 * dialog.
	 */
	public SignDialog(Context context, int theme) {
		super(context,theme);
		initData();
	}
	
	/**
	 * The listener is kept for doSign, which calls it with a null view when a logged-out user taps
	 * sign.
	 */
	public SignDialog(Context context,View.OnClickListener listener){
		super(context);
		this.listener = listener;
		initData();
	}
	
	/**
	 * Appends the prefix, the day count and the suffix, with a colored span over the count only:
	 * the span starts at the prefix length and ends after the count's length, so a count of "12"
	 * is covered as the two characters after the prefix.
	 */
	private String buildDaysText(String days){
		SpannableStringBuilder builder = new SpannableStringBuilder();
		String header = "您已经连续签到";
		builder.append(header);
		//前景色
		ForegroundColorSpan redSpan = new ForegroundColorSpan(0xfffe49ad);
		builder.append(days);
		//设置前景色
		builder.setSpan(redSpan, header.length(), header.length() + days.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		builder.append("天");
		return builder.toString();
	}
	
	/**
	 * The views are built first because the sign-info callback writes into them; the state is
	 * requested only when UserModel reports a logged-in user, so a logged-out dialog keeps its
	 * layout defaults.
	 */
	private void initData(){
		initView();
		signModel = Xiu8Application.instance().getModel(SignModel.class);
		if(Xiu8Application.instance().getModel(UserModel.class).getUserInfo()!=null){
			loadSignInfo();
		}
	}
	
	/**
	 * Any didSign other than 0 counts as signed: the button takes its done background and is
	 * disabled, so it cannot sign twice.
	 */
	private void updateSignState(SignBean sign){
		signDaysText.setText(buildDaysText(sign.continuDay+""));
		//今天未签到，显示可点击签到按钮
		if(sign.didSign == 0){
			signButton.setText("签到");
			signButton.setEnabled(true);
			signButton.setBackgroundResource(R.drawable.sign_button_bg);
		}else{//已签到
			signButton.setText("今日已签");
			signButton.setBackgroundResource(R.drawable.sign_done_button_bg);
			signButton.setEnabled(false);
		}
	}
	
	/**
	 * Builds the gift popup from the sign result map. Day gifts go two per row, so five gifts give
	 * rows (0,1), (2,3) and (4,null), then a divider row. Extra and big gifts add one row each; a
	 * 'none' row appears only when one of those lists is empty and the other is absent. The map
	 * must hold an Integer under totalSign, since it is unboxed without a check.
	 */
	@SuppressLint("InflateParams")
	private void showGiftDialog(HashMap<String, Object> map){
		List<SignGiftBean> dayGifts = (List<SignGiftBean>) map.get("dayGift");
		List<SignGiftBean> extraGifts = (List<SignGiftBean>) map.get("extraGift");
		List<SignGiftBean> bigGiftList = (List<SignGiftBean>) map.get("bigGiftList");
		SignBean signBean = (SignBean) map.get("signBean");
		int totalSign = (Integer) map.get("totalSign");
		tomorrowGifts = (List<SignGiftBean>) map.get("tommorowGiftList");
		AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
		View layout = LayoutInflater.from(getContext()).inflate(R.layout.sign_dlg_main, null);
		// 领取礼物按钮
		Button likeButton = (Button)layout.findViewById(R.id.sign_dlg_like_button);
		giftList = (VLListView)layout.findViewById(R.id.sign_dlg_gift_list);
		giftList.listView().setDivider(null);
		giftList.listView().setSelector(android.R.color.transparent);
		giftList.dataClear();
		if(dayGifts!=null){
			for(int i=0;i<dayGifts.size();i+=2){
				SignDayGiftType.SignGiftData signGiftData = new SignDayGiftType.SignGiftData();
				signGiftData.mLeftBean = i<dayGifts.size()?dayGifts.get(i):null;
				signGiftData.mRightBean = i+1<dayGifts.size()?dayGifts.get(i+1):null;
				giftList.dataAddTail(SignDayGiftType.class, signGiftData);
			}
			LineType.LineTypeData lineType = new LineType.LineTypeData();
			giftList.dataAddTail(LineType.class, lineType);
		}
		if(extraGifts!=null){
			if(extraGifts.size()==0&&bigGiftList==null){
				NoneTextType.NoneTypeData noneTypeData = new NoneTextType.NoneTypeData();
				giftList.dataAddTail(NoneTextType.class, noneTypeData);
			}else{
				for(int i=0;i<extraGifts.size();i++){
					SignExtraGiftType.SignExtraGiftData extraGiftData = new SignExtraGiftType.SignExtraGiftData();
					extraGiftData.mSignBean = extraGifts.get(i);
					giftList.dataAddTail(SignExtraGiftType.class, extraGiftData);
				}
			}
		}
		if(bigGiftList!=null){
			if(bigGiftList.size()==0&&extraGifts==null){
				NoneTextType.NoneTypeData noneTypeData = new NoneTextType.NoneTypeData();
				giftList.dataAddTail(NoneTextType.class, noneTypeData);
			}else{
				for(int i=0;i<bigGiftList.size();i++){
					SignExtraGiftType.SignExtraGiftData extraGiftData = new SignExtraGiftType.SignExtraGiftData();
					extraGiftData.mSignBean = bigGiftList.get(i);
					giftList.dataAddTail(SignExtraGiftType.class, extraGiftData);
				}
			}
		}
		giftList.dataCommit(VLListView.VLListCommitKeepPosition);
		final AlertDialog dialog = builder.create();
		// 弹出框
		dialog.show();
		// The window exists only after show(); the layout is set afterwards because AlertDialog
		// installs its own content on first show and would replace a view set earlier.
		Window window = dialog.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		params.width = WindowManager.LayoutParams.WRAP_CONTENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setContentView(layout);
		window.setAttributes(params);
    	window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
		likeButton.setOnClickListener(new GiftDialogConfirmListener(SignDialog.this, dialog, totalSign));
		// Refreshes the main dialog with the state returned by the sign call, so the button
		// switches to its signed form.
		if(signBean!=null){
			updateSignState(signBean);
		}
	}
	
	/**
	 * Inflates the body and wires the sign button; it runs before any load, so the callbacks
	 * always find these views.
	 */
	@SuppressLint("InflateParams")
	private void initView(){
		View v = LayoutInflater.from(getContext()).inflate(R.layout.sign_dlg, null);
		signDaysText = (TextView)v.findViewById(R.id.sign_dlg_days_text);
		signButton = (Button)v.findViewById(R.id.sign_dlg_sign_btn);
		signButton.setOnClickListener(new SignButtonListener(SignDialog.this));
		giftGrid = (GridView)v.findViewById(R.id.sign_dlg_gift_grid);
		setContentView(v);
	}
	
	private void loadSignInfo(){
		signModel.getSignInfo(new SignInfoCallback(this, this, 0));
	}
	
	/**
	 * Login is checked at tap time: without a user the dialog is cancelled before the listener
	 * runs; with one the sign request is sent.
	 */
	final void doSign(){
		if(Xiu8Application.instance().getModel(UserModel.class).getUserInfo() == null){
			cancel();
			if(listener != null){
				listener.onClick(null);
			}
		}else{
			signModel.sign(new SignResultCallback(this, this, 0));
		}
	}
	
	public static void startSelf(Context context,View.OnClickListener listener){
		new SignDialog(context,listener).show();
	}

	/**
	 * Passes fullscreen as true whatever the caller asked, then sets the width to nineteen
	 * twentieths of the screen, e.g. 1080 px gives 1026 px, with the height wrapping the content.
	 */
	@Override
	public void configAttrs(WindowManager.LayoutParams attrs, Window window, boolean fullscreen) {
		super.configAttrs(attrs, window, true);
		window.setLayout((VLDensityUtils.getScreenWidth() * 19) / 20, WindowManager.LayoutParams.WRAP_CONTENT);
	}

	/** The sign-in state: the day count and button, and the gifts of the coming days. */
	static class SignInfoCallback extends VLAsyncHandler<Object> {
		private final SignDialog dialog;

		SignInfoCallback(SignDialog dialog, Object holder, int schedulerType) {
			super(holder, schedulerType);
			this.dialog = dialog;
		}

		/**
		 * On failure the dialog keeps its defaults; on success the prize grid is filled only when
		 * continuePrizes is present.
		 */
		@Override
		protected void handler(boolean succeed) {
			if (!succeed) {
				return;
			}
			SignBean sign = (SignBean) getResult();
			dialog.updateSignState(sign);
			if (sign.continuePrizes != null) {
				dialog.giftGrid.setAdapter(new SignGiftAdapter(dialog.getContext(), sign.continuePrizes));
			}
		}
	}

	/** Signed in: the gifts are shown in the gift dialog; else why not. */
	static class SignResultCallback extends VLAsyncHandler<Object> {
		private final SignDialog dialog;

		SignResultCallback(SignDialog dialog, Object holder, int schedulerType) {
			super(holder, schedulerType);
			this.dialog = dialog;
		}

		/**
		 * A successful result is the map read by showGiftDialog; on failure the handler's error
		 * message is shown as a short toast.
		 */
		@Override
		@SuppressWarnings("unchecked")
		protected void handler(boolean succeed) {
			if (succeed) {
				dialog.showGiftDialog((HashMap<String, Object>) getResult());
			} else {
				Toast.makeText(dialog.getContext(), getErrorMessage(), Toast.LENGTH_SHORT).show();
			}
		}
	}

	/** The sign button. */
	static class SignButtonListener implements View.OnClickListener {
		private final SignDialog dialog;

		SignButtonListener(SignDialog dialog) {
			this.dialog = dialog;
		}

		@Override
		public void onClick(View v) {
			dialog.doSign();
		}
	}

	/** The gift dialog's button closes it and the sign dialog. */
	static class GiftDialogConfirmListener implements View.OnClickListener {
		private final SignDialog signDialog;
		private final Dialog dialog;
		private final int totalSign;

		GiftDialogConfirmListener(SignDialog signDialog, Dialog dialog, int totalSign) {
			this.signDialog = signDialog;
			this.dialog = dialog;
			this.totalSign = totalSign;
		}

		@Override
		public void onClick(View v) {
			dialog.dismiss();
			signDialog.dismiss();
		}
	}
}
