/*
 * Backs a list of withdrawal records. Each row is inflated once, its three text views are cached
 * in a ViewHolder stored as the row's tag, and the row is rebound with amount, time and status on
 * every getView call. Tapping a row opens a detail screen for that record. setData swaps the
 * backing list and addData appends to it; both then refresh the attached list view.
 */
package com.galnotec.live.user.withdrawcash.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.galnotec.live.user.withdrawcash.bean.CashDetailBean;
import com.galnotec.live.user.withdrawcash.view.CashDetailsItemActivity;
import com.rensano.android.activity.R;

import java.util.List;

/**
 * 提现明细适配器
 */

public class CashAdapter extends BaseAdapter {

    private Context context;

    private List<CashDetailBean> cashDetails;

    /**
     * The list is kept by reference, not copied, so addData later appends into the caller's list;
     * it must be non-null and support addAll.
     */
    public CashAdapter(Context context, List<CashDetailBean> cashDetails) {
        this.context = context;
        this.cashDetails = cashDetails;
    }

    @Override
    public int getCount() {
        return cashDetails.size();
    }

    @Override
    public Object getItem(int position) {
        return cashDetails.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids are not stable across setData or addData.
        return position;
    }

    @Override
    public View getView(final int position, View itemView, ViewGroup parent) {
        final CashDetailBean cashDetailBean = cashDetails.get(position);
        ViewHolder holder;
        // A null itemView means there is no recycled row to reuse, so a new one is inflated;
        // otherwise the holder cached in its tag avoids repeated findViewById lookups.
        if (itemView == null) {
            itemView = LayoutInflater.from(context).inflate(R.layout.item_cashdetails, parent, false);
            holder = new ViewHolder();
            holder.moneyView = (TextView) itemView.findViewById(R.id.money);
            holder.timeView = (TextView) itemView.findViewById(R.id.time);
            holder.statusView = (TextView) itemView.findViewById(R.id.stauts);
            itemView.setTag(holder);
        } else {
            holder = (ViewHolder) itemView.getTag();
        }
        bindData(cashDetailBean, holder);
        // The listener is replaced on every bind because a recycled row may now show a different
        // position. The record is read from the list at click time, so the click always uses
        // whatever list is current then.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                CashDetailsItemActivity.start(v.getContext(), cashDetails.get(position));
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        return itemView;
    }

    private void bindData(CashDetailBean cashDetailBean, ViewHolder holder) {
        // Prefixes the amount with a yuan sign and a space; for example, a money value of 12.5
        // displays as "￥ 12.5".
        holder.moneyView.setText("￥ " + cashDetailBean.money);
        holder.timeView.setText(cashDetailBean.time);
        holder.statusView.setText(cashDetailBean.getStatus());
    }

    public void setData(List<CashDetailBean> cashDetailBeans) {
        cashDetails = cashDetailBeans;
        notifyDataSetChanged();
    }

    public void addData(List<CashDetailBean> cashDetailBeans) {
        cashDetails.addAll(cashDetailBeans);
        notifyDataSetChanged();
    }

    static class ViewHolder {
        public TextView moneyView;
        public TextView timeView;
        public TextView statusView;
    }
}
