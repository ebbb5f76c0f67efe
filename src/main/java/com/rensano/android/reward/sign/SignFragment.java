/*
 * Drives the sign-in page inside a pager. After the activity is created it binds the views, adds a
 * calendar card and requests the sign-in state, which SignInfoFragmentCallback passes to
 * showSignInfo. Signing in, from the sign button or a tap on today, and opening the
 * full-attendance bag both go through SignModel and end in FragmentSignResultCallback, which shows
 * the gift popup. The popup stores tomorrow's gifts in a field and then reruns showSignInfo, which
 * reads that field, so tomorrow's gifts appear only after a sign or bag result has set it. A
 * logged-out user gets a login dialog instead of a request.
 */
package com.rensano.android.reward.sign;

import android.app.Dialog;
import android.widget.Toast;
import com.android.frame.VLAsyncHandler;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brarario.android.vl.VLComponentUtils;
import com.android.frame.utils.VLDensityUtils;
import com.brarario.android.vl.VLFragmentInPager;
import com.brarario.android.vl.VLListView;
import com.rensano.android.R;
import com.rensano.android.app.Xiu8ImageUrlUtils;
import com.rensano.android.dialog.DialogUtils;
import com.rensano.android.reward.calendar.CalendarCardView;
import com.rensano.android.reward.calendar.DateUtils;
import com.rensano.android.user.UserModel;

import java.util.HashMap;
import java.util.List;

/**
 * 签到主界面
 *
 */
public class SignFragment extends VLFragmentInPager {

	/**
	 * 日历容器
	 */
	private LinearLayout calendarContainer;
	/**
	 * 日期文本
	 */
	private TextView dateText;
	/**
	 * 签到天数
	 */
	private TextView continuDayText;
	/**
	 * 签到模型类
	 */
	private SignModel signModel;
	/**
	 * 签到按钮
	 */
	private Button signButton;
	/**
	 * 明日礼物容器
	 */
	private LinearLayout tomorrowContainer;
	/**
	 * 明日礼物图标容器
	 */
	private LinearLayout giftIconContainer;
	/**
	 * 连续签到天数进度条
	 */
	private ProgressBar progressBar;
	/**
	 * 连续签到剩余天数文本
	 */
	private TextView remainDaysText;
	/**
	 * 开启礼包按钮
	 */
	Button openBagButton;
	/**
	 * 已领取按钮
	 */
	Button receivedButton;
	/**
	 * 签到礼物列表
	 */
	VLListView giftListView;
	/**
	 * 签到礼物弹出框
	 */
	private VLListView dialogListView;
	/**
	 * 明日礼物数据
	 */
	List<SignGiftBean> tomorrowGifts;
	//用户模型类
	private UserModel userModel;
	//根布局
	private LinearLayout rootLayout;
	
	/**
	 * The models are fetched here, so they exist before any view does; newInstance relies on this
	 * no-argument form.
	 */
	public SignFragment(){
		signModel = SignFragment.this.getModel(SignModel.class);
		userModel = SignFragment.this.getModel(UserModel.class);
	}
	
	/**
	 * 刷新签到信息
	 */
	private void loadSignInfo() {
		// The result arrives in SignInfoFragmentCallback, which acts only on success.
		signModel.getSignInfo(new SignInfoFragmentCallback(this, this, 0));
	}
	
	/**
	 * 展示签到信息
	 * @param signInfo
	 */
	private void showSignInfo(SignBean signInfo){
		// A null state leaves every view unchanged.
		if(signInfo==null){
			return;
		}
		//更新日历日期
		String dateKey = String.valueOf(signInfo.dateKey);
		// dateKey is read as eight digits: the first four are the year, the next two the month and
		// the last two the day; a shorter key makes substring throw.
		String year = dateKey.substring(0, 4);
		String month = dateKey.substring(4, 6);
		String day = dateKey.substring(6, 8);
		dateText.setText(year+"年"+month+"月"+day+"日");
		int continuDay = signInfo.continuDay;
		continuDayText.setText(String.valueOf(signInfo.continuDay));
		// The month length for the parsed year and month serves as the last milestone.
		int totalDays = DateUtils.getMonthDays(Integer.valueOf(year), Integer.valueOf(month));
		// Progress and remaining days follow milestones at 3, 5, 7, 15 and 25 days and then the
		// month's end, and the remaining text counts down to the next milestone. For example, 4
		// days gives progress 35 and 5-4 = 1 remaining, while 15 gives 70 and 25-15 = 10. A count
		// above the month length matches no branch, so both views keep their previous values.
		if(continuDay == 0){
			progressBar.setProgress(0);
			remainDaysText.setText("3");
		}else if(continuDay == 1){
			progressBar.setProgress(14);
			remainDaysText.setText(String.valueOf(3-continuDay));
		}else if(continuDay == 2){
			remainDaysText.setText(String.valueOf(3-continuDay));
			progressBar.setProgress(21);
		}else if(continuDay == 3){
			progressBar.setProgress(28);
			remainDaysText.setText(String.valueOf(5-continuDay));
		}else if(continuDay == 4){
			remainDaysText.setText(String.valueOf(5-continuDay));
			progressBar.setProgress(35);
		}else if(continuDay == 5){
			progressBar.setProgress(42);
			remainDaysText.setText(String.valueOf(7-continuDay));
		}else if(continuDay == 6){
			remainDaysText.setText(String.valueOf(7-continuDay));
			progressBar.setProgress(50);
		}else if(continuDay == 7){
			progressBar.setProgress(56);
			remainDaysText.setText(String.valueOf(15-continuDay));
		}else if(continuDay > 7 && continuDay < 15){
			remainDaysText.setText(String.valueOf(15-continuDay));
			progressBar.setProgress(64);
		}else if(continuDay == 15){
			progressBar.setProgress(70);
			remainDaysText.setText(String.valueOf(25-continuDay));
		}else if(continuDay > 15 && continuDay < 25){
			remainDaysText.setText(String.valueOf(25-continuDay));
			progressBar.setProgress(78);
		}else if(continuDay == 25){
			progressBar.setProgress(84);
			remainDaysText.setText(String.valueOf(totalDays-continuDay));
		}else if(continuDay > 25 && continuDay < totalDays){
			progressBar.setProgress(92);
			remainDaysText.setText(String.valueOf(totalDays-continuDay));
		}else if(continuDay == totalDays){
			progressBar.setProgress(100);
			remainDaysText.setText(String.valueOf(totalDays-continuDay));
		}
		//更新签到按钮
		if(signInfo.didSign==0){//未签到
			signButton.setVisibility(View.VISIBLE);
			// The listener is set again on each refresh and replaces the previous one.
			signButton.setOnClickListener(new FragmentSignListener(SignFragment.this));
		}else{//已签到，显示明日礼物
			signButton.setVisibility(View.GONE);
			if(tomorrowGifts!=null && tomorrowGifts.size() > 0){
				tomorrowContainer.setVisibility(View.VISIBLE);
				showTomorrowGifts(tomorrowGifts);
			}
		}
		//更新礼包按钮
		if(signInfo.bagStatus==0){
			receivedButton.setVisibility(View.GONE);
			openBagButton.setVisibility(View.GONE);
		}else if(signInfo.bagStatus==1){//已领取
			receivedButton.setVisibility(View.VISIBLE);
			openBagButton.setVisibility(View.GONE);
			receivedButton.setText("已领取");
		}else if(signInfo.bagStatus==2){//未领取
			receivedButton.setVisibility(View.GONE);
			openBagButton.setVisibility(View.VISIBLE);
			openBagButton.setOnClickListener(new BagOpenListener(SignFragment.this));
		}
	}
	
	/**
	 * Builds the gift popup from a sign or bag result map. Day gifts go two per row followed by a
	 * divider, and extra and big gifts get one row each; a 'none' row appears only when one of
	 * those lists is empty and the other is absent. The tomorrow list and totalSign are optional
	 * here: tomorrowGifts keeps its old value when the key is missing, and totalSign defaults to
	 * 0.
	 */
	@SuppressLint("InflateParams")
	private void showGiftDialog(HashMap<String, Object> map){
		List<SignGiftBean> dayGifts = (List<SignGiftBean>) map.get("dayGift");
		List<SignGiftBean> extraGifts = (List<SignGiftBean>) map.get("extraGift");
		List<SignGiftBean> bigGiftList = (List<SignGiftBean>) map.get("bigGiftList");
		if(map.containsKey("tommorowGiftList")){
			tomorrowGifts = (List<SignGiftBean>) map.get("tommorowGiftList");
		}
		SignBean signBean = (SignBean) map.get("signBean");
		int totalSign = 0;
		if(map.containsKey("totalSign")){
			totalSign = (Integer) map.get("totalSign");
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		View layout = LayoutInflater.from(getActivity()).inflate(R.layout.sign_dlg_main, null);
		// 领取礼物按钮
		Button likeButton = (Button)layout.findViewById(R.id.sign_dlg_like_button);
		dialogListView = (VLListView)layout.findViewById(R.id.sign_dlg_gift_list);
		dialogListView.listView().setDivider(null);
		dialogListView.listView().setSelector(android.R.color.transparent);
		dialogListView.dataClear();
		if(dayGifts!=null){
			// Steps by two, so with three gifts the rows are (0,1) and (2,null).
			for(int i=0;i<dayGifts.size();i+=2){
				SignDayGiftType.SignGiftData signGiftData = new SignDayGiftType.SignGiftData();
				signGiftData.mLeftBean = i<dayGifts.size()?dayGifts.get(i):null;
				signGiftData.mRightBean = i+1<dayGifts.size()?dayGifts.get(i+1):null;
				dialogListView.dataAddTail(SignDayGiftType.class, signGiftData);
			}
			LineType.LineTypeData lineType = new LineType.LineTypeData();
			dialogListView.dataAddTail(LineType.class, lineType);
		}
		if(extraGifts!=null){
			if(extraGifts.size()==0&&bigGiftList==null){
				NoneTextType.NoneTypeData noneTypeData = new NoneTextType.NoneTypeData();
				dialogListView.dataAddTail(NoneTextType.class, noneTypeData);
			}else{
				for(int i=0;i<extraGifts.size();i++){
					SignExtraGiftType.SignExtraGiftData extraGiftData = new SignExtraGiftType.SignExtraGiftData();
					extraGiftData.mSignBean = extraGifts.get(i);
					dialogListView.dataAddTail(SignExtraGiftType.class, extraGiftData);
				}
			}
		}
		if(bigGiftList!=null){
			if(bigGiftList.size()==0&&extraGifts==null){
				NoneTextType.NoneTypeData noneTypeData = new NoneTextType.NoneTypeData();
				dialogListView.dataAddTail(NoneTextType.class, noneTypeData);
			}else{
				for(int i=0;i<bigGiftList.size();i++){
					SignExtraGiftType.SignExtraGiftData extraGiftData = new SignExtraGiftType.SignExtraGiftData();
					extraGiftData.mSignBean = bigGiftList.get(i);
					dialogListView.dataAddTail(SignExtraGiftType.class, extraGiftData);
				}
			}
		}
		dialogListView.dataCommit(VLListView.VLListCommitKeepPosition);
		final AlertDialog dialog = builder.create();
		// 弹出框
		dialog.show();
		// The content is set only after show(), since AlertDialog builds its own content on first
		// show and would replace a layout set earlier.
		Window window = dialog.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		params.width = WindowManager.LayoutParams.WRAP_CONTENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setContentView(layout);
		window.setAttributes(params);
    	window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
		likeButton.setOnClickListener(new GiftDialogButtonListener(SignFragment.this, dialog, totalSign));
		// Rerunning showSignInfo after tomorrowGifts is updated is what makes tomorrow's gifts
		// appear when the returned state counts as signed.
		if(signBean!=null){
			showSignInfo(signBean);
		}
	}
	
	/**
	 * 显示明日将要获得的礼物
	 * @param gifts
	 */
	private void showTomorrowGifts(List<SignGiftBean> gifts) {
		// Old icons are removed first, so repeated refreshes do not pile up icons.
		giftIconContainer.removeAllViews();
		for(int i=0; i<gifts.size(); i++){
			ImageView imageViwe = null;
			SignGiftBean signGift = gifts.get(i);
			// winType 3 is checked before giftType, so a full-attendance gift shows the promise
			// icon whatever its gift type. Remote images are created with two extra 25dp
			// dimensions; the drawable icons are not.
			if(signGift.winType == 3) {//全勤大礼
				imageViwe = VLComponentUtils.createImageView(getActivity(), R.drawable.sign_promise_gift_icon,
						VLDensityUtils.dip2px(10.0f), 0, 0, 0);
				giftIconContainer.addView(imageViwe);
			}else if(signGift.giftType == 1){
				imageViwe = VLComponentUtils.createImageView(getActivity(), Xiu8ImageUrlUtils.getGiftUrl(signGift.bigUrl),
						VLDensityUtils.dip2px(10.0f), 0, 0, 0, VLDensityUtils.dip2px(25.0f), VLDensityUtils.dip2px(25.0f));
				giftIconContainer.addView(imageViwe);
			}else if(signGift.giftType == 2){//座驾
				imageViwe = VLComponentUtils.createImageView(getActivity(), Xiu8ImageUrlUtils.getCarImage(signGift.giftId + ""),
						VLDensityUtils.dip2px(10.0f), 0, 0, 0, VLDensityUtils.dip2px(25.0f), VLDensityUtils.dip2px(25.0f));
				giftIconContainer.addView(imageViwe);
			}else if(signGift.giftType == 3){
				imageViwe = VLComponentUtils.createImageView(getActivity(), R.drawable.sign_halo_icon,
						VLDensityUtils.dip2px(10.0f), 0, 0, 0);
				giftIconContainer.addView(imageViwe);
			}else if(signGift.giftType == 4){
				imageViwe = VLComponentUtils.createImageView(getActivity(), R.drawable.sign_hat_icon,
						VLDensityUtils.dip2px(10.0f), 0, 0, 0);
				giftIconContainer.addView(imageViwe);
			}else if(signGift.giftType == 5){
				
			}
		}
	}
	
	/**
	 * Shared by the sign button and the calendar's today tap. Login is checked on each call, so a
	 * logged-out user sees the login dialog and no request is sent.
	 */
	final void onSignClick(){
		if(userModel.getUserInfo()==null){
			DialogUtils.createLoginDialog(getActivity()).show();
		}else{
			signModel.sign(new FragmentSignResultCallback(this, this, 0));
		}
	}
	
	/**
	 * 领取全勤礼包
	 */
	final void loadAttendencePackage(){
		// The result goes to AttendancePackageCallback, which handles it as a sign result and
		// opens the gift popup.
		signModel.getAttendencePackage(new AttendancePackageCallback(this, this, 0));
	}
	
	public static SignFragment newInstance() {
        return new SignFragment();
    }
	
	/**
	 * 初始化布局
	 */
	private void initView() {
		// Needs getView(), so it runs from onActivityCreated, after onCreateView has returned the
		// layout.
		calendarContainer = (LinearLayout) getView().findViewById(R.id.frg_calendar_container);
		dateText = (TextView)getView().findViewById(R.id.sign_date_text);
		continuDayText = (TextView)getView().findViewById(R.id.continu_day_text);
		remainDaysText = (TextView)getView().findViewById(R.id.remain_continu_days);
		signButton = (Button)getView().findViewById(R.id.do_sign_btn);
		openBagButton = (Button)getView().findViewById(R.id.open_bag_button);
		receivedButton = (Button)getView().findViewById(R.id.received_gift_button);
		progressBar = (ProgressBar)getView().findViewById(R.id.sign_progress_bar);
		giftListView = (VLListView)getView().findViewById(R.id.frg_sign_gift_list);
		giftIconContainer = (LinearLayout)getView().findViewById(R.id.tommorow_gift_list);
		tomorrowContainer = (LinearLayout)getView().findViewById(R.id.container_tomorrow_gift);
		//根布局抢占焦点
		rootLayout = (LinearLayout)getView().findViewById(R.id.sign_root_layout);
		// The root layout takes focus when the page opens, so no child view holds it.
		rootLayout.setFocusable(true);
		rootLayout.setFocusableInTouchMode(true);
		rootLayout.requestFocus();
		giftListView.listView().setDivider(null);
		giftListView.listView().setSelector(android.R.color.transparent);
		// The calendar reports taps through CalendarDateListener, which signs in only for today.
		CalendarCardView cardView = new CalendarCardView(getActivity(), new CalendarDateListener(this));
		calendarContainer.addView(cardView);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// A saved state flagged isConflict skips both view setup and loading, and the inflated
		// layout stays unbound.
		if (savedInstanceState != null && savedInstanceState.getBoolean("isConflict", false)) {
			return;
		}
		initView();
		//刷新签到信息
		loadSignInfo();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Only inflates the layout; binding waits for onActivityCreated.
		return inflater.inflate(R.layout.sign_frg_main, container, false);
	}

	/** The sign-in state is shown. */
	static class SignInfoFragmentCallback extends VLAsyncHandler<Object> {
		private final SignFragment fragment;

		SignInfoFragmentCallback(SignFragment fragment, Object holder, int schedulerType) {
			super(holder, schedulerType);
			this.fragment = fragment;
		}

		@Override
		protected void handler(boolean succeed) {
			// On failure the page stays as it was and no message is shown.
			if (succeed) {
				fragment.showSignInfo((SignBean) getResult());
			}
		}
	}

	/** Signed in (or the bag opened): the gifts are shown in the gift dialog; else why not. */
	static class FragmentSignResultCallback extends VLAsyncHandler<Object> {
		private final SignFragment fragment;

		FragmentSignResultCallback(SignFragment fragment, Object holder, int schedulerType) {
			super(holder, schedulerType);
			this.fragment = fragment;
		}

		@Override
		@SuppressWarnings("unchecked")
		protected void handler(boolean succeed) {
			// On success the result map goes to the popup; on failure the error message is shown
			// as a short toast on the fragment's activity.
			if (succeed) {
				fragment.showGiftDialog((HashMap<String, Object>) getResult());
			} else {
				Toast.makeText(fragment.getActivity(), getErrorMessage(), Toast.LENGTH_SHORT).show();
			}
		}
	}

	/** The full-attendance bag opened: handled as a sign-in is. */
	static class AttendancePackageCallback extends FragmentSignResultCallback {
		AttendancePackageCallback(SignFragment fragment, Object holder, int schedulerType) {
			super(fragment, holder, schedulerType);
		}
	}

	/** The sign button. */
	static class FragmentSignListener implements View.OnClickListener {
		private final SignFragment fragment;

		FragmentSignListener(SignFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onClick(View v) {
			fragment.onSignClick();
		}
	}

	/** The open-bag button. */
	static class BagOpenListener implements View.OnClickListener {
		private final SignFragment fragment;

		BagOpenListener(SignFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onClick(View v) {
			fragment.loadAttendencePackage();
		}
	}

	/** The gift dialog's button closes it. */
	static class GiftDialogButtonListener implements View.OnClickListener {
		private final SignFragment fragment;
		private final Dialog dialog;
		private final int totalSign;

		GiftDialogButtonListener(SignFragment fragment, Dialog dialog, int totalSign) {
			this.fragment = fragment;
			this.dialog = dialog;
			this.totalSign = totalSign;
		}

		@Override
		public void onClick(View v) {
			// Closes only the popup; the page stays, and showGiftDialog has already refreshed it.
			dialog.dismiss();
		}
	}

	/** A tap on today in the calendar signs in. */
	static class CalendarDateListener implements CalendarCardView.OnDateClickListener {
		private final SignFragment fragment;

		CalendarDateListener(SignFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onDateClick(int year, int month, int day, boolean today) {
			// Taps on any other date are ignored.
			if (today) {
				fragment.onSignClick();
			}
		}
	}
}
