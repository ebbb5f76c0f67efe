/*
 * Shows the viewer side of the game win result: the won amount with a unit suffix, a grid of
 * gifts, and a button that sends the chosen gift to targetUserId through the game chat.
 * setBetWinInfo preselects the first gift before building the grid adapter. The send button acts
 * only once an adapter with a selected gift exists. The close image and the click view dismiss the
 * dialog, as does a successful send.
 */
package com.galnotec.live.room.game.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.components.CommonGridView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.galnotec.live.dialog.WboDialogParent;
import com.galnotec.live.room.chat.model.RoomChatModel;
import com.galnotec.live.room.game.adapter.GameAwardAdapter;
import com.galnotec.live.room.game.bean.GameBetWinBean;
import com.rensano.android.activity.R;

/**
 * 游戏中奖结果弹窗:观众端
 */
public class GameBetWinUserDialog extends WboDialogParent implements
		IGameBetWinUserDialog {

	private TextView awardCountText;

	private Button dashangButton;  //打赏按钮

	private CommonGridView rewardGrid;

	private GameAwardAdapter adapter;

	private ImageView closeButton;

	private RelativeLayout rootLayout;

	private LinearLayout clickParent;
	private View clickView;

	private ImageView xzIcon;

	/**
	 * Receives the gift sent by the reward button. It is set in the constructor and read when the
	 * button is tapped.
	 */
	private long targetUserId;

	public GameBetWinUserDialog(Context context, long targetUserId) {
		super(context);
		this.targetUserId = targetUserId;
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

	/**
	 * 初始化界面
	 */
	private void initViews() {
		View rootView = LayoutInflater.from(getContext()).inflate(
				R.layout.dialog_game_win_reward_user, null);
		rootLayout = (RelativeLayout) rootView.findViewById(R.id.parentView);
		awardCountText = (TextView) rootView
				.findViewById(R.id.win_award_count_tv);
		dashangButton = (Button)rootView.findViewById(R.id.game_dashang_btn);
		rewardGrid = (CommonGridView) rootView
		.findViewById(R.id.win_reward_list_gv);
		closeButton = (ImageView) rootView
				.findViewById(R.id.img_close_get_xiuzuan);
		xzIcon = (ImageView) rootView.findViewById(R.id.xz_icon); 
		clickParent = (LinearLayout) rootView.findViewById(R.id.view_click_parent);
		// A null listener still makes the panel clickable in Android, so taps on it are consumed
		// there instead of passing to views behind it.
		clickParent.setOnClickListener(null);
		clickView = rootView.findViewById(R.id.click_view);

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
		
		dashangButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				// With no adapter yet, or nothing selected, the tap does nothing and the dialog
				// stays open. Otherwise the selected gift's goodsId is sent with fixed further
				// arguments, and then the dialog closes.
				if (adapter != null &&adapter.getSelectedBean()!=null) {
					RoomChatModel.connectGameChat().sendGiftWithReward(targetUserId, adapter.getSelectedBean().getGoodsId(), 1, 0, 1);
					dismiss();
				}
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		setContentView(rootView);
	}

	@Override
	public void setBetWinInfo(GameBetWinBean winBean) {
		awardCountText.setText(winBean.getAmount() + "秀钻");
		// The first gift is marked before the adapter is made, so a gift is already chosen when
		// the grid appears. A null or empty list skips this step and is handed to the adapter as
		// it is.
		if (winBean.getGiftList()!=null&&winBean.getGiftList().size()>0) {
			winBean.getGiftList().get(0).isSelected = true;
		}
		// A fresh adapter replaces any earlier one, so the send button reads the selection from
		// the latest gift list.
		adapter = new GameAwardAdapter(getContext(),winBean.getGiftList());
		rewardGrid.setAdapter(adapter);
	}

	@Override
	public RelativeLayout dismiss2() {
		return rootLayout;
	}

	@Override
	public ImageView getAvatarView() {
		return xzIcon;
	}
}
