/*
 * Renders one extra or big gift row in the sign gift popup's VLListView. onViewCreate inflates the
 * row and stores a ViewHolder as its tag. onViewUpdate reads that tag back and sets the icon by
 * gift type and the amount text.
 */
package com.rensano.android.reward.sign;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarario.android.vl.VLListView;
import com.rensano.android.R;
import com.rensano.android.app.Xiu8Application;
import com.rensano.android.app.Xiu8ImageLoaderModel;
import com.rensano.android.app.Xiu8ImageUrlUtils;

public class SignExtraGiftType implements VLListView.VLListViewType<SignExtraGiftType.SignExtraGiftData> {

	/**
	 * Taken from the application once per type instance and used for every row it updates.
	 */
	private Xiu8ImageLoaderModel imageLoader = Xiu8Application.instance().getModel(Xiu8ImageLoaderModel.class);
	
	@Override
	public View onViewCreate(VLListView listView, int position, LayoutInflater inflater, ViewGroup parent, SignExtraGiftData data) {
		View v = inflater.inflate(R.layout.sign_dlg_extra_gift_item, parent,false);
		ViewHolder holder = new ViewHolder();
		holder.icon = (ImageView)v.findViewById(R.id.sign_dlg_extra_gift_icon);
		holder.amountText = (TextView)v.findViewById(R.id.sign_dlg_extra_gift_amount);
		v.setTag(holder);
		return v;
	}
	
	@Override
	public void onViewUpdate(VLListView listView, int position, View v, SignExtraGiftData data, Object state) {
		ViewHolder giftViewHolder = (ViewHolder)v.getTag();
		SignGiftBean signGiftBean = data.mSignBean;
		// Type 1 loads the gift image from bigUrl, type 2 loads the car image by id, and types 3
		// and 4 use local drawables; other values leave the icon as it was.
		if(signGiftBean.giftType == 1){
			imageLoader.displayImage(Xiu8ImageUrlUtils.getGiftUrl(signGiftBean.bigUrl), giftViewHolder.icon);
		}else if(signGiftBean.giftType == 2){//座驾
			imageLoader.displayImage(Xiu8ImageUrlUtils.getCarImage(signGiftBean.giftId + ""), giftViewHolder.icon);
		}else if(signGiftBean.giftType == 3){
			giftViewHolder.icon.setImageResource(R.drawable.sign_halo_icon);
		}else if(signGiftBean.giftType == 4){
			giftViewHolder.icon.setImageResource(R.drawable.sign_hat_icon);
		}else if(signGiftBean.giftType == 5){
			
		}
		// The amount follows a multiplication sign, so an amount of 3 shows as ×3.
		giftViewHolder.amountText.setText("×" + signGiftBean.amount);
	}

	public static class SignExtraGiftData {
		//额外领取礼物
		public SignGiftBean mSignBean;
	}

	public static class ViewHolder {
		//图标
		ImageView icon;
		//数量
		TextView amountText;
	}
}
