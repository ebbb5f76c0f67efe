// Stand-in for the Weibo SDK: the handler a share result is reported to.
package com.sina.weibo.sdk.api.share;

public interface IWeiboHandler {

    interface Response {
        void onResponse(BaseResponse response);
    }
}
