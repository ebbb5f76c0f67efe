/*
 * Sends census events as HTTP GET requests. onCreate builds a fixed base query from device and
 * channel values once. Each send method turns its arguments into a query fragment, stores its
 * event name in lastEventType, then calls send2Server. send2Server adds the user id, a server
 * timestamp and an MD5 signature over that timestamp and lastEventType. The byte response is
 * decoded by ServerResponseHandler and passed on to an EventReportHandler subclass that only logs
 * the outcome, so no caller gets a result back.
 */
package com.rensano.android.census;

import com.android.frame.debug.VLDebug;
import com.android.frame.utils.VLTextUtils;

import android.text.TextUtils;

import com.android.frame.VLApplication;
import com.android.frame.VLAsyncHandler;
import com.android.frame.VLModel;
import com.rensano.android.app.Xiu8Application;
import com.rensano.android.user.UserBean;
import com.rensano.android.user.UserModel;
import com.rensano.android.utils.MD5Utils;

public class CensusHttpModel extends VLModel {

    private UserModel userModel;
    /**
     * Built once in onCreate; send2Server prefixes it to every request, so onCreate must run
     * before any send.
     */
    private String reportUrl;
    private String lastEventType = ""; //用于接口md5加密需要

    @Override
    protected void onCreate() {
        super.onCreate();
        userModel = getModel(UserModel.class);
        // Device id and channel pid/sid are fixed for the model's life, while the user id is left
        // out here and read on each request.
        reportUrl = "http://stats.example/report.png?ct="
    				+ "2" + "&refer=&spt=&uuid="
    				+ VLApplication.instance().appIMEI()
    				+ "&pid="
    				+ ((Xiu8Application) Xiu8Application.instance())
    						.appChannelPid()
    				+ "&sid="
    				+ ((Xiu8Application) Xiu8Application.instance())
    						.appChannelSid();
    }

    /**
     * The url argument must be a fragment that starts with "&". For example, sendHome with user 42
     * yields the base query, then "&userId=42&dt=home", then the ts and mc values; without user
     * info the id is "0".
     */
    public void send2Server(String url, VLAsyncHandler<String> asyncHandler) {
        UserBean userInfo = userModel.getUserInfo();
        String userId = (userInfo != null ? userInfo.userId : "0");
        url = reportUrl + "&userId=" + userId + url;
        // The same time value goes into ts and into the hashed input.
        long time = Xiu8Application.getServerSystemCurrentTime();
        // request signature: md5 over timestamp, shared secret and event type
        url += "&ts=" + time + "&mc=" + MD5Utils.str2HexStr(MD5Utils.md5(time + "SIGN_SECRET_PLACEHOLDER" + lastEventType));
        // The response bytes go to ServerResponseHandler, which decodes them and forwards the
        // result to asyncHandler.
        getConcretApplication().getHttpEngine().httpGet(url, false, false, true, new ServerResponseHandler(this, null, 2, asyncHandler));
    }

    /**
     * The fee travels in the amount parameter; the empty broadcast id becomes "0" and the empty
     * gift id adds no gift_id.
     */
    public void sendChargeConfirm(String chargeFee) {
        sendGiftEvent(CensusEventsBean.EVENT_RECHARGE_CONFIRM, "", "", chargeFee);
    }

    /**
     * 发送充值成功事件
     */
    public void sendChargeSuc(String chargeFee) {
        sendGiftEvent(CensusEventsBean.EVENT_RECHARGE_SUC, "", "", chargeFee);
    }

    /**
     * An empty or null broadcastId is sent as "0"; chatType goes into the type parameter and into
     * the log label.
     */
    public void sendChat(String chatType, String broadcastId) {
        String strBroadcastId = broadcastId;
        if (TextUtils.isEmpty(broadcastId)) {
            strBroadcastId = "0";
        }
        lastEventType = CensusEventsBean.EVENT_CHAT;
        send2Server("&dt=" + lastEventType + "&broadcastId=" + strBroadcastId + "&type=" + chatType, new ChatReportHandler(this, null, 2, chatType));
    }

    public void sendFollow(String broadcastId) {
        sendEvent(CensusEventsBean.EVENT_FOLLOW, broadcastId);
    }

    public void sendGiftSendFailedByShort(String broadcastId, String giftId, String giftNum) {
        sendGiftEvent(CensusEventsBean.EVENT_GIFT_FAIL_BY_SHORT, broadcastId, giftId, giftNum);
    }

    /**
     * 发送送礼事件
     */
    public void sendGiftSendSuc(String broadcastId, String giftId, String giftNum) {
        sendGiftEvent(CensusEventsBean.EVENT_GIFT_SEND_SUC, broadcastId, giftId, giftNum);
    }

    /**
     * For a failed gift with id 7 and number 3 on broadcast "b1", the fragment is
     * "&dt=gift_fail_by_short&broadcastId=b1&amount=3&gift_id=7".
     */
    private void sendGiftEvent(String resultEvent, String broadcastId, String giftId, String giftNumber) {
        String strBroadcastId = broadcastId;
        if (TextUtils.isEmpty(strBroadcastId)) {
            strBroadcastId = "0";
        }
        // This must be set before send2Server, because the signature is computed from
        // lastEventType inside that call.
        lastEventType = resultEvent;
        String url = "&dt=" + lastEventType + "&broadcastId=" + strBroadcastId + "&amount=" + giftNumber;
        if (!TextUtils.isEmpty(giftId)) {
            url = url + "&gift_id=" + giftId;
        }
        send2Server(url, new GiftReportHandler(this, null, 2, resultEvent));
    }

    public void sendHome() {
        lastEventType = CensusEventsBean.EVENT_HOME;
        send2Server("&dt=" + lastEventType, new HomeReportHandler(this, null, 2));
    }

    public void sendHomeFirst() {
        lastEventType = CensusEventsBean.EVENT_HOME_FIRST;
        send2Server("&dt=" + lastEventType, new HomeFirstReportHandler(this, null, 2));
    }

    public void sendRegister(String by) {
        lastEventType = CensusEventsBean.EVENT_REGISTER;
        // The by value is appended exactly as given, with no encoding.
        send2Server("&dt=" + lastEventType + "&by=" + by, new RegisterReportHandler(this, null, 2));
    }

    public void sendRoomChatSuc(String broadcastId, long duration) {
        sendRoomWithDuration(CensusEventsBean.EVENT_ROOM_CHAT_SUC, broadcastId, duration);
    }

    public void sendRoomClick(String broadcastId) {
        sendEvent(CensusEventsBean.EVENT_ROOM_CLICK, broadcastId);
    }

    public void sendRoomQuit(String broadcastId, long duration) {
        sendRoomWithDuration(CensusEventsBean.EVENT_ROOM_QUIT, broadcastId, duration);
    }

    /**
     * Duration is appended as a plain decimal long; the broadcast id falls back to "0" as in the
     * other senders.
     */
    public void sendRoomWithDuration(String resultEvent, String broadcastId, long duration) {
        String strBroadcastId = broadcastId;
        if (TextUtils.isEmpty(strBroadcastId)) {
            strBroadcastId = "0";
        }
        lastEventType = resultEvent;
        String url = "&dt=" + lastEventType + "&broadcastId=" + strBroadcastId + "&duration=" + duration;
        send2Server(url, new RoomDurationReportHandler(this, null, 2, resultEvent));
    }

    public void sendRoomVideoSuc(String broadcastId, long duration) {
        sendRoomWithDuration(CensusEventsBean.EVENT_ROOM_VIDEO_SUC, broadcastId, duration);
    }

    /**
     * Shared by the follow and room-click events, which send only dt and broadcastId.
     */
    private void sendEvent(String resultEvent, String broadcastId) {
        String strBroadcastId = broadcastId;
        if (TextUtils.isEmpty(strBroadcastId)) {
            strBroadcastId = "0";
        }
        lastEventType = resultEvent;
        String url = "&dt=" + lastEventType + "&broadcastId=" + strBroadcastId;
        send2Server(url, new EventReportHandler(this, null, 2, resultEvent));
    }

    /** The report's answer as text to the caller. */
    static class ServerResponseHandler extends VLAsyncHandler<byte[]> {
        private final VLAsyncHandler<String> handler;

        ServerResponseHandler(CensusHttpModel model, Object holder, int schedulerType, VLAsyncHandler<String> handler) {
            super(holder, schedulerType);
            this.handler = handler;
        }

        @Override
        protected void handler(boolean succeed) {
            if (succeed) {
                // The response body is decoded as UTF-8 before it reaches the caller's handler.
                handler.notifySuccess(VLTextUtils.bytesToString(getResult(), "UTF-8"));
            } else {
                // On failure the caller gets the generic failed code with this request's error
                // message.
                handler.notifyFailure(VLAsyncRes.VLAsyncResFailed, getErrorMessage());
            }
        }
    }

    /** Logs whether the report of an event got through. */
    static class EventReportHandler extends VLAsyncHandler<String> {
        private final String event;

        EventReportHandler(CensusHttpModel model, Object holder, int schedulerType, String event) {
            super(holder, schedulerType);
            this.event = event;
        }

        @Override
        protected void handler(boolean succeed) {
            // Logs lines such as "census follow reported", or "not reported:" followed by the
            // error message.
            VLDebug.logI("census " + event + (succeed ? " reported" : " not reported: " + getErrorMessage()));
        }
    }

    static class ChatReportHandler extends EventReportHandler {
        ChatReportHandler(CensusHttpModel model, Object holder, int schedulerType, String chatType) {
            // The log label joins the chat event name and the chat type, for example "chat "
            // followed by the type.
            super(model, holder, schedulerType, CensusEventsBean.EVENT_CHAT + " " + chatType);
        }
    }

    static class GiftReportHandler extends EventReportHandler {
        GiftReportHandler(CensusHttpModel model, Object holder, int schedulerType, String event) {
            super(model, holder, schedulerType, event);
        }
    }

    static class RoomDurationReportHandler extends EventReportHandler {
        RoomDurationReportHandler(CensusHttpModel model, Object holder, int schedulerType, String event) {
            super(model, holder, schedulerType, event);
        }
    }

    static class HomeReportHandler extends EventReportHandler {
        HomeReportHandler(CensusHttpModel model, Object holder, int schedulerType) {
            // Logs a fixed label rather than reading the event constant.
            super(model, holder, schedulerType, "home");
        }
    }

    static class HomeFirstReportHandler extends EventReportHandler {
        HomeFirstReportHandler(CensusHttpModel model, Object holder, int schedulerType) {
            // The log label is "homeFirst", while the dt value sent is "home_first".
            super(model, holder, schedulerType, "homeFirst");
        }
    }

    static class RegisterReportHandler extends EventReportHandler {
        RegisterReportHandler(CensusHttpModel model, Object holder, int schedulerType) {
            // Logs the fixed label "register", whatever the by value was.
            super(model, holder, schedulerType, "register");
        }
    }
}
