// Stand-in for the Weibo SDK: the base of the requests sent through IWeiboShareAPI.
package com.sina.weibo.sdk.api.share;

public abstract class BaseRequest {
    public String transaction;
}
