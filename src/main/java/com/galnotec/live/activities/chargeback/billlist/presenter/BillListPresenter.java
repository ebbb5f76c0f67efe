/*
 * Connects the bill list view to the model: loadBills asks the model for bills and routes the
 * outcome to the view. A non-empty list dismisses the dialog and shows the bills. A null or empty
 * list shows state 2, and a failure reports type 1 with the code and message.
 */
package com.galnotec.live.activities.chargeback.billlist.presenter;

import com.android.frame.VLAsyncHandler;
import com.galnotec.live.activities.chargeback.billlist.bean.BillBean;
import com.galnotec.live.activities.chargeback.billlist.model.BillListModel;
import com.galnotec.live.activities.chargeback.billlist.model.IBillListModel;
import com.galnotec.live.activities.chargeback.billlist.view.IBillListView;

import java.util.List;

public class BillListPresenter {

    private IBillListView view;
    private IBillListModel model;

    public BillListPresenter(IBillListView view){
        this.view = view;
        model = new BillListModel();
    }

    public void loadBills(){
        model.loadBillList(new VLAsyncHandler<List<BillBean>>(this, 0) {
            @Override
            protected void onResult(boolean success) {
                if (success){
                    // Null and empty results both fall through to showState(2), so showBills never
                    // receives an empty list.
                    if (getResult() != null && getResult().size() > 0){
                        view.dismissDialog();
                        view.showBills(getResult());
                    }else {
                        view.showState(2);
                    }
                }else {
                    view.showErrorMessage(1, getCode(), getMessage());
                }
            }
        });
    }

}
