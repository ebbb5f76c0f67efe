/*
 * Declares the charge data operations: WeChat and Alipay order requests for an amount, and the
 * charge amount list, each answered asynchronously through a VLAsyncHandler.
 */
package com.galnotec.live.charge.model;

import com.android.frame.VLAsyncHandler;

import java.util.List;

public interface IChargeModel {
    /**
     * 获取微信充值参数列表
     * @param roomId 房间id
     */
    public void requestWxPay(double amount, long roomId, String source,  VLAsyncHandler<String> handler);
    
    /**
     * 获取支付宝充值参数列表
     */
    public void requestAlipay(double amount, long roomId, String source, VLAsyncHandler<String> handler);
    
    /**
     * 获取充值列表
     */
    public void requestChargeList(VLAsyncHandler<List<ChargeValueList>> handler);
}
