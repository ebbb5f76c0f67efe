/*
 * Receives the first-recharge reward list as a JSON string, parses it into FirstRechargeReward
 * objects and hands the first one to ChargeDialog. Errors, a null result, an empty list and
 * malformed JSON all leave the dialog as it was.
 */
package com.rensano.android.dialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.android.frame.VLAsyncHandler;
import com.rensano.android.main.event.FirstRechargeReward;

import java.util.List;

/**
 * The first-recharge rewards for ChargeDialog: the server's list, of which the dialog shows the
 * first tier.
 */
class FRGiftCallback extends VLAsyncHandler<String> {
    private final ChargeDialog dialog;

    FRGiftCallback(ChargeDialog dialog, Object holder, int schedulerType) {
        super(holder, schedulerType);
        this.dialog = dialog;
    }

    @Override
    public void onFinished(String result, Error error) {
        // A failed request or a missing body is dropped silently, and the dialog is not told.
        if (error != null || result == null) {
            return;
        }
        try {
            List<FirstRechargeReward> rewards = JSON.parseArray(result, FirstRechargeReward.class);
            // An empty array shows nothing. Only index 0, the first tier, is shown, even when
            // several are returned.
            if (!rewards.isEmpty()) {
                dialog.showFirstRechargeReward(rewards.get(0));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
