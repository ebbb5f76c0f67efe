/*
 * Supplies turnplate data to the presenter. The prize list is built locally and returned at once.
 * A draw and the draw count are fetched with signed GET requests, and their responses are parsed
 * before being passed to the caller's handler. Both requests send the activity name, and only the
 * draw also sends the login id. Failures reach the caller with the request's own result code,
 * message and error code.
 */
package com.galnotec.live.activities.luckyturnplate.model;

import com.android.frame.VLAsyncHandler;
import com.android.frame.utils.VLJsonParseUtils;
import com.android.frame.utils.VLUtils;
import com.galnotec.live.activities.luckyturnplate.bean.LuckDrawResult;
import com.galnotec.live.activities.luckyturnplate.bean.LuckTurnPlateData;
import com.galnotec.live.app.WboHttpEngine;
import com.galnotec.live.app.model.BaseModel;
import com.galnotec.live.constants.UrlConstants;
import com.galnotec.live.login.model.LoginModel;
import com.rensano.turntable.R;
import com.rensano.turntable.view.ILuckTurnPlateData;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LuckTurnModel extends BaseModel implements ILuckTurnModel {

    @Override
    public void loadPlates(VLAsyncHandler<List<ILuckTurnPlateData>> handler) {

        // Built fresh on every call from eight fixed entries; no request is made, so the handler
        // is notified directly from within this call.
        List<ILuckTurnPlateData> plateDatas = new ArrayList<ILuckTurnPlateData>();
        plateDatas.add(new LuckTurnPlateData("免费年度票", R.drawable.turntable_nianpiao, "x2"));
        plateDatas.add(new LuckTurnPlateData("超级年度大礼包", R.drawable.turntable_dalibao, " "));
        plateDatas.add(new LuckTurnPlateData("至尊VIP", R.drawable.turntable_vip, "1天"));
        plateDatas.add(new LuckTurnPlateData("至尊VIP", R.drawable.turntable_vip, "3天"));
        plateDatas.add(new LuckTurnPlateData("免费年度票", R.drawable.turntable_nianpiao, "x5"));
        plateDatas.add(new LuckTurnPlateData("免费年度票", R.drawable.turntable_nianpiao, "x10"));
        plateDatas.add(new LuckTurnPlateData("豪华座驾", R.drawable.turntable_car, " "));
        plateDatas.add(new LuckTurnPlateData("年度勋章", R.drawable.turntable_huizhang, "1天"));
        handler.notifySuccess(plateDatas);

    }

    @Override
    public void drawLottery(final VLAsyncHandler<LuckDrawResult> handler) {
        // Adds the current login id from LoginModel, which the count request does not send.
        HashMap<String, String> params = VLUtils.getParams("activityName", "NianDu", "loginId", LoginModel.getInstance().getLoginId());
        // The URL is signed over these parameters before the GET, and the anonymous handler turns
        // the raw response string into a LuckDrawResult.
        WboHttpEngine.createSchemeRegistry().get(WboHttpEngine.createSchemeRegistry().buildSignedUrl(UrlConstants.LUCK_TURN_DRAW, params), new VLAsyncHandler<String>(this, 0) {

            @Override
            protected void onResult(boolean success) {
                if (success) {
                    LuckDrawResult opt = VLJsonParseUtils.json2Obj(getResult(), LuckDrawResult.class);
                    // A null handler means no call; a null parse result is reported as a failure.
                    if (handler != null && opt != null)
                        handler.notifySuccess(opt);
                    else if (handler != null)
                        handler.notifyFailure(VLAsyncHandler.VLAsyncRes.VLAsyncResError, getErrorMessage(), getErrorCode());
                } else if (handler != null) {
                    // Forwards the request's own result code rather than a fixed error code.
                    handler.notifyFailure(getRes(), getErrorMessage(), getErrorCode());
                }
            }
        });
    }

    @Override
    public void loadDrawCount(final VLAsyncHandler<Integer> handler) {
        // Only the activity name is sent here.
        HashMap<String, String> params = VLUtils.getParams("activityName", "NianDu");
        WboHttpEngine.createSchemeRegistry().get(WboHttpEngine.createSchemeRegistry().buildSignedUrl(UrlConstants.LUCK_TURN_COUNT, params), new VLAsyncHandler<String>(this, 0) {

            @Override
            protected void onResult(boolean success) {
                if (success) {
                    JSONObject json = VLJsonParseUtils.getJSONObject(getResult());
                    // The count is the "number" field of the response object, so a response of
                    // {"number":3} yields 3.
                    int count = VLJsonParseUtils.getInt(json, "number");
                    // As in drawLottery, a null handler drops the result without any call.
                    if (handler != null) {
                        handler.notifySuccess(count);
                    }
                } else if (handler != null) {
                    handler.notifyFailure(getRes(), getErrorMessage(), getErrorCode());
                }
            }
        });
    }
}
