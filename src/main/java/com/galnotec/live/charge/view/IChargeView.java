/*
 * Contract for a charge screen view: it shows option lists and a balance, and reports the selected
 * amount, the index and the host activity.
 */
package com.galnotec.live.charge.view;

import android.app.Activity;

import com.galnotec.live.app.view.IWoboView;
import com.galnotec.live.charge.model.ChargeValueList;

import java.util.List;

public interface IChargeView extends IWoboView {

    void showChargeValues(List<ChargeValueList> list);

    void showXiubiBalance(long data);
    
    double getSelectedMoney();

    public int getChargeIndex();
    
    Activity getHostActivity();
    
    void refreshView();
    
}
