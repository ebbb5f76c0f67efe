/*
 * Builds and fills the list row for one MyMoneyBean. onViewCreate inflates the row layout and
 * caches its views in a ViewHolder set as the view's tag. onViewUpdate reads that tag back to set
 * the background, order number, pay time and amounts. Rows alternate colours by position.
 */
package com.rensano.android.setting;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarario.android.vl.VLListView;
import com.brarario.android.vl.VLListView.VLListViewType;
import com.rensano.android.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * <Pre> 功 能 我的钱包 ListViewItem Type 类 名 MyMoneyRowType </Pre>
 */
public class MyMoneyRowType implements VLListViewType<MyMoneyBean> {

	@Override
	public View onViewCreate(VLListView listView, int position, LayoutInflater inflater, ViewGroup parent, MyMoneyBean data) {
		View view_result = inflater.inflate(R.layout.new_adapter_mymoneymessage, parent, false);
		ViewHolder holder = new ViewHolder();
		holder.orderIdText = (TextView) view_result.findViewById(R.id.order_id_text);
		holder.detailText = (TextView) view_result.findViewById(R.id.detail_text);
		holder.dateText = (TextView) view_result.findViewById(R.id.date_text);
		holder.rowLayout = (LinearLayout) view_result.findViewById(R.id.row_layout);

		view_result.setTag(holder);

		return view_result;
	}

	@Override
	public void onViewUpdate(VLListView listView, int position, View view, MyMoneyBean data, Object updateObject) {
		ViewHolder holder = (ViewHolder) view.getTag();
		// Odd positions take listview_single_bg and even ones listview_double_bg, so position 0
		// uses the double colour and position 1 the single.
		if (position % 2 != 0) {
			holder.rowLayout.setBackgroundColor(listView.getResources().getColor(R.color.listview_single_bg));
		} else {
			holder.rowLayout.setBackgroundColor(listView.getResources().getColor(R.color.listview_double_bg));
		}
		holder.orderIdText.setText("订单号：" + data.getOrderId());
		// The pay date is read as milliseconds since the epoch and shown as yyyy-MM-dd HH:mm:ss in
		// the device's default time zone.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String sd = sdf.format(new Date(data.getPayDate()));
		holder.dateText.setText(sd);
		// An order with id 7, rmb 10 and xiubi 1000 shows as ID7  充值10元，共1000秀币.
		holder.detailText.setText("ID" + data.getId() + "  充值" + data.getRmb() + "元，共" + data.getXiubi() + "秀币");
	}

	/**
	 * Stored as the row's tag so that updates skip repeated view lookups.
	 */
	class ViewHolder {
		LinearLayout rowLayout;
		TextView orderIdText;
		TextView detailText;
		TextView dateText;

	}
}
