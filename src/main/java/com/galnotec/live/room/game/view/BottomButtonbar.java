/*
 * Draws the bottom bar of the betting game: four bet chips, the player's two diamond counts, and
 * the change and history buttons. setGameInfo loads the chip values from the server list into
 * betValues and then shows the counts, which also decide which chips can be tapped. A tap on a
 * chip records it in selectedIndex and repaints the highlight through setSelected.
 * getSelectedBetNumber, canAfford and getSelectedView all read that index. Change and history taps
 * go to the IBottomButtonBarEvent observer, and updateBeans and updateActivityBeans write new
 * counts into the stored game info and refresh the bar.
 */
package com.galnotec.live.room.game.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.frame.debug.VLDebug;
import com.android.frame.utils.VLResourceUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.galnotec.live.room.game.bean.RoomGameInfoBean;
import com.rensano.android.activity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏底部下注按钮栏
 */
@NBSInstrumented
public class BottomButtonbar extends LinearLayout implements View.OnClickListener {
	private View rootView;

	/**
	 * This array is static, so values written by setBetData are shared by every instance of the
	 * bar and stay in place for the next one. Its four entries match the four chip views by
	 * position.
	 */
	private static final int[] betValues = new int[] { 100, 1000, 10000, 100000 };
	private View changeContainer;
	private TextView diamondText;
	private View historyView;
	/**
	 * The four view lists are filled in the same chip order as betValues, so index i in each list
	 * names a part of the same chip.
	 */
	private List<View> betContainers = new ArrayList<View>(4);
	private ArrayList<ImageView> betBgImages = new ArrayList<ImageView>(4);
	private ArrayList<ImageView> betImages = new ArrayList<ImageView>(4);
	private ArrayList<TextView> betTexts = new ArrayList<TextView>(4);
	/**
	 * Indexes betValues, so it must stay between 0 and 3. It changes through the bet container
	 * clicks, and setBetData moves it back to 0 when its chip is hidden.
	 */
	private int selectedIndex = 0;
	private IBottomButtonBarEvent eventObserver;
	/**
	 * Kept by reference. The update methods change this same object through its setters.
	 */
	private RoomGameInfoBean gameInfo;
	private TextView activityDiamondText;
	private ImageView xiuzuanIcon;

	public BottomButtonbar(Context context) {
		this(context, null);
	}

	public BottomButtonbar(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		initViews();
		bindListeners();
	}

	private void initViews() {
		rootView = inflate(getContext(), R.layout.view_game_sendoh_buttom_bar,
				this);
		changeContainer = rootView.findViewById(R.id.change_container);
		historyView = rootView.findViewById(R.id.history);
		betContainers.add(rootView.findViewById(R.id.bet_container_100));
		betContainers.add(rootView.findViewById(R.id.bet_container_1000));
		betContainers.add(rootView.findViewById(R.id.bet_container_10000));
		betContainers.add(rootView.findViewById(R.id.bet_container_100000));

		betBgImages.add((ImageView) rootView
				.findViewById(R.id.bet_bg_100_image));
		betBgImages.add((ImageView) rootView
				.findViewById(R.id.bet_bg_1000_image));
		betBgImages.add((ImageView) rootView
				.findViewById(R.id.bet_bg_10000_image));
		betBgImages.add((ImageView) rootView
				.findViewById(R.id.bet_bg_100000_image));
		betTexts.add((TextView) rootView.findViewById(R.id.bet_100_text));
		betTexts.add((TextView) rootView.findViewById(R.id.bet_1000_text));
		betTexts.add((TextView) rootView.findViewById(R.id.bet_10000_text));
		betTexts.add((TextView) rootView.findViewById(R.id.bet_100000_text));

		betImages.add((ImageView) rootView.findViewById(R.id.bet_100));
		betImages.add((ImageView) rootView.findViewById(R.id.bet_1000));
		betImages.add((ImageView) rootView.findViewById(R.id.bet_10000));
		betImages.add((ImageView) rootView.findViewById(R.id.bet_100000));
		diamondText = (TextView) rootView.findViewById(R.id.diamond);
		activityDiamondText = (TextView) rootView
				.findViewById(R.id.activity_diamond);
		xiuzuanIcon = (ImageView) rootView
				.findViewById(R.id.game_bottom_xiuzuanicon);
	}

	private void bindListeners() {
		int count = betContainers.size();
		for (int i = 0; i < count; i++) {
			// Setting a click listener also makes each container clickable, until setButtonStatus
			// turns off the chips the balance cannot cover.
			betContainers.get(i).setOnClickListener(this);
		}

		changeContainer.setOnClickListener(this);
		historyView.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		switch (view.getId()) {
		case R.id.change_container:
			if (eventObserver != null) {
				// Passes the beans count exactly as displayed, which is the text written by the
				// last refreshCounts.
				eventObserver.onChangeClick(diamondText.getText().toString());
			}
			break;
		case R.id.history:
			if (eventObserver != null) {
				eventObserver.onHistoryClick();
			}
			break;
		case R.id.bet_container_100:
			// Both the index and the highlight are set for each chip, because setSelected only
			// repaints.
			setSelected(0);
			selectedIndex = 0;
			break;
		case R.id.bet_container_1000:
			selectedIndex = 1;
			setSelected(1);
			break;
		case R.id.bet_container_10000:
			selectedIndex = 2;
			setSelected(2);
			break;
		case R.id.bet_container_100000:
			selectedIndex = 3;
			setSelected(3);
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	/**
	 * Resets all four chips to the normal images and dim text, then highlights which. which must
	 * be 0 to 3, or the list lookup throws. It does not touch selectedIndex, so a caller using it
	 * directly has to set the index to match.
	 */
	public void setSelected(int which) {
		for (int i = 0; i < betBgImages.size(); i++) {
			betBgImages.get(i).setImageResource(R.drawable.sendoh_bet_n);
			betTexts.get(i).setTextColor(
					VLResourceUtils.getColor(R.color.game_bottom_text_color_a80));
			betImages.get(i).setImageResource(R.drawable.sendoh_bet_min_n);
		}
		betTexts.get(which).setTextColor(
				VLResourceUtils.getColor(R.color.game_bottom_text_color_aff));
		betBgImages.get(which).setImageResource(R.drawable.sendoh_bet_bg_h);
		betImages.get(which).setImageResource(R.drawable.sendoh_bet_min_p);
	}

	public int getSelectedBetNumber() {
		return betValues[selectedIndex];
	}

	/**
	 * Returns false until setGameInfo has run. Otherwise it compares the sum of both bean counts
	 * with the selected chip, so 50 activity beans plus 60 beans cover the 100 chip.
	 */
	public boolean canAfford(int coins) {
		if (gameInfo == null) {
			return false;
		}
		return gameInfo.getActivityBeans() + gameInfo.getBeans() >= betValues[selectedIndex];
	}

	public void setIBottomButtonBarEventOberver(IBottomButtonBarEvent eventObserver) {
		this.eventObserver = eventObserver;
	}

	/**
	 * Returns the background image of the selected chip, which is the view carrying the highlight.
	 */
	public View getSelectedView() {
		return betBgImages.get(selectedIndex);
	}

	/**
	 * Expects a non-null bean. The chips are set first because refreshCounts compares the balance
	 * with the new betValues.
	 */
	public void setGameInfo(RoomGameInfoBean gameInfoBean) {
		this.gameInfo = gameInfoBean;
		setBetData(gameInfoBean.getBetList());
		refreshCounts(gameInfoBean);
	}

	/**
	 * 设定显示的下注数字
	 *
	 */
	public void setBetData(List<Integer> betDatas) {
		if (null == betDatas) {
			VLDebug.log("server return bet list error");
		} else {
			// Server entries beyond four are ignored. When fewer than four arrive, the extra
			// containers are hidden, and the shown ones are made visible again.
			int size = Math.min(betDatas.size(), betValues.length);
			int[] numbers = new int[size];
			for (int i = 0; i < size; i++) {
				betValues[i] = betDatas.get(i);
				// Whole multiples of ten thousand use "万". For example, 50000 shows "5万", 15000
				// shows "15000", and 5000 shows "5000".
				numbers[i] = betValues[i] / 10000;
				betTexts.get(i).setText(
						(numbers[i] > 0 && betValues[i] % 10000 == 0 ? numbers[i] + "万" : betValues[i]) + "");
				betContainers.get(i).setVisibility(View.VISIBLE);
			}
			// With an empty list size is 0, so the selection is kept even though every chip ends
			// up hidden.
			if (size > 0 && selectedIndex >= size) {
				selectedIndex = 0;
				setSelected(0);
			}
			for (int i = size; i < betValues.length; i++) {
				betContainers.get(i).setVisibility(View.GONE);
			}
		}

	}

	/**
	 * Shows the activity beans in brackets and the beans alone, then passes their sum to
	 * setButtonStatus.
	 */
	private void refreshCounts(RoomGameInfoBean gameInfoBean) {
		setActivityDiamonNubmer(gameInfoBean.getActivityBeans());
		diamondText.setText(gameInfoBean.getBeans() + "");
		setButtonStatus(gameInfoBean.getActivityBeans() + gameInfoBean.getBeans());
	}

	private void setActivityDiamonNubmer(long num) {
		StringBuffer sb = new StringBuffer();
		// Zero or less clears the text. 30 shows as "(30) ", with a trailing space.
		if (num > 0) {
			sb.append("(").append(num).append(") ");
			activityDiamondText.setText(sb.toString());
		} else {
			activityDiamondText.setText("");
		}
	}

	/**
	 * 根据钻石数量判断按钮是否可点击
	 */
	public void setButtonStatus(long totalNumber) {
		int len = betValues.length;
		for (int i = 0; i < len; i++) {
			if (totalNumber >= betValues[i]) {
				betContainers.get(i).setClickable(true);
			} else {
				betContainers.get(i).setClickable(false);
			}
		}
	}

	/**
	 * Ignored until setGameInfo has stored a bean. Otherwise the new count is written into that
	 * bean and the whole bar is refreshed.
	 */
	public void updateActivityBeans(long activityBeans) {
		if (gameInfo != null) {
			gameInfo.setActivityBeans(activityBeans);
			refreshCounts(gameInfo);
		}
	}

	/**
	 * Like updateActivityBeans: it does nothing before setGameInfo, then updates the stored bean
	 * and refreshes counts and clickability.
	 */
	public void updateBeans(long beans) {
		if (gameInfo != null) {
			gameInfo.setBeans(beans);
			refreshCounts(gameInfo);
		}

	}

	// 获取秀钻图标
	public ImageView getmBottomXiuZuanIcon() {
		return xiuzuanIcon;
	}

	/**
	 * onChangeClick receives the displayed beans text. Both callbacks run only while an observer
	 * is set.
	 */
	public interface IBottomButtonBarEvent {
		void onChangeClick(String diamodString);

		void onHistoryClick();
	}
}
