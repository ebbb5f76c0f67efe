/*
 * Centred popup that lists today's rewards and extra rewards in two grids. The layout is inflated
 * once in the constructor. showRewards then builds a fresh adapter for each list and limits each
 * grid to at most three columns. Both the confirm text and the close icon simply dismiss it.
 */
package com.galnotec.live.sign.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.frame.utils.VLDensityUtils;
import com.components.CommonGridView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.galnotec.live.dialog.WboDialogParent;
import com.galnotec.live.sign.adapter.SignSuccessRewardAdapter;
import com.galnotec.live.sign.bean.RewardBean;
import com.rensano.android.activity.R;

import java.util.List;

public class SignSuccessDialog extends WboDialogParent implements ISignSuccessDialog {

	private CommonGridView todayRewardGrid;
	private CommonGridView extraRewardGrid;
	private TextView sureText;
	private ImageView closeButton;

	private SignSuccessRewardAdapter todayAdapter;
	private SignSuccessRewardAdapter extraAdapter;

	public SignSuccessDialog(Context context) {
		super(context);
		initView(context);
	}

	@Override
	public void applyWindowStyle(WindowManager.LayoutParams layoutParams, Window window, boolean fullScreen) {
		// The fullScreen argument is ignored: full-screen styling is always requested, and then
		// the window is centred at four fifths of screen width.
		super.applyWindowStyle(layoutParams, window, true);
		layoutParams.gravity = Gravity.CENTER;
		window.setLayout(4 * VLDensityUtils.getScreenWidth() / 5,
				ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	private void initView(Context context) {
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_sign_success, null);
		todayRewardGrid = (CommonGridView) view.findViewById(R.id.today_reward_gridview);
		extraRewardGrid = (CommonGridView) view.findViewById(R.id.extra_reward_gridview);
		sureText = (TextView) view.findViewById(R.id.sign_success_sure_tv);
		closeButton = (ImageView) view.findViewById(R.id.sign_success_close);

		sureText.setOnClickListener(new View.OnClickListener() {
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

		setContentView(view);
	}

	/**
	 * Columns equal the item count up to three: 2 rewards give one row of 2, and 5 rewards give 3
	 * columns over two rows. Both lists must be non-null, since size() is called on each.
	 */
	@Override
	public void showRewards(List<RewardBean> todayRewards, List<RewardBean> extraRewards) {
		if(todayRewards.size() < 3){
			todayRewardGrid.setNumColumns(todayRewards.size());
		}else{
			todayRewardGrid.setNumColumns(3);
		}
		if(extraRewards.size() < 3){
			extraRewardGrid.setNumColumns(extraRewards.size());
		}else {
			extraRewardGrid.setNumColumns(3);
		}

		// New adapters replace any from an earlier call, so reopening the dialog shows only the
		// latest lists.
		todayAdapter = new SignSuccessRewardAdapter(todayRewards);
		extraAdapter = new SignSuccessRewardAdapter(extraRewards);

		todayRewardGrid.setAdapter(todayAdapter);
		extraRewardGrid.setAdapter(extraAdapter);
	}
}
