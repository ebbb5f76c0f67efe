package com.galnotec.live.customerservice.model;

import com.android.frame.VLAsyncHandler;
import com.galnotec.live.customerservice.bean.CustomerBean;

import java.util.List;

/**
 * description：客服有关的事物处理
 */

public interface ICustomerModel {

    /**
     * 获取客服列表
     */
    void loadCustomers(VLAsyncHandler<List<CustomerBean>> handler);
}
