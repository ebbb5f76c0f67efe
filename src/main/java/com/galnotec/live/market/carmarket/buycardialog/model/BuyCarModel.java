/*
 * Singleton model that sends car purchase and car detail requests through WboHttpEngine and
 * answers through a caller's VLAsyncHandler. purchaseGoods posts secured parameters. On success it
 * writes the returned balance and beans into the current user, then signals success. loadBuyCar
 * sends a signed GET and parses the reply into a BuyCarBean. Failures pass the result code,
 * message and error code through unchanged. Both methods read the login id from LoginModel.
 */
package com.galnotec.live.market.carmarket.buycardialog.model;

import com.android.frame.VLAsyncHandler;
import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.app.WboHttpEngine;
import com.galnotec.live.app.WboModel;
import com.galnotec.live.constants.UrlConstants;
import com.galnotec.live.login.model.LoginModel;
import com.galnotec.live.market.carmarket.bean.BuyCarBean;
import com.galnotec.live.user.commonmodel.UserModel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BuyCarModel extends WboModel implements IBuyCarModel {

    public static BuyCarModel getInstance() {
        return BuyCarModel.Holder.INSTANCE;
    }

    /**
     * The instance is built when Holder is first loaded, which happens on the first getInstance
     * call; class loading makes that creation happen once.
     */
    private static final class Holder {
        public static BuyCarModel INSTANCE = new BuyCarModel();
    }

    private BuyCarModel() {
    }

    @Override
    public void purchaseGoods(final VLAsyncHandler<String> handler, long goodsId, int amountType,
                              boolean isUsePresents) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("loginId", LoginModel.getInstance().getLoginId());
        map.put("goodsId", goodsId + "");
        // amountType is sent under the key cardId, and the presents flag is sent as "1" or "0".
        map.put("cardId", amountType + "");
        map.put("isBeans", isUsePresents ? "1" : "0");

        WboHttpEngine.createSchemeRegistry().post(
                UrlConstants.aH,
                WboHttpEngine.createSchemeRegistry().buildSecureParams(map),
                new VLAsyncHandler<String>(null, 2) {
                    @Override
                    protected void onFinished(boolean b) {
                        if (b) {
                            JSONObject jobj = VLJsonParseUtils.getJSONObject(getResult());
                            long amount = VLJsonParseUtils.getLong(jobj, "balance");
                            long beans = VLJsonParseUtils.getLong(jobj, "beans");
                            // The balance and beans are stored before the caller is told, so a
                            // success callback already sees the new values. This step needs a
                            // loaded user in UserModel.
                            UserModel.getInstance().getUser().setAmount(amount);
                            UserModel.getInstance().getUser().setBeans(beans);
                            // The handler may be null; the purchase still runs and the user's
                            // balance is still updated.
                            if (handler != null) {
                                handler.handleSuccess();
                            }
                        } else {
                            if (handler != null) {
                                handler.handleError(getResultCode(), getErrorMessage(), getErrorCode());
                            }
                        }
                    }
                });
    }

    @Override
    public void loadBuyCar(final VLAsyncHandler<BuyCarBean> handler, int carId) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", UserModel.getInstance().getUserId() + "");
        params.put("loginId", LoginModel.getInstance().getLoginId());
        params.put("carId", carId + "");
        // userId, loginId and carId all go into the signed URL as query parameters for the GET.
        String url = WboHttpEngine.createSchemeRegistry().buildSignedUrl(UrlConstants.aK, params);

        WboHttpEngine.createSchemeRegistry().get(url, new VLAsyncHandler<String>(null, 2) {
            @Override
            protected void onFinished(boolean b) {
                if (b) {
                    // The raw JSON reply is parsed into a BuyCarBean, which reaches the caller
                    // through handleResult rather than handleSuccess.
                    BuyCarBean sBCarBean = VLJsonParseUtils.json2Obj(getResult(), BuyCarBean.class);
                    if (handler != null) {
                        handler.handleResult(sBCarBean);
                    }
                } else {
                    if (handler != null) {
                        handler.handleError(getResultCode(), getErrorMessage(), getErrorCode());
                    }
                }
            }
        });
    }
}
