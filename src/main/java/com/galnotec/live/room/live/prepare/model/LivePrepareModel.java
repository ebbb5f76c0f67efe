/*
 * Supplies one shared model, created lazily through a holder class, that asks the server whether a
 * room can go live.
 */
package com.galnotec.live.room.live.prepare.model;

import com.android.frame.VLAsyncHandler;
import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.app.WboHttpEngine;
import com.galnotec.live.app.model.BaseModel;
import com.galnotec.live.constants.UrlConstants;
import com.galnotec.live.room.live.prepare.bean.CanLive;

import java.util.HashMap;

public class LivePrepareModel extends BaseModel implements ILivePrepareModel {

    public static LivePrepareModel getInstance(){
        return Holder.instance;
    }

    private static final class Holder{
        public static LivePrepareModel instance = new LivePrepareModel();
    }

    private LivePrepareModel(){
    }

    /**
     * Sends a signed GET with the room id and answers through the handler. On failure it passes on
     * the code, message and param. On success it parses the JSON into CanLive and then sets
     * canLive to true, whatever the body held. A null handler means the result is simply dropped.
     */
    public void checkCanLive(long roomId, final VLAsyncHandler<CanLive> handler) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("roomId", roomId + "");

        WboHttpEngine.createSchemeRegistry().get(WboHttpEngine.createSchemeRegistry().buildSignedUrl(UrlConstants.CAN_LIVE, map), new VLAsyncHandler<String>(null, 0) {
            @Override
            protected void onFinished(boolean success) {
                if (!success) {
                    if (handler != null) {
                        handler.deliverFailure(getCode(), getMessage(), getParam());
                    }
                } else {
                    CanLive canLive = VLJsonParseUtils.json2Obj(getResult(), CanLive.class);
                    canLive.setCanLive(true);
                    if (handler != null) {
                        handler.deliverSuccess(canLive);
                    }
                }
            }
        });
    }
}
