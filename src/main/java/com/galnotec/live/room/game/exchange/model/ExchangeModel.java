/*
 * Sends an exchange request for a given amount and turns the response into an ExchangeBean for the
 * caller. requestExchange builds a parameter map with the current login guid and the amount,
 * passes it through buildSecureParams, and posts it to the GAME_EXCHANGE URL. The inner handler
 * parses the response string on success, or forwards the result type, error message and error code
 * on failure.
 */
package com.galnotec.live.room.game.exchange.model;

import com.android.frame.VLAsyncHandler;
import com.android.frame.utils.VLJsonParseUtils;
import com.android.frame.utils.VLUtils;
import com.galnotec.live.app.WboHttpEngine;
import com.galnotec.live.app.WboModel;
import com.galnotec.live.constants.UrlConstants;
import com.galnotec.live.login.model.LoginModel;
import com.galnotec.live.room.game.exchange.bean.ExchangeBean;

import java.util.HashMap;

public class ExchangeModel extends WboModel {
    public void requestExchange(String amount, final VLAsyncHandler<ExchangeBean> handler) {
        final HashMap<String, String> originParams = VLUtils.getParams("loginGuid", "" +
                LoginModel.getInstance().getLoginGuid(), "amount", amount);
        WboHttpEngine.createSchemeRegistry().post(UrlConstants.GAME_EXCHANGE,
                WboHttpEngine.createSchemeRegistry().buildSecureParams(originParams),
                new VLAsyncHandler<String>(null, 2) {
            @Override
            protected void handle(boolean isSucceed) {
                if (isSucceed) {
                    // The response text is parsed before the null check, so a null caller handler
                    // still pays for parsing but receives nothing.
                    ExchangeBean bean = VLJsonParseUtils.json2Obj(getData(), ExchangeBean.class);
                    if (handler != null) {
                        handler.handleSuccess(bean);
                    }
                } else {
                    // Failure details are passed on unchanged, so the caller sees the server's own
                    // code and message.
                    if (handler != null) {
                        handler.handleError(getResultType(), getErrorMessage(), getErrorCode());
                    }
                }
            }
        });
    }
}
