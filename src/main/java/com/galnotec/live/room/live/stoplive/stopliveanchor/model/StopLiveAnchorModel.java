/*
 * Sends the anchor's next live time for a room to the server after the anchor goes off mic, and
 * passes the outcome to the caller's handler. Instances come only from newInstance, because the
 * constructor is private.
 */
package com.galnotec.live.room.live.stoplive.stopliveanchor.model;

import com.android.frame.VLAsyncHandler;
import com.galnotec.live.app.WboHttpEngine;
import com.galnotec.live.app.WboModel;
import com.galnotec.live.constants.UrlConstants;

import java.util.HashMap;
import java.util.Map;

/**
 * 下麦后主播设置下次时间model
 */
public class StopLiveAnchorModel extends WboModel implements IStopLiveAnchorModel {
    public static StopLiveAnchorModel newInstance() {
        return new StopLiveAnchorModel();
    }

    private StopLiveAnchorModel() {
    }

    @Override
    public void requestStopLive(final VLAsyncHandler<String> handler,
                                final long userId, final long roomId, final long nextLiveTime) {
        // Every value is sent as a decimal string, e.g. roomId 42 becomes "42".
        Map<String,String> params=new HashMap<>();
        params.put("userId",""+userId);
        params.put("roomId",""+roomId);
        params.put("nextLiveTime",""+nextLiveTime);

        // The params go through buildSecureParams before the post. The inner handler hands its
        // result, message and code to the caller's handler on failure, and reports plain success
        // otherwise.
        WboHttpEngine.createSchemeRegistry().post(UrlConstants.aD,WboHttpEngine.createSchemeRegistry().buildSecureParams(params),new VLAsyncHandler<String>(null, 2) {
            @Override
            protected void onResult(boolean succeeded) {
                if (!succeeded) {
                    if (handler != null) {
                        handler.notifyFailure(getRes(), getMessage(), getCode());
                    }
                }else{
                    handler.notifySuccess();
                }
            }
        });
    }
}
