/*
 * View contract for the bill list, adding showBills to the IWoboView callbacks the presenter also
 * calls.
 */
package com.galnotec.live.activities.chargeback.billlist.view;

import com.galnotec.live.activities.chargeback.billlist.bean.BillBean;
import com.galnotec.live.app.view.IWoboView;

import java.util.List;

public interface IBillListView extends IWoboView {

    void showBills(List<BillBean> value);
}
