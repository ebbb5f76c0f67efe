/*
 * Records a room view by posting the user's token as userId together with the roomId to the
 * addUserViews endpoint. Unlike the other engines it holds no listener, and the reply goes only to
 * a WatcherCallback built around this instance.
 */
package com.rensano.android.engine;

import com.rensano.android.net.NetworkService;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class IWatcherEngine {
    public void getWatchStatus(String token, String roomId) {
        List<NameValuePair> parms = new ArrayList<NameValuePair>();
        NameValuePair pair1 = new BasicNameValuePair("userId", token);
        NameValuePair pair2 = new BasicNameValuePair("roomId", roomId);
        parms.add(pair1);
        parms.add(pair2);
        NetworkService service = new NetworkService();
        String url = "http://www.liveshow.example/proxy-web/userRelated/addUserViews";
        service.sendAsyncRequest(new WatcherCallback(IWatcherEngine.this), url, parms);
    }
}
