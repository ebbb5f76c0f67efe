/*
 * Builds the first-recharge prompt on top of the shared Xiu8Dialog frame. When the activity model
 * reports the first-recharge state, configContent shows the first-charge message and inflates the
 * reward layout into the frame's container. It then binds four icon slots and four button slots
 * and asks the model for the gift info, using a callback bound to this dialog. configContent runs
 * inside the super constructor, so the title, message and button texts set in this constructor are
 * applied after the content is built.
 */
package com.rensano.android.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.android.frame.utils.VLResourceUtils;
import com.rensano.android.R;
import com.rensano.android.app.Xiu8Application;
import com.rensano.android.main.event.ActivityListModel;
import com.rensano.android.main.event.FirstRechargeReward;

public class ChargeDialog extends Xiu8Dialog{
	private ImageView rewardIcon1;
	private ImageView rewardIcon2;
	private ImageView rewardIcon3;
	private ImageView rewardIcon4;
	private Button rewardButton1;
	private Button rewardButton2;
	private Button rewardButton3;
	private Button rewardButton4;
	
	/**
	 * The listener and texts are set only after super(context) has already run configContent and
	 * built the whole view.
	 */
	public ChargeDialog(Context context, OnConfirmClickListener listener) {
		super(context);
		
		setOnConfirmListener(listener);
		setText(VLResourceUtils.getString(R.string.charge_dialog_title),
				VLResourceUtils.getString(R.string.fresh_giff_reward),
				VLResourceUtils.getString(R.string.ok_tmd_dialog), 
				VLResourceUtils.getString(R.string.sign_dialog_close));
		
	}
	
	/**
	 * Private and called only at the end of configContent, after all eight view fields are bound.
	 */
	private void initViews(){
		ActivityListModel activityListModel = Xiu8Application.instance().getModel(ActivityListModel.class);
		activityListModel.getFRGiftInfo(new FRGiftCallback(this, this, 0));
	}
	
	/**
	 * Fills slot n from awards entry n-1, so awards must hold at least four entries in that order.
	 * Icons load through the shared ImageLoader instance, while the button labels are set at once.
	 */
	final void showFirstRechargeReward(FirstRechargeReward rewardBean){
		ImageLoader.getInstance().displayImage(rewardBean.awards.get(0).icon, rewardIcon1);
		ImageLoader.getInstance().displayImage(rewardBean.awards.get(1).icon, rewardIcon2);
		ImageLoader.getInstance().displayImage(rewardBean.awards.get(2).icon, rewardIcon3);
		ImageLoader.getInstance().displayImage(rewardBean.awards.get(3).icon, rewardIcon4);
		
		// The label is name, "×", count and unit joined with no spaces: name "Gift", count 3 and
		// unit "pcs" give "Gift×3pcs".
		rewardButton1.setText(rewardBean.awards.get(0).name+"×"+rewardBean.awards.get(0).count+rewardBean.awards.get(0).unit);
		rewardButton2.setText(rewardBean.awards.get(1).name+"×"+rewardBean.awards.get(1).count+rewardBean.awards.get(1).unit);
		rewardButton3.setText(rewardBean.awards.get(2).name+"×"+rewardBean.awards.get(2).count+rewardBean.awards.get(2).unit);
		rewardButton4.setText(rewardBean.awards.get(3).name+"×"+rewardBean.awards.get(3).count+rewardBean.awards.get(3).unit);
	}

	@Override
	public void configContent(LayoutInflater inflater, ViewGroup container, TextView messageView) {
		
		ActivityListModel activityListModel = Xiu8Application.instance().getModel(ActivityListModel.class);
		boolean firstRechargeState = activityListModel.getFirstRechargeState(null);
		
		// When the state is false, nothing is inflated and the reward fields stay null. The frame
		// then shows only what the constructor's setText puts there.
		if(firstRechargeState == false){
			return;
		}
		
		messageView.setText(VLResourceUtils.getString(R.string.first_charge_message));
		// With attachToRoot true, inflate returns the container itself, so the lookups below
		// search the container that now holds the reward layout.
		View contentView = inflater.inflate(R.layout.fragment_xiu8_charge_dialog, container, true);
		rewardIcon1 = (ImageView) contentView.findViewById(R.id.first_recharge_mc_icon);
		rewardIcon2 = (ImageView) contentView.findViewById(R.id.first_recharge_san_icon);
		rewardIcon3 = (ImageView) contentView.findViewById(R.id.first_recharge_crystal_icon);
		rewardIcon4 = (ImageView) contentView.findViewById(R.id.first_recharge_88_vip_icon);
		
		rewardButton1 = (Button) contentView.findViewById(R.id.first_recharge_mc_name);
		rewardButton2 = (Button) contentView.findViewById(R.id.first_recharge_san_name);
		rewardButton3 = (Button) contentView.findViewById(R.id.first_recharge_crystal_name);
		rewardButton4 = (Button) contentView.findViewById(R.id.first_recharge_88_vip_name);
		
		initViews();
	}
}
