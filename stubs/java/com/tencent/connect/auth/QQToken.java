// Stand-in for the QQ open SDK's sign-in token: made for an app's id, it holds no user's sign-in.
package com.tencent.connect.auth;

public class QQToken {

    public QQToken(String appId) {
    }
}
