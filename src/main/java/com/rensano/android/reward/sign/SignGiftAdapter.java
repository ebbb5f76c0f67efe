/*
 * Feeds the sign dialog's gift grid from a list of SignGiftBean. getView reuses a row and its
 * GiftViewHolder when Android passes one back, then fills in the day caption and the icon for the
 * gift at that position.
 */
package com.rensano.android.reward.sign;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rensano.android.R;
import com.rensano.android.app.Xiu8Application;
import com.rensano.android.app.Xiu8ImageLoaderModel;
import com.rensano.android.app.Xiu8ImageUrlUtils;

import java.util.List;

public class SignGiftAdapter extends BaseAdapter{

	//上下文
	private Context context;
	//礼物数据
	private List<SignGiftBean> gifts;
	//图片加载模型类
	private Xiu8ImageLoaderModel imageLoader;
	
	/**
	 * The list must be non-null; its size is the grid's item count, and it is read on every
	 * getView.
	 */
	public SignGiftAdapter(Context context, List<SignGiftBean> gifts){
		this.context = context;
		this.gifts = gifts;
		imageLoader = Xiu8Application.instance().getModel(Xiu8ImageLoaderModel.class);
	}
	
	@Override
	public int getCount() {
		return gifts.size();
	}

	@Override
	public Object getItem(int position) {
		return gifts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView,ViewGroup parent) {
		GiftViewHolder holder;
		// A fresh row is inflated only when no recycled view is given; otherwise the holder stored
		// in its tag is reused.
		if(convertView==null){
			holder = new GiftViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.sign_gift_item, parent,false);
			holder.daysText = (TextView)convertView.findViewById(R.id.sign_item_days_text);
			holder.giftIcon = (ImageView)convertView.findViewById(R.id.sign_item_gift_icon);
			convertView.setTag(holder);
		}else{
			holder = (GiftViewHolder)convertView.getTag();
		}
		SignGiftBean bean = gifts.get(position);
		int days = bean.days;
		// A days value of 30 marks the full-attendance prize, which gets a fixed caption and icon;
		// any other value gives a caption such as 连续7天 for 7 days.
		if(days != 30){//普通礼物
			holder.daysText.setText("连续"+days+"天");
			// The icon is cleared before loading, so a recycled row never keeps the previous
			// gift's image, including for types that set no icon.
			holder.giftIcon.setImageDrawable(null);
			if(bean.giftType == 1){
				imageLoader.displayImage(Xiu8ImageUrlUtils.getGiftUrl(bean.bigUrl), holder.giftIcon);
			}else if(bean.giftType == 2){//座驾
				imageLoader.displayImage(Xiu8ImageUrlUtils.getCarImage(bean.giftId + ""), holder.giftIcon);
			}else if(bean.giftType == 3){
				holder.giftIcon.setImageResource(R.drawable.sign_halo_icon);
			}else if(bean.giftType == 4){
				holder.giftIcon.setImageResource(R.drawable.sign_hat_icon);
			}else if(bean.giftType == 5){
				
			}
		}else{//全勤
			holder.daysText.setText("全勤");
			holder.giftIcon.setImageResource(R.drawable.sign_promise_gift_icon);
		}
		return convertView;
	}

	/** The views of one gift. */
	static class GiftViewHolder {
		TextView daysText;
		ImageView giftIcon;
	}
}
