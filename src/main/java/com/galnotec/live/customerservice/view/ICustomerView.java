package com.galnotec.live.customerservice.view;

import com.galnotec.live.customerservice.bean.CustomerBean;

import java.util.List;

/**
 * description：客服界面回调
 */

public interface ICustomerView {

    /**
     * 加载失败
     */
    void onLoadError(int statusCode, int errorType, String msgTxt);

    /**
     * 加载成功
     */
    void onLoadSuccess(List<CustomerBean> customers);
}
