/*
 * Two noble requests, each a GET with no query parameters. The detail fetch uses a signed URL and
 * the privilege fetch a plain one. On success the response string is parsed with json2Obj into its
 * bean and passed to onSuccess. On failure the handler's error code, message and data go to
 * onFailure. Both paths call the callback without a null check, so callers must always pass a
 * handler.
 */
package com.galnotec.live.market.vip.model;

import com.android.frame.VLAsyncHandler;
import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.app.WboHttpEngine;
import com.galnotec.live.app.WboModel;
import com.galnotec.live.constants.UrlConstants;
import com.galnotec.live.market.vip.bean.VIPDetailBean;
import com.galnotec.live.market.vip.bean.VIPPrivilegeBean;

public class VIPModel extends WboModel {

    /**
     * 获取贵族详情
     */
    public void loadDetail(final VLAsyncHandler<VIPDetailBean> callback) {
        WboHttpEngine.createSchemeRegistry().get(
                WboHttpEngine.createSchemeRegistry().buildSignedUrl(UrlConstants.bk, null),
                new VLAsyncHandler<String>(null, 2) {
                    @Override
                    protected void onFinished(boolean success) {
                        if (success) {
                            VIPDetailBean bean = VLJsonParseUtils.json2Obj(getResult(),
                                    VIPDetailBean.class);
                            callback.onSuccess(bean);
                        } else {
                            callback.onFailure(getErrorCode(), getErrorMessage(), getErrorData());
                        }
                    }
                });
    }

    /**
     * 获取贵族特权
     */
    public void loadPrivileges(final VLAsyncHandler<VIPPrivilegeBean> callback) {
        WboHttpEngine.createSchemeRegistry().get(
                WboHttpEngine.createSchemeRegistry().buildPlainUrl(UrlConstants.bo, null),
                new VLAsyncHandler<String>(null, 2) {
                    @Override
                    protected void onFinished(boolean success) {
                        if (success) {
                            VIPPrivilegeBean bean = VLJsonParseUtils.json2Obj(
                                    getResult(), VIPPrivilegeBean.class);
                            callback.onSuccess(bean);
                        } else {
                            callback.onFailure(getErrorCode(), getErrorMessage(), getErrorData());
                        }
                    }
                });
    }
}
