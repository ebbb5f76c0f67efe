/*
 * Asks whether the logged-in user has claimed the noble gift. The current login id goes into a
 * signed GET URL, and the response is parsed into a VIPGetGiftBean for the callback.
 */
package com.galnotec.live.market.vip.model;

import com.android.frame.VLAsyncHandler;
import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.app.WboHttpEngine;
import com.galnotec.live.app.WboModel;
import com.galnotec.live.constants.UrlConstants;
import com.galnotec.live.login.model.LoginModel;
import com.galnotec.live.market.vip.bean.VIPGetGiftBean;

import java.util.HashMap;

public class VIPUserInfoModel extends WboModel {

    /**
     * 是否领取过礼物
     */
    public void loadGiftInfo(final VLAsyncHandler<VIPGetGiftBean> callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        // The login id is read when loadGiftInfo runs, so the request reflects whoever is logged
        // in at that moment.
        params.put("loginId", LoginModel.getInstance().getLoginId());
        WboHttpEngine.createSchemeRegistry().get(
                WboHttpEngine.createSchemeRegistry().buildSignedUrl(UrlConstants.bn, params),
                new VLAsyncHandler<String>(null, 2) {
                    @Override
                    protected void onFinished(boolean success) {
                        // Both branches call the callback without a null check, so a non-null
                        // handler is required.
                        if (success) {
                            VIPGetGiftBean bean = VLJsonParseUtils.json2Obj(getResult(),
                                    VIPGetGiftBean.class);
                            callback.onSuccess(bean);
                        } else {
                            callback.onFailure(getErrorCode(), getErrorMessage(), getErrorData());
                        }
                    }
                });
    }
}
