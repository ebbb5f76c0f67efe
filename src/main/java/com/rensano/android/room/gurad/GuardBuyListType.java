/*
 * Builds and binds the rows of BecomeGuardDialog's package list for VLListView. onViewCreate
 * inflates a row and caches its views and format strings in a tag. onViewUpdate fills them from a
 * GoodsGuardBean and attaches a row click listener.
 */
package com.rensano.android.room.gurad;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.brarario.android.vl.VLListView;
import com.rensano.android.activity.R;

public class GuardBuyListType implements VLListView.VLListViewType<GoodsGuardBean> {

    @Override
    public View onViewCreate(VLListView listView, int position, LayoutInflater layoutInflater, ViewGroup parent, GoodsGuardBean user) {

        View view = layoutInflater.inflate(R.layout.dialog_become_guard_item, parent, false);
        GuardBuyViewHolder holder = new GuardBuyViewHolder();

        holder.checkBox = (CheckBox) view.findViewById(R.id.guard_select_mode_button);
        holder.dayText = (TextView) view.findViewById(R.id.guard_days);
        holder.priceText = (TextView) view.findViewById(R.id.guard_price);
        // The format strings are read once per created row, not on every update.
        holder.dayFormat = listView.getContext().getResources().getString(R.string.guard_days_format_string);
        holder.priceFormat = listView.getContext().getResources().getString(R.string.guard_price_format_string);
        holder.giveFormat = listView.getContext().getResources().getString(R.string.guard_price_give_format_string);

        view.setTag(holder);
        return view;
    }

    @Override
    public void onViewUpdate(VLListView listView, int position, View view, GoodsGuardBean guard, Object dataObject) {
        GuardBuyViewHolder holder = (GuardBuyViewHolder) view.getTag();

        // The check box only mirrors the bean's checked flag, which selectGuard sets.
        holder.checkBox.setChecked(guard.checked);
        holder.dayText.setText(String.format(holder.dayFormat, guard.day));
        // With bonus days the give format receives the price and then the bonus days, for example
        // 1000 and 5. With giveDay 0 or less, only the price is shown.
        if (guard.giveDay > 0) { //显示赠送天数的面板显示
            holder.priceText.setText(String.format(holder.giveFormat, guard.price, guard.giveDay));
        } else {
            holder.priceText.setText(String.format(holder.priceFormat, guard.price));
        }
        // A new listener is attached on every update so that it carries the row's current
        // position.
        view.setOnClickListener(new GuardBuyItemClickListener(this, listView, view, position));
    }

    /** 一行可购买的守护：勾选框、天数、价格和三种格式串 */
    static class GuardBuyViewHolder {
        CheckBox checkBox;
        TextView dayText;
        TextView priceText;
        String dayFormat;
        String priceFormat;
        String giveFormat;
    }

    /** 点一行：当作列表的 item 点击，BecomeGuardDialog 据此选中这一行 */
    static class GuardBuyItemClickListener extends VLListView.RowClickListener {
        /**
         * All click behavior comes from VLListView.RowClickListener, and the row type argument is
         * not kept.
         */
        GuardBuyItemClickListener(GuardBuyListType type, VLListView listView, View view, int position) {
            super(listView, view, position);
        }
    }

}
