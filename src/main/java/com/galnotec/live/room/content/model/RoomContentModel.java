/*
 * Backs the room content layer with two POST requests. loadHostInfo sends the room and user ids,
 * parses the JSON reply into a UserHostBean, and hands either that bean or the error details to
 * the caller's handler. shareRoom builds its parameters from the current room context and the
 * signed-in user, sends them without waiting for a reply, and then records a census event.
 */
package com.galnotec.live.room.content.model;

import com.android.frame.VLAsyncHandler;
import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.census.ANNModel;
import com.galnotec.live.app.WboHttpEngine;
import com.galnotec.live.app.model.BaseModel;
import com.galnotec.live.constants.UrlConstants;
import com.galnotec.live.main.UserHostBean;
import com.galnotec.live.room.RoomContext;
import com.galnotec.live.user.commonmodel.UserModel;

import java.util.HashMap;
import java.util.Map;

/**
 * Desc：房间内容层的Content的数据层Model的实现类
 */
public class RoomContentModel extends BaseModel implements IRoomContentModel {

    @Override
    public void loadHostInfo(long roomId, long userId, final VLAsyncHandler<UserHostBean> handler) {
        // Numeric ids are turned into decimal strings, as the parameter map only holds strings.
        // For example, roomId 1024 is sent as "1024".
        Map<String, String> params = new HashMap<>();
        params.put("roomId", "" + roomId);
        params.put("userId", "" + userId);
        // Parameters pass through buildSecureParams before posting. The string handler receives
        // the raw response body.
        WboHttpEngine.createSchemeRegistry().post(UrlConstants.USER_HOST_INFO, WboHttpEngine.createSchemeRegistry().buildSecureParams(params),
                new VLAsyncHandler<String>(null, 2) {
                    @Override
                    protected void onResult(boolean success) {
                        // On failure the code, message and data are forwarded unchanged, and the
                        // early return skips parsing. A null handler means both outcomes are
                        // dropped.
                        if (!success) {
                            if (handler != null) {
                                handler.handleError(getErrorCode(), getErrorMessage(), getErrorData());
                            }
                            return;
                        }
                        // The JSON body is mapped straight onto UserHostBean and delivered through
                        // handleSuccess.
                        UserHostBean userHostBean = VLJsonParseUtils.json2Obj(getResponse(), UserHostBean.class);
                        if (handler != null) {
                            handler.handleSuccess(userHostBean);
                        }
                    }
                });
    }

    /**
     * 分享房间
     *
     * @param shareId 分享ID
     * @param action  分享类型
     */
    @Override
    public void shareRoom(String shareId, int action) {
        Map<String, String> params = new HashMap<>();
        // The room and host ids come from the RoomContext singleton. userId is the signed-in user
        // taken from UserModel, so the server receives both the sharer and the room's host.
        params.put("roomId", "" + RoomContext.getInstance().getRoomId());
        params.put("userId", "" + UserModel.getInstance().getUserId());
        params.put("userIdStar", "" + RoomContext.getInstance().getUserId());
        params.put("shareId", shareId);
        params.put("type", "" + action);
        // No handler is passed, so the outcome of the request is never observed. The census event
        // on the next line is sent whatever the response.
        WboHttpEngine.createSchemeRegistry().post(UrlConstants.ROOM_SHARE, WboHttpEngine.createSchemeRegistry().buildSecureParams(params), null);
        ANNModel.getInstance().sendPtEnOpenId("12000", "12119");
    }
}
