/*
 * Builds payment-order and charge-amount requests and turns their responses into callbacks on a
 * caller's VLAsyncHandler. Both pay methods post a map built through buildSecureParams to the same
 * charge-order URL. They differ in channel code and remark, and in how the result is unwrapped:
 * WeChat passes the raw response body on, while Alipay extracts its "info" field. The amount list
 * is served from the static cache in ChargeValueList when it has entries; otherwise it is fetched
 * and stored there, so every ChargeModel shares one list.
 */
package com.galnotec.live.charge.model;

import com.android.frame.VLAsyncHandler;
import com.android.frame.debug.VLDebug;
import com.android.frame.utils.VLJsonParseUtils;
import com.android.frame.utils.VLUtils;
import com.galnotec.live.app.WboAppInfo;
import com.galnotec.live.app.WboHttpEngine;
import com.galnotec.live.app.model.BaseModel;
import com.galnotec.live.constants.UrlConstants;
import com.galnotec.live.constants.UrlStaticResourceConstants;
import com.galnotec.live.login.model.LoginModel;

import java.util.HashMap;
import java.util.List;

public class ChargeModel extends BaseModel implements IChargeModel {

    @Override
    public void requestWxPay(double amount, long roomId, String source, final VLAsyncHandler<String> handler) {
        // The alternating arguments are keys and values; amount becomes text by string
        // concatenation, so 6.0 is sent as "6.0" and 0.5 as "0.5".
        HashMap<String, String> map = VLUtils.getParams("channelCode", "26", "rmb", amount + "", "remark", "wchatpay",
                "pid", WboAppInfo.getPid() + "", "sid", WboAppInfo.getSid() + "", "loginId", LoginModel.getInstance().getLoginId() + "");

        // The optional "type" and "roomId" keys are sent only when supplied; a null source or a
        // roomId of 0 or less leaves them out of the request.
        if (source != null) {
            map.put("type", source + "");
        }
        if (roomId > 0) {
            map.put("roomId", roomId + "");
        }

        // A null handler is allowed: the response is then only logged on success and dropped on
        // failure.
        WboHttpEngine.createSchemeRegistry().requestPost(UrlConstants.chargeOrderUrl,
                WboHttpEngine.createSchemeRegistry().buildSecureParams(map), false, false, true, new VLAsyncHandler<String>(null, 2) {
                    @Override
                    protected void onResult(boolean isComplete) {
                        if (isComplete) {
                            if (handler != null) {
                                handler.notifySuccess(getResult());
                            }
                            VLDebug.logD("wxparam " + getResult());
                        } else {
                            if (handler != null) {
                                handler.notifyFailure(getRes(), getErrorMessage(), getErrorCode());
                            }
                        }
                    }
                });
    }

    @Override
    public void requestAlipay(double amount, long roomId, String source, final VLAsyncHandler<String> handler) {
        HashMap<String, String> map = VLUtils.getParams("channelCode", "20", "rmb", amount + "", "remark", "alipaypay",
                "pid", WboAppInfo.getPid() + "", "sid", WboAppInfo.getSid() + "", "loginId", LoginModel.getInstance().getLoginId() + "");

        if (source != null) {
            map.put("type", source + "");
        }

        if (roomId > 0) {
            map.put("roomId", roomId + "");
        }

        WboHttpEngine.createSchemeRegistry().requestPost(UrlConstants.chargeOrderUrl,
                WboHttpEngine.createSchemeRegistry().buildSecureParams(map), false, false, true, new VLAsyncHandler<String>(null, 2) {
                    @Override
                    protected void onResult(boolean isComplete) {
                        if (isComplete) {
                            // Unlike the WeChat path, the caller receives only the "info" string
                            // from the response object, not the whole body.
                            String info = VLJsonParseUtils.getString(VLJsonParseUtils.getJSONObject(getResult()), "info");
                            VLDebug.logD("zshh","info:  " + info);
                            if (handler != null) {
                                handler.notifySuccess(info);
                            }
                        } else {
                            if (handler != null) {
                                handler.notifyFailure(getRes(), getErrorMessage(), getErrorCode());
                            }
                        }
                    }
                });
    }

    /**
     * Returns the cached list synchronously when it has entries; only an empty cache triggers a
     * request to amountConfigUrl with no parameters.
     */
    @Override
    public void requestChargeList(final VLAsyncHandler<List<ChargeValueList>> handler)
    {
        List<ChargeValueList> list = ChargeValueList.getList();

        if(list.size() > 0){
            if(handler != null){
                handler.notifySuccess(list);
            }
        }
        else {
            WboHttpEngine.createSchemeRegistry().requestPost(UrlStaticResourceConstants.amountConfigUrl, null, false, false, true, new VLAsyncHandler<String>(null, 2) {
                @Override
                protected void onResult(boolean isComplete) {
                    if (isComplete) {
                        // Items come from the "content" array of the response object; the parsed
                        // list replaces the shared cache before the handler is notified, so later
                        // calls skip the request.
                        List<ChargeValueList> list = VLJsonParseUtils.parseJsonArray2List(VLJsonParseUtils.getJSONArray(VLJsonParseUtils.getJSONObject(getResult()), "content"), ChargeValueList.class);
                        ChargeValueList.setList(list);

                        if (handler != null) {
                            handler.notifySuccess(list);
                        }
                    } else {
                        // A failed fetch leaves the cache untouched, so the next call sends the
                        // request again.
                        if (handler != null) {
                            handler.notifyFailure(getRes(), getErrorMessage(), getErrorCode());
                        }
                    }
                }
            });
        }
    }


}
