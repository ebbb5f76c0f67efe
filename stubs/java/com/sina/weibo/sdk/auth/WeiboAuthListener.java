// Stand-in for the Weibo SDK: the result callback of a sign-in or a send.
package com.sina.weibo.sdk.auth;

import android.os.Bundle;

import com.sina.weibo.sdk.exception.WeiboException;

public interface WeiboAuthListener {
    void onComplete(Bundle values);

    void onWeiboException(WeiboException e);

    void onCancel();
}
