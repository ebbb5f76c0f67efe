package com.rensano.android.event;

import android.widget.Toast;

import com.android.frame.VLAsyncHandler;
import com.rensano.android.utils.JsonParseUtils;

import org.json.JSONObject;

/**
 * FirstRechargeActivity's answers: the state ("result" 1: recharged before, so the button opens
 * charging) makes the button usable; the gift bag says whether it was taken ("msg").
 */
class GiftBagResponseHandler extends VLAsyncHandler<String> {
    private final FirstRechargeActivity activity;
    private final String getType;

    GiftBagResponseHandler(FirstRechargeActivity activity, Object holder, int schedulerType, String getType) {
        super(holder, schedulerType);
        this.activity = activity;
        this.getType = getType;
    }

    @Override
    public void onFinished(String text, Error error) {
        if (error != null) {
            Toast.makeText(activity, "网络不给力，请重试", Toast.LENGTH_SHORT).show();
            return;
        }
        JSONObject json = JsonParseUtils.getJSONObject(text);
        if (FirstRechargeActivity.ISCANGETFR.equals(getType)) {
            activity.isRecharge = JsonParseUtils.getInt(json, "result") == 1;
            activity.rechargeButton.setClickable(true);
        } else {
            Toast.makeText(activity, JsonParseUtils.getString(json, "msg"), Toast.LENGTH_SHORT).show();
        }
    }
}
