// Stand-in for the Weibo SDK: the share API handle (see WeiboShareSDK).
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

public interface IWeiboShareAPI {
    boolean registerApp();

    /** Hands a result that the Weibo client returned in the intent on to the handler. */
    boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler);

    boolean sendRequest(Activity activity, BaseRequest request, AuthInfo authInfo, String token,
                        WeiboAuthListener listener);
}
