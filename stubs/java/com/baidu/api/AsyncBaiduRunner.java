// Stand-in for Baidu's SDK request runner: it only names the listener of a request's answer;
// with no sign-in (see Baidu) no request is made.
package com.baidu.api;

import java.io.IOException;

public class AsyncBaiduRunner {

    public interface RequestListener {
        void onComplete(String response);

        void onBaiduException(BaiduException e);

        void onIOException(IOException e);
    }
}
