/*
 * Wraps the sign-in HTTP calls behind one shared instance. Each public method builds a request
 * through WboHttpEngine and sends it with an anonymous string handler. When the request completes,
 * the handler either forwards the failure's code, param and message, or turns the result into a
 * bean and passes it to the caller's handler. loadSignCenterDetail sends no parameters and yields
 * a SignCenterDetailBean, while loadSignBean sends a room id and login id and yields a SignBean.
 * SignInfoHandler follows the same parse-and-forward path for SignInfoBean, but reads its target
 * handler from a field instead of a parameter.
 */
package com.galnotec.live.sign.model;

import com.android.frame.VLAsyncHandler;
import com.android.frame.utils.VLJsonParseUtils;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.galnotec.live.app.WboHttpEngine;
import com.galnotec.live.app.model.BaseModel;
import com.galnotec.live.constants.UrlConstants;
import com.galnotec.live.sign.bean.SignBean;
import com.galnotec.live.sign.bean.SignCenterDetailBean;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.galnotec.live.sign.bean.SignInfoBean;

public class SignModel extends BaseModel {

    /**
     * The instance is created when the holder class is first initialized, on the first getInstance
     * call, and JVM class initialization runs that only once.
     */
    private static final class SignModelHolder{
        public static SignModel instance = new SignModel();
    }

    public static SignModel getInstance(){
        return SignModelHolder.instance;
    }

    /**
     * 获取签到中心数据
     * @param handler
     */
    public void loadSignCenterDetail(VLAsyncHandler<SignCenterDetailBean> handler) {
        // null is passed as the parameter map, so this request carries no extra parameters.
        WboHttpEngine.getInstance().sendRequest(WboHttpEngine.getInstance().buildRequest(UrlConstants.SIGN_CENTER_DETAIL, null),
                new VLAsyncHandler<String>(null, 2) {
                    @Override
                    protected void handleResult(boolean succeed) {
                        if (!succeed) {
                            if (handler != null) {
                                // A null caller handler means both failure and success are
                                // silently dropped.
                                handler.notifyFailure(getCode(), getParam(), getMessage());
                            }
                        } else {
                            JSONObject jsonObject = VLJsonParseUtils.getJSONObject(getResult());
                            // The parsed object is turned back into text and then mapped onto the
                            // bean class; for any non-null JSONObject the instrumentation's
                            // toString produces that text.
                            SignCenterDetailBean bean = VLJsonParseUtils.json2Obj(!(jsonObject instanceof JSONObject)
                                    ? jsonObject.toString() : NBSJSONObjectInstrumentation.toString(jsonObject),
                                    SignCenterDetailBean.class);

                            if (handler != null) {
                                handler.notifySuccess(bean);
                            }
                        }
                    }
                });
    }

    /**
     * 签到
     * @param handler
     */
    public void loadSignBean(long roomId, String roomUserId, VLAsyncHandler<SignBean> handler) {
        Map<String, String> params = new HashMap();
        // The long is turned into a string by concatenation, e.g. 0 becomes "0".
        params.put("roomId", roomId + "");
        // The roomUserId argument is sent under the "loginId" key.
        params.put("loginId", roomUserId);
        WboHttpEngine.getInstance().sendRequest(WboHttpEngine.getInstance().buildRequest(UrlConstants.SIGN_IN, params),
                new VLAsyncHandler<String>(null, 2) {
                    @Override
                    protected void handleResult(boolean succeed) {
                        if (!succeed) {
                            if (handler != null) {
                                handler.notifyFailure(getCode(), getParam(), getMessage());
                            }
                        } else {
                            JSONObject jsonObject = VLJsonParseUtils.getJSONObject(getResult());
                            SignBean bean = VLJsonParseUtils.json2Obj(!(jsonObject instanceof JSONObject)
                                    ? jsonObject.toString() : NBSJSONObjectInstrumentation.toString(jsonObject),
                                    SignBean.class);

                            if (handler != null) {
                                handler.notifySuccess(bean);
                            }
                        }
                    }
                });
    }

    @NBSInstrumented
    static class SignInfoHandler extends VLAsyncHandler<String> {
        /**
         * Raw-typed target for the parsed SignInfoBean; it is read only when the response is
         * handled, so it must be assigned before then.
         */
        VLAsyncHandler handler;

        protected SignInfoHandler() {
            super(null, 0);
        }

        @Override
        protected void handleResult(boolean succeed) {
            if (!succeed) {
                if (this.handler != null) {
                    this.handler.notifyFailure(getCode(), getParam(), getMessage());
                    // Both branches return, so parsing happens only on success.
                    return;
                }
                return;
            }
            JSONObject jsonObject = VLJsonParseUtils.getJSONObject(getResult());
            SignInfoBean bean = VLJsonParseUtils.json2Obj(!(jsonObject instanceof JSONObject) ? jsonObject.toString()
                    : NBSJSONObjectInstrumentation.toString((JSONObject) jsonObject), SignInfoBean.class);
            // When handler is null, the parsed result is dropped without notice.
            if (this.handler != null) {
                this.handler.notifySuccess(bean);
            }
        }
    }
}
