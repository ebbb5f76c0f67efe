/*
 * Loads the customer-service contact list over HTTP and hands the parsed beans to a
 * caller-supplied handler. A single shared instance is reached through getInstance, and the
 * presenter uses it through the ICustomerModel interface. On success the JSON object's "list"
 * array becomes a List<CustomerBean>; on failure the request handler's status code, message and
 * error type are passed on unchanged.
 */
package com.galnotec.live.customerservice.model;

import com.android.frame.VLAsyncHandler;
import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.app.WboHttpEngine;
import com.galnotec.live.app.WboModel;
import com.galnotec.live.constants.UrlConstants;
import com.galnotec.live.customerservice.bean.CustomerBean;

import java.util.List;

/**
 * description：客服有关的事物处理
 */

public class CustomerModel extends WboModel implements ICustomerModel{

    @Override
    public void loadCustomers(final VLAsyncHandler<List<CustomerBean>> handler) {
        WboHttpEngine.getInstance().request(UrlConstants.CUSTOMER_SERVICE_LIST, new VLAsyncHandler<String>(null, 2) {
            @Override
            protected void onHandled(boolean succeeded) {
                // A null caller handler is allowed: both branches check it, and the result is then
                // dropped.
                if (!succeeded) {// 失败
                    if (handler != null) {
                        handler.notifyFailure(getStatusCode(), getErrorMessage(), getErrorType());
                    }
                    return;
                }
                // 成功
                List<CustomerBean> customers = VLJsonParseUtils.parseJsonArray2List(
                        VLJsonParseUtils.getJSONArray(VLJsonParseUtils.getJSONObject(getResult()), "list"), CustomerBean.class);
                // The parsed list is passed on as the parse utility returns it, with no filtering
                // or copying.
                if (handler != null) {
                    handler.notifySuccess(customers);
                }
            }
        });
    }

    /**
     * The Holder class is loaded only on the first call, so the instance is created lazily and
     * once, with the JVM's class initialisation guarding against a race between threads.
     */
    public static CustomerModel getInstance()
    {
        return Holder.INSTANCE;
    }

    /**
     * The constructor is private, so getInstance is the only way to obtain the model.
     */
    private CustomerModel() {}

    private static final class Holder
    {
        public static CustomerModel INSTANCE = new CustomerModel();
    }
}
