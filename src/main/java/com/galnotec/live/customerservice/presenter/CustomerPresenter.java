/*
 * Connects the customer-service screen to the shared CustomerModel: loadCustomers starts the
 * request, and the handler it passes in forwards the outcome to the ICustomerView as either
 * onLoadError or onLoadSuccess.
 */
package com.galnotec.live.customerservice.presenter;

import com.android.frame.VLAsyncHandler;
import com.galnotec.live.app.presenter.Presenter;
import com.galnotec.live.customerservice.bean.CustomerBean;
import com.galnotec.live.customerservice.model.CustomerModel;
import com.galnotec.live.customerservice.model.ICustomerModel;
import com.galnotec.live.customerservice.view.ICustomerView;

import java.util.List;

/**
 * description：客服业务management
 */

public class CustomerPresenter extends Presenter {

    private ICustomerView view;
    private ICustomerModel model;

    /**
     * 构造函数
     */
    public CustomerPresenter(ICustomerView view) {
        this.view = view;
        // The presenter keeps the process-wide singleton model, not a new one for each screen.
        model = CustomerModel.getInstance();
    }

    public void loadCustomers() {
        model.loadCustomers(new VLAsyncHandler<List<CustomerBean>>(null, 0) {
            @Override
            protected void onHandled(boolean succeeded) {
                if (!succeeded) {// 失败
                    // The status-code argument given to the view is always 0 here; only the error
                    // type and message come from the handler.
                    view.onLoadError(0, getErrorType(), getErrorMessage());
                } else {// 成功
                    view.onLoadSuccess(getResult());
                }
            }
        });
    }
}
