// Stand-in for the Weibo SDK. Weibo is not reachable here: a share request is not sent and its
// listener is told the share was cancelled; no Weibo client ever returns a response.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

public class WeiboShareSDK {

    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new CancelledShareAPI();
    }

    private static class CancelledShareAPI implements IWeiboShareAPI {
        @Override
        public boolean registerApp() {
            return true;
        }

        @Override
        public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
            return false;
        }

        @Override
        public boolean sendRequest(Activity activity, BaseRequest request, AuthInfo authInfo,
                                   String token, final WeiboAuthListener listener) {
            if (listener != null) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onCancel();
                    }
                });
            }
            return false;
        }
    }
}
