/*
 * Lists recharge orders, one row per MyMoneyBean, showing the order number, pay time and an amount
 * line. getView reuses rows through a MoneyViewHolder stored as the view's tag. refreshData swaps
 * in a new order list and notifies the list.
 */
package com.rensano.android.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.rensano.android.R;
import com.rensano.android.bean.MyMoneyBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MyMoneyAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<MyMoneyBean> orders;
	
	DisplayImageOptions displayOptions;
	
	public MyMoneyAdapter(Context context, ArrayList<MyMoneyBean> orders) {
		this.context = context;
		this.orders = orders;
		this.displayOptions = new DisplayImageOptions.Builder()
		.cacheInMemory(true)
		.cacheOnDisk(true).resetViewBeforeLoading(true)
		.delayBeforeLoading(150).imageScaleType(ImageScaleType.IN_SAMPLE_INT).bitmapConfig(Bitmap.Config.RGB_565)
		.showImageOnLoading(R.drawable.res_avatar_defaut)
		.showImageForEmptyUri(R.drawable.res_avatar_defaut)
		.build();
	}
	
	@Override
	public int getCount() {
		return orders.size();
	}
	
	@Override
	public Object getItem(int position) {
		return orders.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override  
	public View getView(int position, View convertView, ViewGroup parent) {
		MyMoneyBean m = orders.get(position);
		MoneyViewHolder moneyVH;
		// A new row is inflated and its views are looked up only when no recycled view is passed
		// in. Otherwise, the holder saved in the tag gives the same views without another
		// findViewById.
		if (convertView == null) {
			moneyVH = new MoneyViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.money_item, null);
			moneyVH.orderIdText = (TextView) convertView.findViewById(R.id.myorder_id);
			moneyVH.contentText = (TextView) convertView.findViewById(R.id.myorder_content);
			moneyVH.timeText = (TextView) convertView.findViewById(R.id.myorder_time);
			moneyVH.itemLayout = (LinearLayout) convertView.findViewById(R.id.linnerLayout);
			convertView.setTag(moneyVH);
		}else {
			moneyVH = (MoneyViewHolder) convertView.getTag();
		}
		// Odd positions get the gray background and even ones white, giving striped rows. Both
		// branches set a colour, so a recycled row never keeps its old stripe.
		if (position%2!=0) {
			moneyVH.itemLayout.setBackgroundColor(context.getResources().getColor(R.color.white_gray));
		} else {
			moneyVH.itemLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
		}
		moneyVH.orderIdText.setText("订单号："+m.getOrderId());
		// HH is the 0–23 hour field, so a payment at 14:05:00 prints as
		// 14:05:00. getPayDate is read as epoch milliseconds.
		SimpleDateFormat simple = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String time = simple.format(new Date(m.getPayDate()));
		moneyVH.timeText.setText(time);
		// For id 7, rmb 10 and xiubi 100, this reads "ID7  充值10元，共100秀币".
		moneyVH.contentText.setText("ID"+m.getId()+"  "+"充值"+m.getRmb()+"元，共"+m.getXiubi()+"秀币");
		return convertView;
	}
	
	/**
	 * The new list reference replaces the old one rather than being copied, and the notify call
	 * makes the list re-read getCount and redraw.
	 */
	public void refreshData(ArrayList<MyMoneyBean> orders){
		this.orders = orders;
		displayOptions = new DisplayImageOptions.Builder()
		.cacheInMemory(true)
		.cacheOnDisk(true).resetViewBeforeLoading(true)
		.delayBeforeLoading(150).imageScaleType(ImageScaleType.IN_SAMPLE_INT).bitmapConfig(Bitmap.Config.RGB_565)
		.showImageOnLoading(R.drawable.res_avatar_defaut)
		.showImageForEmptyUri(R.drawable.res_avatar_defaut)
		.build();
		this.notifyDataSetChanged();
	}
	
}
