/*
 * Maps a record type index to its endpoint and fetches one page of that record list for the
 * logged-in user. requestDeals builds a signed GET URL from the user id and page number, parses
 * the JSON reply into a DealDetailsBean and hands it, or the error, to the caller's handler.
 */
package com.galnotec.live.user.info.userdeal.model;

import android.util.SparseArray;

import com.android.frame.VLAsyncHandler;
import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.app.WboHttpEngine;
import com.galnotec.live.app.WboModel;
import com.galnotec.live.constants.UrlConstants;
import com.galnotec.live.user.commonmodel.UserModel;
import com.galnotec.live.user.info.userdeal.bean.DealDetailsBean;

import java.util.HashMap;

public class UserDealModel extends WboModel {
    /**
     * Shared by all instances; each constructor call replaces it with a fresh map holding the same
     * four entries.
     */
    private static SparseArray<String> urlMap;

    public UserDealModel() {
        // Keys 0 to 3 are recharge, consumption, gift-received and gift-sent records, the same
        // indexes the adapter's switch uses.
        urlMap = new SparseArray<>();
        urlMap.put(0, UrlConstants.URL_RECHARGE_RECORD);
        urlMap.put(1, UrlConstants.URL_CONSUMPTION_RECORD);
        urlMap.put(2, UrlConstants.URL_GIFT_RECEIVE_RECORD);
        urlMap.put(3, UrlConstants.URL_GIFT_SEND_RECORD);
    }

    //请求不同类型状态的明细数据
    public void requestDeals(int type, int pageIndex, final VLAsyncHandler<DealDetailsBean> handler) {
        // SparseArray.get returns null for a type outside 0 to 3, so callers pass one of the
        // mapped indexes.
        String url = urlMap.get(type);

        HashMap<String, String> arg = new HashMap<>();
        arg.put("userId", String.valueOf(UserModel.getInstance().getUserId()));
        arg.put("pageIndex", String.valueOf(pageIndex));
        if (type == 1) {//消费记录添加查询条件
            arg.put("appId", "1002");
        }
        String subUrl = WboHttpEngine.createSchemeRegistry().buildSignedUrl(url, arg);
        WboHttpEngine.createSchemeRegistry().get(subUrl, new VLAsyncHandler<String>(null, 2) {
            @Override
            protected void onResult(boolean succ) {
                if (succ) {
                    String json = getResult();
                    DealDetailsBean bean = VLJsonParseUtils.json2Obj(json, DealDetailsBean.class);
                    handler.handlerSuccess(bean);
                } else {
                    // On failure the framework's code, message and error code are passed through
                    // unchanged.
                    handler.handlerError(getCode(), getErrorMessage(), getErrorCode());
                }
            }
        });
    }
}
