/*
 * Drives the charge screen: it shows the balance and amount options, starts a WeChat or Alipay
 * payment for the selected amount, and reacts to app messages. Payment begins in startPayment,
 * which picks the channel from the view's charge index. The model returns order data, which is
 * handed to the Alipay PayTask or sent to the WeChat API as a PayReq. A successful Alipay result
 * sends message 100, and onMessage updates the view for each of the three registered message
 * types.
 */
package com.galnotec.live.charge.presenter;

import android.app.Activity;
import android.content.Context;

import com.alipay.sdk.app.PayTask;
import com.android.frame.VLAsyncHandler;
import com.android.frame.VLBlock;
import com.android.frame.VLScheduler;
import com.android.frame.debug.VLDebug;
import com.android.frame.utils.VLJsonParseUtils;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.galnotec.census.annotation.PointTrace;
import com.galnotec.live.app.presenter.Presenter;
import com.galnotec.live.charge.model.ChargeModel;
import com.galnotec.live.charge.model.ChargeValueList;
import com.galnotec.live.charge.model.IChargeModel;
import com.galnotec.live.charge.view.ChargeActivity;
import com.galnotec.live.charge.view.IChargeView;
import com.galnotec.live.dialog.WboDialogUtils;
import com.galnotec.live.user.commonmodel.IUserModel;
import com.galnotec.live.user.commonmodel.UserModel;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChargePresenter extends Presenter {

    private IChargeView view;
    private IChargeModel model;
    private IUserModel userModel;

    /**
     * Created anew on every startPayment call; getWChatParams sends through it, so startPayment
     * must run before getWChatParams.
     */
    private IWXAPI wxApi;

    public ChargePresenter(IChargeView view) {
        this.view = view;
        model = new ChargeModel();
        userModel = UserModel.getInstance();
        // 88: 提示消息, 12: 余额刷新, 100: 充值成功刷新
        registerMessages(new int[]{88});
        registerMessages(new int[]{12});
        registerMessages(new int[]{100});
    }

    public void loadChargeInfo() {
        // getUser() is dereferenced here without a check, so a user must be present. A negative
        // amount is shown as 0: -5 displays 0, while 120 displays 120.
        view.showXiubiBalance(userModel.getUser().getAmount() >= 0 ? userModel.getUser().getAmount() : 0);

        // With a cached list this handler fires at once, otherwise after the amount config
        // request; a failure reaches the view as error type 0.
        model.requestChargeList(new VLAsyncHandler<List<ChargeValueList>>(this, 0) {
            @Override
            protected void onResult(boolean isComplete) {
                if (isComplete) {
                    List<ChargeValueList> list = getResult();
                    view.showChargeValues(list);
                } else {
                    view.showErrorMessage(0, getErrorCode(), getErrorMessage());
                }
            }
        });
    }

    /**
     * The request code lets the calling activity receive the charge screen's result; the
     * annotation tags the call with the "charge_page" event.
     */
    @PointTrace(event = "charge_page")
    public static void startSelf(Activity activity, int requestCode) {
        ChargeActivity.startForResult(activity, requestCode);
    }


    public static void openChargeActivity(Context context) {
        ChargeActivity.start(context);
    }


    public void startPayment() {
        double money = view.getSelectedMoney();
        int id = view.getChargeIndex();

        wxApi = WXAPIFactory.createWXAPI(view.getHostActivity(), "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        // Without a user, or with an index other than 1 or 2, no payment starts and nothing is
        // shown.
        if (userModel.getUser() != null) {
            if (id == 2) {
                // The WeChat path needs the app installed and supporting the API; otherwise a
                // dialog is shown and no order parameters are requested.
                if (wxApi.isWXAppInstalled() && wxApi.isWXAppSupportAPI()) {
                    getWChatParams(money);
                } else {
                    WboDialogUtils.showWeChatDialog(view.getHostActivity());
                }
            } else if (id == 1) {
                getgetAlipayOrderData(money);
            }
        }
    }

    @PointTrace(event = "from_alipay")
    private void getgetAlipayOrderData(double money) {
        // Passing roomId 0 and a null source means neither "roomId" nor "type" is sent with the
        // order.
        model.requestAlipay(money, 0, null, new VLAsyncHandler<String>(null, 0) {
            @Override
            protected void onResult(boolean isComplete) {
                if (isComplete) {
                    String result = getResult();
                    // The pattern matches a literal slash, so every "/" is removed from the order
                    // string before it reaches PayTask; for example, "a/b" becomes "ab".
                    result = result.replaceAll("\\/", "");
                    final String orderInfo = result;
                    runAlipay(orderInfo);
                } else {
                    view.showErrorMessage(0, getErrorCode(), getErrorMessage());
                }
            }
        });
    }

    private void runAlipay(final String orderInfo) {
        VLScheduler.instance.schedule(0, 2, new VLBlock() {
            @Override
            protected void process(boolean n) {
                PayTask alipay = new PayTask(view.getHostActivity());
                String result = alipay.a(orderInfo);
                // Only "9000" counts as success: the dialog closes and message 100 makes onMessage
                // refresh the view. "8000" keeps the dialog open and sets view state 1. Any other
                // result just closes the dialog.
                if ("9000".equals(result)) {
                    view.dismissDialog();
                    sendRequest(100, null, null);
                } else if ("8000".equals(result)) {
                    VLDebug.logI("clll", "支付结果确认中");
                    view.showState(1);
                } else {
                    VLDebug.logI("clll", "失败");
                    view.dismissDialog();
                }
            }
        });
    }

    @PointTrace(event = "from_wechat")
    public void getWChatParams(double money) {
        model.requestWxPay(money, 0, null, new VLAsyncHandler<String>(this, 0) {
            @Override
            protected void onResult(boolean isComplete) {
                if (!isComplete) {
                    view.showErrorMessage(0, getErrorCode(), getErrorMessage());
                } else {
                    String payInfo = getResult();
                    try {
                        // The response body is parsed as JSON and its fields are copied into the
                        // PayReq; packageValue is the fixed "Sign=WXPay" rather than a response
                        // field.
                        JSONObject json = NBSJSONObjectInstrumentation.init(payInfo);
                        PayReq req = new PayReq();
                        req.appId = VLJsonParseUtils.getString(json, "appid");
                        req.partnerId = VLJsonParseUtils.getString(json, "partnerid");
                        req.prepayId = VLJsonParseUtils.getString(json, "prepayid");
                        req.packageValue = "Sign=WXPay";
                        req.nonceStr = VLJsonParseUtils.getString(json, "noncestr");
                        req.timeStamp = VLJsonParseUtils.getString(json, "timestamp");
                        req.sign = VLJsonParseUtils.getString(json, "sign");
                        wxApi.sendReq(req);
                    } catch (JSONException e1) {
                        // A response that is not valid JSON gets this fixed message instead of the
                        // one from getErrorMessage().
                        view.showErrorMessage(0, getErrorCode(), "支付参数错误");
                    }
                }
            }
        });
    }

    @Override
    public void onMessage(final int messageType, final Object data) {
        super.onMessage(messageType, data);
        // The view is updated inside a block scheduled on VLScheduler, and the payload is cast per
        // type: a Long balance for 12, clamped at 0; a String for 88; and no payload for 100.
        VLScheduler.instance.schedule(0, 0, new VLBlock() {
            @Override
            protected void process(boolean n) {
                if (messageType == 12) {
                    long amount = (Long) data;
                    view.showXiubiBalance(amount >= 0 ? amount : 0);
                } else if (messageType == 88) {
                    view.showToast((String) data);
                } else if (messageType == 100) {
                    view.refreshView();
                }
            }
        });
    }

    @Override
    public void destroy() {
        super.destroy();
    }
}
