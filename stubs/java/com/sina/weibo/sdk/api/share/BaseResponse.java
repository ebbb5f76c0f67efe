// Stand-in for the Weibo SDK: the result of a share, reported to IWeiboHandler.Response.
package com.sina.weibo.sdk.api.share;

public class BaseResponse {
    public int errCode;
    public String errMsg;
}
