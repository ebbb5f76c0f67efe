/*
 * Shows the host side of the game win result as a full-screen dialog: the won amount with a unit
 * suffix and a list of user entries from the win bean. Tapping the close image or the click view
 * dismisses it. dismiss2 and getAvatarView hand the root layout and the icon image to callers.
 */
package com.galnotec.live.room.game.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.components.CommonListView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.galnotec.live.dialog.WboDialogParent;
import com.galnotec.live.room.game.adapter.GameBetWinAdapter;
import com.galnotec.live.room.game.bean.GameBetWinBean;
import com.rensano.android.activity.R;

/**
 * 游戏中奖结果弹窗:主播端
 */
public class GameBetWinHostDialog extends WboDialogParent implements
		IGameBetWinHostDialog {

	private TextView awardCountText;

	private CommonListView rewardList;

	private GameBetWinAdapter adapter;

	private ImageView closeButton;

	private RelativeLayout rootLayout;

	private LinearLayout clickParent;
	private View clickView;
	private ImageView xzIcon;

	public GameBetWinHostDialog(Context context) {
		super(context);
		initViews();
	}

	@Override
	public void applyWindowStyle(WindowManager.LayoutParams lp, Window w,
			boolean windowFullscreen) {
		// Passes true for fullscreen whatever the caller asked, then centres the window and
		// stretches it over the whole screen.
		super.applyWindowStyle(lp, w, true);
		lp.gravity = Gravity.CENTER;
		w.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
	}

	private void initViews() {
		View rootView = LayoutInflater.from(getContext()).inflate(
				R.layout.dialog_game_win_reward_host, null);
		rootLayout = (RelativeLayout) rootView.findViewById(R.id.parentView);
		awardCountText = (TextView) rootView
				.findViewById(R.id.win_award_count_tv);
		rewardList = (CommonListView) rootView
				.findViewById(R.id.win_reward_list_lv);

		closeButton = (ImageView) rootView
				.findViewById(R.id.img_close_get_xiuzuan);

		clickView = rootView.findViewById(R.id.click_view);
		clickParent = (LinearLayout) rootView.findViewById(R.id.view_click_parent);
		// A null listener still makes the panel clickable in Android, so taps on it are consumed
		// there instead of passing to views behind it. Taps on clickView dismiss the dialog.
		clickParent.setOnClickListener(null);

		clickView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				dismiss();
				NBSEventTraceEngine.onClickEventExit();
			}
		});

		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				dismiss();
				NBSEventTraceEngine.onClickEventExit();
			}
		});

		xzIcon = (ImageView) rootView.findViewById(R.id.xz_icon);
		setContentView(rootView);
	}

	@Override
	public void setBetWinInfo(GameBetWinBean winBean) {
		// A new adapter is built on each call, so the list shows only the entries of the latest
		// bean.
		awardCountText.setText(winBean.getAmount() + "秀钻");
		adapter = new GameBetWinAdapter(getContext(), winBean.getUserList());
		rewardList.setAdapter(adapter);
	}

	@Override
	public RelativeLayout dismiss2() {
		// Returns the root layout found at inflation, not a dismissal.
		return rootLayout;
	}

	@Override
	public ImageView getAvatarView() {
		return xzIcon;
	}
}
