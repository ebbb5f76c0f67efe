/*
 * Fetches the bill list over HTTP and hands the parsed beans to a handler supplied by the caller.
 * loadBillList posts secure params, built with no extra values, to the bill list URL. The inner
 * handler reads the "list" array of the JSON response into BillBean objects and forwards them with
 * notifySuccess, or forwards status, message and code with notifyFailure.
 */
package com.galnotec.live.activities.chargeback.billlist.model;

import com.android.frame.VLAsyncHandler;
import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.activities.chargeback.billlist.bean.BillBean;
import com.galnotec.live.app.WboHttpEngine;
import com.galnotec.live.constants.UrlConstants;

import org.json.JSONArray;

import java.util.List;

public class BillListModel implements IBillListModel {

    @Override
    public void loadBillList(final VLAsyncHandler handler) {
        WboHttpEngine.createSchemeRegistry().post(UrlConstants.billListUrl,
                WboHttpEngine.createSchemeRegistry().buildSecureParams(null), new VLAsyncHandler<String>(null, 2) {
                    @Override
                    protected void onResult(boolean success) {
                        if (success) {
                            JSONArray array = VLJsonParseUtils.getJSONArray(VLJsonParseUtils.getJSONObject(getResult()), "list");
                            List<BillBean> beans = VLJsonParseUtils.parseJsonArray2List(array, BillBean.class);

                            // A null handler is accepted: the response is still parsed, but the
                            // result is dropped.
                            if (handler != null) {
                                handler.notifySuccess(beans);
                            }
                        } else {
                            if (handler != null) {
                                handler.notifyFailure(getStatus(), getMessage(), getCode());
                            }
                        }
                    }
                });
    }
}
