/*
 * Unfollows a host by posting the user id and anchor id asynchronously. A CancelAttentionCallback
 * built from this engine receives the reply, and the listener is kept in a package-visible field
 * so same-package code can reach it.
 */
package com.rensano.android.engine;

import com.rensano.android.net.NetworkService;
import com.rensano.android.net.interfaces.CallBack4Object;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 取消关注并返回结果
 */
public class CancelAttentionEngine {
    CallBack4Object callback;


    public CancelAttentionEngine(CallBack4Object callback) {
        this.callback = callback;
    }

    /**
     * 访问网络取消关注主播
     */
    public void cancelAttentionHost(String userId,String anchorId) {
        List<NameValuePair> parms = new ArrayList<NameValuePair>();
        NameValuePair pair1 = new BasicNameValuePair("userId", userId);
        NameValuePair pair2 = new BasicNameValuePair("anchorId", anchorId);
        parms.add(pair1);
        parms.add(pair2);
        // start get data
        NetworkService service = new NetworkService();
        String url = "http://www.liveshow.example/proxy-web/userRelated/cancelAttention";
        service.sendAsyncRequest(new CancelAttentionCallback(CancelAttentionEngine.this), url, parms);
    }

}
