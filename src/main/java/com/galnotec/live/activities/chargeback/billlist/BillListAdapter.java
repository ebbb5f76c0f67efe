/*
 * Supplies an AdapterView with charge-back bill rows, where row 0 is a header and every later row
 * shows one BillBean's time, amount, nowAmount and state text. getView binds the text, then
 * applyTextStyle sets header or body colours and sizes. addBills appends more beans and asks the
 * widget to redraw.
 */
package com.galnotec.live.activities.chargeback.billlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galnotec.live.activities.chargeback.billlist.bean.BillBean;
import com.rensano.android.activity.R;

import java.util.ArrayList;
import java.util.List;

public class BillListAdapter extends BaseAdapter {

    /**
     * The data at index 0 is never displayed because that position is taken by the header row, so
     * the list needs a placeholder at its start for every real bill to appear.
     */
    private List<BillBean> bills;
    private Context context;
    private LayoutInflater inflater;

    public BillListAdapter(Context context, List<BillBean> bills) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // A null list becomes an empty one, so getCount returns 0 instead of throwing. A non-null
        // list is kept by reference, so addBills also appends to the caller's list.
        if (bills == null) {
            this.bills = new ArrayList<BillBean>();
        } else {
            this.bills = bills;
        }
    }

    @Override
    public int getCount() {
        return bills.size();
    }

    @Override
    public Object getItem(int position) {
        return bills.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BillBean bean = bills.get(position);
        // Recycled rows reuse the holder stored in the view's tag, which avoids repeating the
        // findViewById lookups.
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_bill_list, null);
            holder = new ViewHolder();
            holder.timeText = (TextView) convertView.findViewById(R.id.bill_item_1);
            holder.amountText = (TextView) convertView.findViewById(R.id.bill_item_2);
            holder.nowAmountText = (TextView) convertView.findViewById(R.id.bill_item_3);
            holder.stateText = (TextView) convertView.findViewById(R.id.bill_item_4);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (position == 0) {
            holder.timeText.setText(R.string.bill_charge_time);
            holder.amountText.setText(R.string.bill_charge_number);
            holder.nowAmountText.setText(R.string.bill_back_instant);
            holder.stateText.setText(R.string.bill_afterback_seven);
        } else {
            holder.timeText.setText(bean.getTime());
            // Amounts are turned into strings first, because setText with an int would treat the
            // number as a string resource id.
            holder.amountText.setText(bean.getAmount() + "");
            holder.nowAmountText.setText(bean.getNowAmount() + "");
            holder.stateText.setText(bean.getStateStr());
        }
        // Style is reapplied on every bind because a recycled view may last have shown the header.
        // For example, a view bound at position 0 and reused at position 5 would otherwise keep
        // the 13sp header look.
        applyTextStyle(position, holder);

        return convertView;
    }

    /**
     * 按是否为表头行设置文字颜色和大小
     */
    private void applyTextStyle(int position, ViewHolder holder) {
        // Header cells use backbill_list_textColor at size 13 and data cells use
        // backbill_list_textColorWhite at size 12. A bare number passed to setTextSize is read as
        // scaled pixels.
        if (position == 0) {
            holder.timeText.setTextColor(context.getResources().getColor(
                    R.color.backbill_list_textColor));
            holder.timeText.setTextSize(13);
            holder.amountText.setTextColor(context.getResources().getColor(
                    R.color.backbill_list_textColor));
            holder.amountText.setTextSize(13);
            holder.nowAmountText.setTextColor(context.getResources().getColor(
                    R.color.backbill_list_textColor));
            holder.nowAmountText.setTextSize(13);
            holder.stateText.setTextColor(context.getResources().getColor(
                    R.color.backbill_list_textColor));
            holder.stateText.setTextSize(13);
        } else {
            holder.timeText.setTextColor(context.getResources().getColor(
                    R.color.backbill_list_textColorWhite));
            holder.timeText.setTextSize(12);
            holder.amountText.setTextColor(context.getResources().getColor(
                    R.color.backbill_list_textColorWhite));
            holder.amountText.setTextSize(12);
            holder.nowAmountText.setTextColor(context.getResources().getColor(
                    R.color.backbill_list_textColorWhite));
            holder.nowAmountText.setTextSize(12);
            holder.stateText.setTextColor(context.getResources().getColor(
                    R.color.backbill_list_textColorWhite));
            holder.stateText.setTextSize(12);
        }
    }

    private class ViewHolder {
        public TextView timeText;
        public TextView amountText;
        public TextView nowAmountText;
        public TextView stateText;
    }

    /**
     * mBills must not be null, since addAll is called on it. notifyDataSetChanged makes the
     * attached widget query getCount again and rebind the visible rows.
     */
    public void addBills(List<BillBean> mBills) {
        bills.addAll(mBills);
        notifyDataSetChanged();

    }

}
