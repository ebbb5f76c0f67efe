/*
 * Network side of the VIP screen: each call posts empty RequestParams through the application's
 * HTTP engine and wraps the caller's handler in a StatusResultHandler.Text subclass.
 * getUserVIPInfo fetches the VIP record; getVipBag picks between the bag-status and bag-claim URLs
 * by the activity's ISCANGET_VIP and GETBAG_VIP constants. Both response handlers read the answer
 * the same way, since VipBagResponseHandler only extends VipInfoResponseHandler.
 */
package com.rensano.android.user.vip;

import com.rensano.android.net.StatusResultHandler;

import com.loopj.android.http.RequestParams;
import com.android.frame.VLAsyncHandler;
import com.android.frame.VLModel;
import com.rensano.android.app.Xiu8Constants;

public class UserVipDetailModel extends VLModel {

    public void getUserVIPInfo(VLAsyncHandler<String> handler) {
        RequestParams params = new RequestParams();
        this.getConcretApplication().getHttpEngine().httpPost(Xiu8Constants.USER_VIP_INFO, params, new VipInfoResponseHandler(this, null, 0, handler));
    }


    /**
     * VIP 礼包领取
     */
    public void getVipBag(String vipPackageFunc, VLAsyncHandler<String> handler) {
        // Only the two activity constants are matched; any other value leaves url empty.
        String url = "";
        if (vipPackageFunc.equals(UserVipDetailActivity.ISCANGET_VIP)) {
            // 判断status是否可领取
            url = Xiu8Constants.VIPGETSTATUS;
        } else if (vipPackageFunc.equals(UserVipDetailActivity.GETBAG_VIP)) {
            url = Xiu8Constants.VIPGETBAG;
        }
        RequestParams params = new RequestParams();
        this.getConcretApplication().getHttpEngine().httpPost(url, params, new VipBagResponseHandler(this, null, 0, handler));
    }

    /** status 1: the answer's "result" as text to the handler; else the server's errorMsg. */
    static class VipInfoResponseHandler extends StatusResultHandler.Text {
        VipInfoResponseHandler(UserVipDetailModel model, Object holder, int schedulerType, VLAsyncHandler<String> handler) {
            super(holder, schedulerType, handler);
        }
    }

    /** The VIP bag's answer, read as VipInfoResponseHandler reads the info. */
    static class VipBagResponseHandler extends VipInfoResponseHandler {
        VipBagResponseHandler(UserVipDetailModel model, Object holder, int schedulerType, VLAsyncHandler<String> handler) {
            super(model, holder, schedulerType, handler);
        }
    }
}
