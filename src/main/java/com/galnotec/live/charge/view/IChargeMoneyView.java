/*
 * Contract for the charge option grid: data, a selection by amount, a first-charge refresh and
 * item-click callbacks.
 */
package com.galnotec.live.charge.view;

import android.view.View;

import com.galnotec.live.charge.model.ChargeValueList;

import java.util.List;

public interface IChargeMoneyView {

    void setOnItemClickListener(OnItemClickListener listener);

    void setData(List<ChargeValueList> data);

    void refreshFirstCharge(boolean isWithClick);

    void selectByMoney(double money);

    interface OnItemClickListener {
        /**
         * In ChargeMoneyListView, index is the item's position in the list given to setData.
         */
        void onItemClick(View v, ChargeValueList chargeValue, int index);
    }
}
