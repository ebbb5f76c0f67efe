/*
 * Reports events to a server by building one URL per event and sending it. The private constructor
 * builds a prefix of device and app fields once. Every public send method turns its arguments into
 * a tail of query parameters and passes it to send2Server, which inserts the current openId and
 * lid before that tail. Only one instance exists, and the nested holder creates it on the first
 * getInstance call. Device and app values stay fixed for the life of that instance, while login
 * values are read again on every send.
 */
package com.galnotec.census;

import com.android.frame.VLAsyncHandler;
import com.android.frame.utils.VLTextUtils;
import com.galnotec.live.app.WboAppInfo;
import com.galnotec.live.app.WboHttpEngine;
import com.galnotec.live.app.model.BaseModel;
import com.galnotec.live.login.model.LoginModel;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Builds report URLs as the fixed root, then "&openId=..&lid=..", then the event parameters, and
 * sends each one as a single request. Values are appended as given, except that reffer, msg and
 * href are URL-encoded.
 */
public class ANNModel extends BaseModel {
    /**
     * Not changed after construction; send2Server starts every URL with it.
     */
    private String mAnnRootUrl;

    /**
     * Used only while the constructor assembles the prefix.
     */
    private StringBuffer mAnnRootUrlBuffer = new StringBuffer();

    private ANNModel() {
        // The host comes from the system property liveshow.server when it is set, otherwise from
        // the fallback here, so the property only takes effect if it is set before the first
        // getInstance call.
        mAnnRootUrlBuffer.append(System.getProperty("liveshow.server", "http://ann.example") + "/report.png");
        mAnnRootUrlBuffer.append("?ct=2");
        mAnnRootUrlBuffer.append((new StringBuilder("&uuid=")).append(
                WboAppInfo.appIMEI()).toString());
        mAnnRootUrlBuffer.append((new StringBuilder("&pid=")).append(
                WboAppInfo.getPid()).toString());
        mAnnRootUrlBuffer.append((new StringBuilder("&sid=")).append(
                WboAppInfo.getSid()).toString());
        mAnnRootUrlBuffer.append((new StringBuilder("&version=")).append(
                WboAppInfo.appVersionName()).toString());
        mAnnRootUrlBuffer.append((new StringBuilder("&appId=")).append(
                WboAppInfo.getProductId()).toString());
        // This is a snapshot: later changes to pid, sid or version are not seen by this instance.
        mAnnRootUrl = mAnnRootUrlBuffer.toString();
    }

    /**
     * The JVM initializes Holder once, on first access, so concurrent first callers all receive
     * the same instance.
     */
    public static ANNModel getInstance() {
        return Holder.instance;
    }

    /**
     * The tail must start with '&' because it is appended directly after lid. No handler is
     * passed, so callers get no result back.
     */
    private void send2Server(String template) {
        StringBuffer sbBuffer = new StringBuffer();
        sbBuffer.append(mAnnRootUrl);
        sbBuffer.append((new StringBuilder("&openId=")).append(
                LoginModel.getInstance().getOpenId()).toString());
        sbBuffer.append((new StringBuilder("&lid=")).append(
                LoginModel.getInstance().getLid()).toString());
        sbBuffer.append(template);
        WboHttpEngine.getInstance().sendRequest(sbBuffer.toString(), (VLAsyncHandler) null);
    }

    /**
     * Produces the same "&dt=" text as getDtParam.
     */
    private String getEventParam(String eventId) {
        return (new StringBuilder("&dt=")).append(eventId).toString();
    }

    private String getEventParamPt(String pt) {
        return (new StringBuilder("&pt=")).append(pt).toString();
    }

    private String getDtParam(String dt) {
        return (new StringBuilder("&dt=")).append(dt).toString();
    }

    private String getTargetUserIdParam(String param) {
        return (new StringBuilder("&targetUserId=")).append(param).toString();
    }

    private String getDuration(String param) {
        return (new StringBuilder("&duration=")).append(param).toString();
    }

    private String getEn(String param) {
        return (new StringBuilder("&en=")).append(param).toString();
    }

    public void sendEvent(String dt) {
        send2Server(getEventParam(dt));
    }

    /**
     * For pt "12000" and dt "12124" the tail is "&pt=12000&dt=12124".
     */
    public void sendEvent(String pt, String dt) {
        send2Server((new StringBuilder()).append(getEventParamPt(pt)).append(
                getDtParam(dt)).toString());
    }

    /**
     * The duration is written in decimal, so 1500 gives "&duration=1500" after the "&dt=" part.
     */
    public void sendEvent(String dt, long duration) {
        send2Server((new StringBuilder()).append(getEventParam(dt)).append(
                getDuration((new StringBuilder()).append(duration).toString())).toString());
    }

    /**
     * The argument order here is pt, targetUserId, dt, whereas sendEventTargetUserId takes dt
     * first.
     */
    public void sendEvent(String pt, String targetUserId, String dt) {
        send2Server((new StringBuilder()).append(getEventParamPt(pt)).append(
                getTargetUserIdParam(targetUserId)).append(getDtParam(dt))
                .toString());
    }

    public void sendEventTargetUserId(String dt, String targetUserId) {
        send2Server((new StringBuilder()).append(getEventParam(dt)).append(
                getTargetUserIdParam(targetUserId)).toString());
    }

    public void sendPtEn(String pt, String en) {
        send2Server((new StringBuilder()).append(getEventParamPt(pt)).append(
                getEn(en)).toString());
    }

    /**
     * The tail carries its own "&openId=" in addition to the one send2Server adds.
     */
    public void sendPtEnOpenId(String pt, String en) {
        send2Server((new StringBuilder()).append(getEventParamPt(pt)).append(
                getEn(en)).append((new StringBuilder("&openId=")).append(
                LoginModel.getInstance().getOpenId()).toString()).toString());
    }

    /**
     * Only msg is encoded; pt and en are appended as given.
     */
    public void sendPtEnMsg(String pt, String en, String msg) {
        send2Server((new StringBuilder()).append(getEventParamPt(pt)).append(
                getEn(en)).append((new StringBuilder("&msg=")).append(encodeValue(msg))
                .toString()).toString());
    }

    public void sendPtEnTm(String pt, String en, long times) {
        send2Server((new StringBuilder()).append(getEventParamPt(pt)).append(
                getEn(en)).append((new StringBuilder("&times=")).append(times)
                .toString()).toString());
    }

    /**
     * reffer, msg3 and href go through encodeValue, but pt, en and times do not, so those three
     * must not contain '&' or '='.
     */
    public void sendTj(String pt, String en, String reffer, String times,
                       String msg3, String href) {
        send2Server(VLTextUtils.strAppend("&pt=", pt, "&en=", en, "&reffer=", encodeValue(reffer),
                "&times=", times, "&msg=", encodeValue(msg3), "&href=", encodeValue(href)));
    }

    /**
     * Same as sendTj, with "&dt=" added last.
     */
    public void sendTjWithDt(String pt, String en, String reffer,
                             String times, String msg3, String href, String dt) {
        send2Server(VLTextUtils.strAppend("&pt=", pt, "&en=", en, "&reffer=", encodeValue(reffer),
                "&times=", times, "&msg=", encodeValue(msg3), "&href=", encodeValue(href),
                (new StringBuilder("&dt=")).append(dt).toString()));
    }

    /**
     * Returns null for null, which leaves the caller to decide how a missing value appears.
     */
    private static String encodeValue(String value) {
        if (value == null) {
            return null;
        }
        try {
            // Uses form encoding, so "a b&c" becomes "a+b%26c".
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this fallback only matters if that
            // guarantee fails.
            return value;
        }
    }

    private static final class Holder {
        public static ANNModel instance = new ANNModel();
    }
}
