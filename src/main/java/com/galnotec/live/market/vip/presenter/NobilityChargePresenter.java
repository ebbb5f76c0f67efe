/*
 * Runs the purchase of a charge item. The view first calls setChargeItem and setPayType, then
 * pay() picks WeChat (type 2) or Alipay (type 1). Each path asks ChargeModel for order data built
 * from the item's rmb, the view's source id and the item's type. Alipay data goes to PayTask
 * inside a scheduled block, and WeChat data is parsed from JSON into a PayReq sent through IWXAPI.
 * An Alipay result of "9000" sends message 100, the same code VIPPresenter registers for.
 */
package com.galnotec.live.market.vip.presenter;

import com.alipay.sdk.app.PayTask;
import com.android.frame.VLAsyncHandler;
import com.android.frame.VLBlock;
import com.android.frame.VLScheduler;
import com.android.frame.debug.VLDebug;
import com.android.frame.utils.VLJsonParseUtils;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.galnotec.census.annotation.PointTrace;
import com.galnotec.live.app.WboApplication;
import com.galnotec.live.app.presenter.Presenter;
import com.galnotec.live.charge.model.ChargeModel;
import com.galnotec.live.dialog.WboDialogUtils;
import com.galnotec.live.market.vip.bean.VIPChargeItemBean;
import com.galnotec.live.market.vip.bean.VipChargeBean;
import com.galnotec.live.market.vip.model.VipChargeModel;
import com.galnotec.live.market.vip.view.INobilityChargeView;
import com.galnotec.live.market.vip.view.NobilityChargeActvity;
import com.galnotec.live.user.commonmodel.UserModel;
import com.galnotec.live.utils.WboToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class NobilityChargePresenter extends Presenter {
    private INobilityChargeView view;
    private VIPChargeItemBean chargeItem;
    private IWXAPI wxApi;
    private int payType;
    private ChargeModel chargeModel;

    /**
     * The concrete activity is stored only through the INobilityChargeView interface, so the
     * presenter uses just getSourceId, getActivity and the error display.
     */
    public NobilityChargePresenter(NobilityChargeActvity view) {
        this.view = view;
        chargeModel = new ChargeModel();
    }

    /**
     * Returns whatever VipChargeModel.loadCharge returns right away, and also passes the
     * asynchronous result to handler on success only. Failures are dropped without notice, and a
     * null handler is allowed.
     */
    public VipChargeBean loadVipCharge(final VLAsyncHandler<VipChargeBean> handler) {
        return VipChargeModel.getInstance().loadCharge(new VLAsyncHandler<VipChargeBean>(this, 0) {
            @Override
            protected void onResult(boolean success) {
                if (success && handler != null) {
                    handler.notifySuccess(getResult());
                }
            }
        });
    }

    public void setChargeItem(VIPChargeItemBean item) {
        chargeItem = item;
    }

    public void setPayType(int type) {
        payType = type;
    }

    public void pay() {
        // The API object is created on the first pay() and reused after that, but registration
        // below runs on every call.
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(WboApplication.getInstance(), "WECHAT_APP_ID_PLACEHOLDER", true);
        }
        wxApi.registerApp("WECHAT_APP_ID_PLACEHOLDER");

        // With no logged-in user, pay() returns silently without showing any message.
        if (UserModel.getInstance().getUser() == null) {
            return;
        }

        // Any other payType, including the default 0 when setPayType was never called, does
        // nothing.
        if (payType == 2) {
            // Both an installed WeChat app and API support are needed; otherwise the user sees the
            // WeChat dialog and no order is requested.
            if (wxApi.isWXAppInstalled() && wxApi.isWXAppSupportAPI()) {
                getWChatParams();
            } else {
                WboDialogUtils.showWeChatDialog(view.getActivity());
            }
        } else if (payType == 1) {
            getgetAlipayOrderData();
        }
    }

    @PointTrace(event = "from_alipay")
    private void getgetAlipayOrderData() {
        // Without a chosen item a toast is shown and no request is sent; getWChatParams applies
        // the same guard.
        if (chargeItem == null) {
            WboToastUtils.show("请选择购买项");
            return;
        }
        chargeModel.requestAlipay(chargeItem.getRmb(), view.getSourceId(), chargeItem.getType(),
                new VLAsyncHandler<String>(null, 0) {
                    @Override
                    protected void onResult(boolean success) {
                        if (success) {
                            String orderInfo = getResult();
                            // The regex "\\/" matches a single '/', so every forward slash is
                            // removed; for example "a/b/c" becomes "abc".
                            orderInfo = orderInfo.replaceAll("\\/", "");
                            startAlipay(orderInfo);
                        } else {
                            view.showErrorMessage(0, getErrorCode(), getErrorMessage());
                        }
                    }
                });
    }

    private void startAlipay(final String orderInfo) {
        // The PayTask call runs inside a VLScheduler block instead of directly in the order
        // callback. Its result string decides the outcome below.
        VLScheduler.instance.schedule(0, 2, new VLBlock() {
            @Override
            protected void process(boolean taskCanceled) {
                PayTask payTask = new PayTask(view.getActivity());
                String result = payTask.a(orderInfo);
                // Only "9000" triggers sendRequest(100); "8000" and every other result are just
                // logged, so the view gets no error message for them.
                if ("9000".equals(result)) {
                    sendRequest(100, null, null);
                } else if ("8000".equals(result)) {
                    VLDebug.logI("clll", "支付结果确认中");
                } else {
                    VLDebug.logI("clll", "失败");
                }
            }
        });
    }

    @PointTrace(event = "from_wechat")
    public void getWChatParams() {
        if (chargeItem == null) {
            WboToastUtils.show("请选择购买项");
            return;
        }
        chargeModel.requestWxPay(chargeItem.getRmb(), view.getSourceId(), chargeItem.getType(),
                new VLAsyncHandler<String>(this, 0) {
                    @Override
                    protected void onResult(boolean success) {
                        if (success) {
                            String orderInfo = getResult();
                            try {
                                JSONObject json = new JSONObject(orderInfo);
                                PayReq payReq = new PayReq();
                                payReq.appId = VLJsonParseUtils.getString(json, "appid");
                                payReq.partnerId = VLJsonParseUtils.getString(json, "partnerid");
                                payReq.prepayId = VLJsonParseUtils.getString(json, "prepayid");
                                // packageValue is a fixed constant; the other six fields come from
                                // the server JSON under lowercase keys.
                                payReq.packageValue = "Sign=WXPay";
                                payReq.nonceStr = VLJsonParseUtils.getString(json, "noncestr");
                                payReq.timeStamp = VLJsonParseUtils.getString(json, "timestamp");
                                payReq.sign = VLJsonParseUtils.getString(json, "sign");
                                wxApi.sendReq(payReq);
                            } catch (JSONException e) {
                                // If orderInfo is not valid JSON, the JSONObject constructor
                                // throws, nothing is sent to WeChat, and the view shows a fixed
                                // parameter-error text.
                                view.showErrorMessage(0, getErrorCode(), "支付参数错误");
                            }

                        } else {
                            view.showErrorMessage(0, getErrorCode(), getErrorMessage());
                        }
                    }
                });
    }
}
