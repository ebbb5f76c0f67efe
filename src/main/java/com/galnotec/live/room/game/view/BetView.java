/*
 * Shows one betting slot of the game: an item image with a title, the total amount bet on the slot
 * and the viewer's own bet. Amounts from ten thousand up are shortened to 万 units. Callers fill
 * the view through updateDoll, setTotalBetNumber and setMeBetNumber, and each amount hides its row
 * while it is zero or less. A tap on the bet area is forwarded to the BetAnimatorListener given to
 * setBetListener, and setEnableListener turns that tap on or off.
 */
package com.galnotec.live.room.game.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.galnotec.live.app.utils.AnimatorsUitls;
import com.galnotec.live.room.game.bean.BetBean;
import com.rensano.android.activity.R;

import java.text.DecimalFormat;

@NBSInstrumented
public class BetView extends LinearLayout implements View.OnClickListener,
		IBetView {
	private View rootView;

	private ImageView dollIcon;
	private View totalBetContainer;
	private TextView meBetText;
	private View meBetContainer;
	private TextView totalBetText;
	private TextView titleText;
	private LinearLayout betContainer;
	/**
	 * Receives taps on the bet area. It stays null until setBetListener is called, and taps are
	 * dropped while it is null.
	 */
	private BetAnimatorListener listener;
	private ImageView totalBetImage;
	private ImageView meBetImage;

	public BetView(Context context) {
		this(context, null);
	}

	public BetView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		// The layout is inflated first, because bindListeners needs betContainer to exist already.
		initViews();
		bindListeners();
	}

	private void initViews() {
		rootView = inflate(getContext(), R.layout.view_game_bet, this);
		dollIcon = (ImageView) rootView.findViewById(R.id.sendod_icon);
		totalBetContainer = rootView.findViewById(R.id.totalbetcontainer);
		meBetText = (TextView) rootView.findViewById(R.id.mebet);
		meBetContainer = rootView.findViewById(R.id.mebetcontainer);
		totalBetText = (TextView) rootView.findViewById(R.id.totalbet);
		titleText = (TextView) rootView.findViewById(R.id.bet_title);
		betContainer = (LinearLayout) rootView
				.findViewById(R.id.bet_container);
		totalBetImage = (ImageView) rootView.findViewById(R.id.totalbetimage);
		meBetImage = (ImageView) rootView.findViewById(R.id.mebetimage);
	}

	/**
	 * betContainer's layout params are cast to RelativeLayout params, so its parent in the layout
	 * has to be a RelativeLayout. The margin is in pixels.
	 */
	public void setLinearLayoutParams(int marginLeft) {
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) betContainer.getLayoutParams();
		layoutParams.leftMargin = marginLeft;
		betContainer.setLayoutParams(layoutParams);
	}

	private void bindListeners() {
		betContainer.setOnClickListener(this);
	}

	public View getIcon() {
		return dollIcon;
	}

	public ImageView getmBetIcon(){
		return totalBetImage;
	}

	public ImageView getmBetMeIcon(){
		return meBetImage;
	}

	@Override
	public void onClick(View view) {
		// The trace enter and exit calls bracket the handler, so the exit must be reached on every
		// path and no early return may skip it.
		NBSEventTraceEngine.onClickEventEnter(view, this);
		// Only betContainer is registered with this listener, so only that id is handled.
		switch (view.getId()) {
		case R.id.bet_container:
			if (listener != null) {
				listener.onAnimatorFinished();
			}
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	/**
	 * 设定总下注数字
	 */
	public void setTotalBetNumber(long totalBet) {
		String betNumberString = "";
		// A zero or negative total hides the row, but the text is still set, so 0 is written as
		// "0" behind it.
		if (totalBet > 0) {
			setShowTotalBetContainer(View.VISIBLE);
		} else {
			setShowTotalBetContainer(View.INVISIBLE);
		}
		if (totalBet < 10000) {
			betNumberString = totalBet + "";
		} else if (totalBet >= 10000) {
			// The pattern "0" keeps no decimals and rounds the quotient: 123456 gives 12.3456,
			// which shows as 12万.
			DecimalFormat df = new DecimalFormat("0");
			float floatNumber = totalBet / (10000.0f);
			String floatString = df.format(floatNumber);
			betNumberString = floatString + "万";
		}
		totalBetText.setText(betNumberString);

	}

	/**
	 * index picks the image out of bean. The pulse then scales the icon between 100% and 102%,
	 * with 2000 ms passed as its time argument.
	 */
	public void updateDoll(int index, BetBean bean) {
		dollIcon.setImageResource(bean.getDollResId(index));
		titleText.setText(bean.getTitle());
		AnimatorsUitls.playPulseScale(dollIcon, 2000L, 1.00f, 1.02f);
	}

	public void setBetListener(BetAnimatorListener betListener) {
		this.listener = betListener;
	}

	public void setMeBetNumber(long betNumber) {
		if (betNumber > 0) {
			setShowMeBetContainer(View.VISIBLE);
		} else {
			setShowMeBetContainer(View.INVISIBLE);
		}
		String meBetNumberString = "";
		if (betNumber < 10000) {
			meBetNumberString = betNumber + "";
		} else if (betNumber >= 10000) {
			// Two decimals are kept, then trailing zeros and a bare point are stripped. 12500
			// shows 1.25万, 15000 goes from 1.50 to 1.5万, and 20000 goes from 2.00 to "2." and then
			// to 2万.
			DecimalFormat df = new DecimalFormat("0.00");
			float floatNumber = betNumber / (10000.0f);
			String floatString = df.format(floatNumber);
			floatString = removeTrailing(floatString, "0");
			floatString = removeTrailing(floatString, ".");
			meBetNumberString = floatString + "万";
		}
		meBetText.setText(meBetNumberString);
	}
	public TextView getMeBetView(){
		return meBetText;
	}

	public TextView getmTotalBet(){
		return totalBetText;
	}
	
	/**
	 * Cuts one character from the end while the string ends with tailString, recursing until it no
	 * longer does, so tailString is expected to be one character long. With "0" on "10.00" it
	 * stops at "10." because the point is reached, so the integer part keeps its own zeros.
	 */
	private String removeTrailing(String string, String tailString) {
		if (string.endsWith(tailString)) {
			string = string.substring(0, string.length() - 1);
			return removeTrailing(string, tailString);
			
		}
		return string;

	}

	private void setShowMeBetContainer(int visibility) {
		meBetContainer.setVisibility(visibility);
	}

	private void setShowTotalBetContainer(int visibility) {
		totalBetContainer.setVisibility(visibility);

	}

	/**
	 * A disabled betContainer does not deliver taps to onClick, so the listener is not called
	 * while disabled.
	 */
	public void setEnableListener(boolean isEnable) {
		betContainer.setEnabled(isEnable);
	}
}
