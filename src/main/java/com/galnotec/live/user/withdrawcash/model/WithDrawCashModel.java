/*
 * Talks to the server for withdrawals: it fetches a page of withdrawal records or submits a
 * withdrawal to a bank card. Each method packs its arguments as string parameters, signs them with
 * buildSecureParams and sends the request. An inner String handler then relays the outcome to the
 * caller's handler. Callers see only parsed beans or failure codes, never the raw response.
 */
package com.galnotec.live.user.withdrawcash.model;

import com.android.frame.VLAsyncHandler;
import com.android.frame.utils.VLJsonParseUtils;
import com.android.frame.utils.VLUtils;
import com.galnotec.live.app.WboHttpEngine;
import com.galnotec.live.app.WboModel;
import com.galnotec.live.constants.UrlConstants;
import com.galnotec.live.user.withdrawcash.bean.CashDetailListBean;

import java.util.HashMap;

public class WithDrawCashModel extends WboModel {

    /**
     * 获取提现单
     */
    public void loadCashDetails(int pageIndex, final VLAsyncHandler<CashDetailListBean> handler) {
        // The page number is sent as decimal text, so page 2 becomes "2". The presenter starts
        // counting at 1.
        HashMap<String, String> params = VLUtils.getParams("pageIndex", pageIndex + "");
        String url = UrlConstants.WITHDRAW_CASH_DETAILS;
        WboHttpEngine.getInstance().request(url, WboHttpEngine.getInstance().buildSecureParams(params), new VLAsyncHandler<String>(null,
                2) {
            @Override
            protected void onResult(boolean suc) {
                if (suc) {
                    // On success the raw JSON body is parsed into a CashDetailListBean and passed
                    // on. A failure passes the server's result code and message through unchanged.
                    CashDetailListBean cashDetailListBean = VLJsonParseUtils.json2Obj(getParam(), CashDetailListBean.class);
                    handler.notifyResult(cashDetailListBean);
                } else {
                    handler.notifyFailure(VLAsyncHandler.VLAsyncRes.VLAsyncResFailed, getResultCode(), getResultMessage());
                }
            }
        });
    }

    /**
     * 提现
     *
     * @param guid 银行卡guid
     */
    public void withdraw(String guid, long out, final VLAsyncHandler<Boolean> handler) {
        // The amount is sent as outRMB in decimal text, so 300 becomes "300".
        HashMap<String, String> params = VLUtils.getParams("bankGUID", guid, "outRMB", out + "");
        String url = UrlConstants.WITHDRAW_CASH;
        WboHttpEngine.getInstance().request(url, WboHttpEngine.getInstance().buildSecureParams(params), new VLAsyncHandler<String>(null,
                2) {
            @Override
            protected void onResult(boolean suc) {
                if (suc) {
                    // The response body is not read. Only success is reported, so the Boolean
                    // handler receives no value.
                    handler.notifySuccess();
                } else {
                    handler.notifyFailure(VLAsyncHandler.VLAsyncRes.VLAsyncResFailed, getResultCode(), getResultMessage());
                }
            }
        });
    }
}
