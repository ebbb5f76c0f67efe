/*
 * Describes how MarketBean options appear as rows in a VLListView. onViewCreate inflates a row and
 * stores a RowHolder as its tag. onViewUpdate reads that tag back to fill in the duration, price,
 * check state and colors, then routes taps on the row to the list's row click.
 */
package com.rensano.android.market;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarario.android.vl.VLListView;
import com.rensano.android.R;

public class MarketBuyItemRowType implements VLListView.VLListViewType<MarketBean> {

	View itemView;
	private Context context;

	@Override
	@SuppressLint("InflateParams") 
	public View onViewCreate(VLListView listView, int position, LayoutInflater inflater, ViewGroup parent, MarketBean vlListModel) {
		// Kept for color lookups in onViewUpdate; it comes from the list that created the latest
		// row.
		context = listView.getContext();
		RowHolder viewHolder = new RowHolder(this);
		// Inflated with no parent, which is why the lint warning is suppressed.
		itemView = inflater.inflate(R.layout.list_item_market,null);
		viewHolder.layout = (LinearLayout) itemView.findViewById(R.id.item_market_layout);
		viewHolder.checkBox = (CheckBox) itemView.findViewById(R.id.item_market_cb_select);
		viewHolder.monthText = (TextView) itemView.findViewById(R.id.item_market_months);
		viewHolder.priceText = (TextView) itemView.findViewById(R.id.item_market_price);
		itemView.setTag(viewHolder);
		return itemView;
	}

	@Override
	public void onViewUpdate(VLListView listView, int position, View view, MarketBean vlListModel, Object updateExtra) {
		// Assumes the view came from onViewCreate; any other tag type throws ClassCastException.
		RowHolder viewHolder = (RowHolder) view.getTag();
		
		// Cars are sold by days and everything else by months; e.g. month 30 shows "30天" for a car
		// and "30个月" otherwise.
		if ("car".equals(vlListModel.marketType)) {
			viewHolder.monthText.setText(String.valueOf(vlListModel.month)+"天");
		}else{
			viewHolder.monthText.setText(String.valueOf(vlListModel.month)+"个月");
		}
		
		viewHolder.priceText.setText("价格 : "+vlListModel.price+"秀币");

		// Selected rows get the checked box and the normal text color, while unselected rows turn
		// gray. Both branches set every property because row views are reused.
		if (vlListModel.checked) {
			viewHolder.checkBox.setChecked(true);
			viewHolder.monthText.setTextColor(context.getResources().getColor(R.color.market_week_text));
			viewHolder.priceText.setTextColor(context.getResources().getColor(R.color.market_week_text));
		}else {
			viewHolder.checkBox.setChecked(false);
			viewHolder.monthText.setTextColor(context.getResources().getColor(R.color.gray_CC));
			viewHolder.priceText.setTextColor(context.getResources().getColor(R.color.gray_CC));
		}
		
		// A new listener is created on each update so that it carries the current position and
		// view.
		viewHolder.layout.setOnClickListener(new RowClickListener(this, listView, view, position));
		
	}

	/** The row's views. */
	static class RowHolder {
		private final MarketBuyItemRowType rowType;
		LinearLayout layout;
		CheckBox checkBox;
		TextView monthText;
		TextView priceText;

		RowHolder(MarketBuyItemRowType rowType) {
			this.rowType = rowType;
		}
	}

	/** A tap on the row is the list's item click, so the dialog selects this row. */
	static class RowClickListener extends VLListView.RowClickListener {
		/**
		 * Passes the list, row view and position on to the list's own row click handling.
		 */
		RowClickListener(MarketBuyItemRowType rowType, VLListView listView, View view, int position) {
			super(listView, view, position);
		}
	}
}
