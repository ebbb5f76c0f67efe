/*
 * Fetches a room's host details over HTTP for the watch screen. loadRoomHost posts the room and
 * user IDs, then hands the caller's handler either the parsed host record or the server's failure
 * details.
 */
package com.galnotec.live.room.watch.model;

import com.android.frame.VLAsyncHandler;
import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.app.WboHttpEngine;
import com.galnotec.live.app.model.BaseModel;
import com.galnotec.live.constants.UrlConstants;
import com.galnotec.live.main.UserHostBean;

import java.util.HashMap;

public class RoomWatchModel extends BaseModel implements IRoomWatchModel {

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * 获取直播间主播信息
     *
     * @param roomId
     * @param uid
     * @param vlAsyncHandler
     */
    @Override
    public void loadRoomHost(long roomId, long uid, final VLAsyncHandler<UserHostBean> vlAsyncHandler) {
        // Both IDs are sent as decimal strings under "roomId" and "userId", and buildSecureParams
        // wraps the map before the post.
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("roomId", roomId + "");
        parameters.put("userId", uid + "");
        WboHttpEngine.createSchemeRegistry().post(UrlConstants.ROOM_HOST_INFO, WboHttpEngine.createSchemeRegistry().buildSecureParams(parameters), new VLAsyncHandler<String>(null, 2) {

            @Override
            protected void onResult(boolean loadHttpSuc) {

                // On failure the code, detail and message from the HTTP handler are passed on as
                // they are, and parsing is skipped.
                if (!loadHttpSuc) {
                    if (vlAsyncHandler != null) {
                        vlAsyncHandler.completeFailure(getResultCode(), getResultDetail(), getResultMessage());
                    }
                    return;
                }
                //请求成功，解析数据
                UserHostBean hostBean = VLJsonParseUtils.json2Obj(getResultData(), UserHostBean.class);
                if (vlAsyncHandler != null) {
                    vlAsyncHandler.completeSuccess(hostBean);
                }
            }
        });
    }

}
